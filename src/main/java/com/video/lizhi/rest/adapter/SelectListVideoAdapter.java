/*
 * Splits maxnuber episodes into pages of 50 and shows one chip per page, leaving ChipAdapter to
 * track which chip is selected. The starting chip is selectPosition / 50, so episode index 120
 * starts on page 2, labelled 101-150.
 */
package com.video.lizhi.rest.adapter;

import android.content.Context;

import com.video.lizhi.R;
import com.video.lizhi.utils.adapter.ChipAdapter;

/**
 * The picker's strip of 50-episode pages ("1-50", "51-100", ...); the page of the current episode starts chosen.
 */
public class SelectListVideoAdapter extends ChipAdapter {
    private int maxnuber;
    private SelectListCallback callback;

    public SelectListVideoAdapter(Context context, int maxnuber, int selectPosition, boolean isPopup) {
        super(R.layout.item_select_list, selectPosition / 50);
        this.maxnuber = maxnuber;
    }

    public void setCallback(SelectListCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        // Rounds up: 101 episodes give 3 pages, and the last is labelled 101-101 because text
        // takes the min; 0 episodes give no pages.
        return (maxnuber + 49) / 50;
    }

    @Override
    protected String text(int position) {
        return (position * 50 + 1) + "-" + Math.min(maxnuber, position * 50 + 50);
    }

    @Override
    protected void onSelect(int position) {
        setSelectPosition(position);
        if (callback != null) callback.select(position);
    }

    public interface SelectListCallback {
        void select(int position);
    }
}
