/*
 * Lists the episode buttons of the picker popup, numbered from 1, with the chosen one marked
 * selected and locked ones tagged VIP. episode maps a row to an absolute index using selectNumber,
 * the page set from the chip strip, and getItemCount sizes the grid to match. A tap on an unlocked
 * episode records it, redraws the list, tells the callback and closes the popup. A tap on a locked
 * one only shows a toast.
 */
package com.video.lizhi.rest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.video.lizhi.R;
import com.video.lizhi.server.entry.PichVariethBean;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.views.popup.TVSelectVideoPopup;

import java.util.ArrayList;

/**
 * The episodes of the picker: all of them, or the 50 of the page chosen in the strip. The last vip_count
 * episodes are locked; the server sends vip_count 0 to a VIP user.
 */
public class SelectVideoAdapter extends RecyclerView.Adapter<SelectVideoAdapter.Holder> {
    private Context context;
    private int maxnuber, selectPosition, vip_count, selectNumber;
    private SelectVideoCallback callback;
    private TVSelectVideoPopup popup;
    private ArrayList<PichVariethBean> pichs;

    public SelectVideoAdapter(Context context, int maxnuber, int selectPosition, int preview_count, SelectVideoCallback callback,
                              TVSelectVideoPopup popup, int vip_count, ArrayList<PichVariethBean> pichs, int selectNumber) {
        this.context = context;
        this.maxnuber = maxnuber;
        this.selectPosition = selectPosition;
        this.callback = callback;
        this.popup = popup;
        this.vip_count = vip_count;
        this.pichs = pichs;
        this.selectNumber = selectNumber;
    }

    /**
     * The page of 50 episodes to list; -1 lists all.
     */
    public void setSelectNumber(int selectNumber) {
        this.selectNumber = selectNumber;
    }

    private int episode(int position) {
        // On page 2, row 0 is episode index 100, shown as 101.
        return selectNumber == -1 ? position : selectNumber * 50 + position;
    }

    @Override
    public int getItemCount() {
        // A non-empty pichs list sets the row count instead, while rows are still numbered through
        // episode.
        if (pichs != null && pichs.size() > 0) return pichs.size();
        // The last page holds only the remainder: maxnuber 120 on page 2 gives 20 rows.
        return selectNumber == -1 ? maxnuber : Math.min(50, maxnuber - selectNumber * 50);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_select_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        int episode = episode(position);
        // Indices from maxnuber - vip_count upward are locked: 120 episodes with vip_count 20 lock
        // indices 100 to 119, shown as episodes 101 to 120.
        boolean locked = episode >= maxnuber - vip_count;
        holder.tv_number.setText(String.valueOf(episode + 1));
        holder.tv_number.setSelected(episode == selectPosition);
        holder.tv_vip.setVisibility(locked ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (locked) {
                    ToastUtil.showToast("开通VIP后观看");
                    return;
                }
                // The whole list is redrawn so the previously selected row loses its highlight
                // before the popup closes.
                selectPosition = episode;
                notifyDataSetChanged();
                callback.select(episode);
                popup.dismiss();
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView tv_number, tv_vip;

        Holder(View view) {
            super(view);
            tv_number = view.findViewById(R.id.tv_number);
            tv_vip = view.findViewById(R.id.tv_vip);
        }
    }

    public interface SelectVideoCallback {
        void select(int position);
    }
}
