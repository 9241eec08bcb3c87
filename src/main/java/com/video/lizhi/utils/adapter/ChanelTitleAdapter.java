package com.video.lizhi.utils.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.video.lizhi.R;

import java.util.ArrayList;

/**
 * The channel page's title strip; the page opens on the second title, whose grids show first.
 */
public class ChanelTitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final ArrayList<String> titles;
    private final SeletCallBack callBack;
    private int selected = 1;

    public interface SeletCallBack {
        void onSelect(int position);
    }

    public ChanelTitleAdapter(Context context, ArrayList<String> titles, SeletCallBack callBack) {
        this.context = context;
        this.titles = titles;
        this.callBack = callBack;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_zhuigeng_time, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        TextView view = (TextView) holder.itemView;
        view.setText(titles.get(position));
        view.setSelected(position == selected);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected = position;
                notifyDataSetChanged();
                callBack.onSelect(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }
}
