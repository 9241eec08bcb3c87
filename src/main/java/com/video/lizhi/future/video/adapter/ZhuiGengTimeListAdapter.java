package com.video.lizhi.future.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.video.lizhi.R;
import com.video.lizhi.server.entry.ChaseListInfo;

import java.util.ArrayList;

/**
 * The weekday strip of the follow-up calendar; the selected day is highlighted.
 */
public class ZhuiGengTimeListAdapter extends RecyclerView.Adapter<ZhuiGengTimeListAdapter.Holder> {
    private final Context context;
    private final ArrayList<ChaseListInfo.DayList> days;
    private final OnTabSelectListener listener;
    private int selectPosition;

    public interface OnTabSelectListener {
        void onTabSelect(int position);
    }

    public ZhuiGengTimeListAdapter(Context context, ArrayList<ChaseListInfo.DayList> days, OnTabSelectListener listener) {
        this.context = context;
        this.days = days;
        this.listener = listener;
    }

    public void setSelectPosition(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_zhuigeng_time, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        holder.tv_week.setText("周" + days.get(position).getWeek());
        holder.tv_week.setSelected(position == selectPosition);
        holder.tv_week.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTabSelect(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return days == null ? 0 : days.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView tv_week;

        Holder(View itemView) {
            super(itemView);
            tv_week = (TextView) itemView;
        }
    }
}
