/*
 * Feeds the weekday chips of the follow-up calendar to ChipAdapter, passing it the
 * item_zhuigeng_time layout and 0 as the starting selection. text builds each label by putting 周
 * before the day's week value, so a week value of 3 gives 周3. onSelect hands the chosen index
 * straight to the listener.
 */
package com.video.lizhi.future.video.adapter;

import android.content.Context;

import com.video.lizhi.R;
import com.video.lizhi.server.entry.ChaseListInfo;
import com.video.lizhi.utils.adapter.ChipAdapter;

import java.util.ArrayList;

/**
 * The weekday strip of the follow-up calendar; the selected day is highlighted.
 */
public class ZhuiGengTimeListAdapter extends ChipAdapter {
    private final ArrayList<ChaseListInfo.DayList> days;
    private final OnTabSelectListener listener;

    public interface OnTabSelectListener {
        void onTabSelect(int position);
    }

    public ZhuiGengTimeListAdapter(Context context, ArrayList<ChaseListInfo.DayList> days, OnTabSelectListener listener) {
        super(R.layout.item_zhuigeng_time, 0);
        this.days = days;
        this.listener = listener;
    }

    @Override
    protected String text(int position) {
        return "周" + days.get(position).getWeek();
    }

    @Override
    protected void onSelect(int position) {
        listener.onTabSelect(position);
    }

    @Override
    public int getItemCount() {
        // A null day list counts as empty and yields no chips.
        return days == null ? 0 : days.size();
    }
}
