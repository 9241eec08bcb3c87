package com.video.lizhi.rest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.video.lizhi.R;

/**
 * The picker's strip of 50-episode pages ("1-50", "51-100", ...); the page of the current episode starts chosen.
 */
public class SelectListVideoAdapter extends RecyclerView.Adapter<SelectListVideoAdapter.Holder> {
    private Context context;
    private int maxnuber, selectPage;
    private SelectListCallback callback;

    public SelectListVideoAdapter(Context context, int maxnuber, int selectPosition, boolean isPopup) {
        this.context = context;
        this.maxnuber = maxnuber;
        this.selectPage = selectPosition / 50;
    }

    public void setCallback(SelectListCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return (maxnuber + 49) / 50;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_select_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        TextView page = (TextView) holder.itemView;
        page.setText((position * 50 + 1) + "-" + Math.min(maxnuber, position * 50 + 50));
        page.setSelected(position == selectPage);
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPage = position;
                notifyDataSetChanged();
                if (callback != null) callback.select(position);
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View view) {
            super(view);
        }
    }

    public interface SelectListCallback {
        void select(int position);
    }
}
