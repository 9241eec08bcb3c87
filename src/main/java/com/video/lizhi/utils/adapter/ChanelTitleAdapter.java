/*
 * Feeds titles to the shared chip strip and starts with index 1 highlighted. A tap first moves the
 * highlight and then tells the callback, so the page sees the strip already updated.
 */
package com.video.lizhi.utils.adapter;

import android.content.Context;

import com.video.lizhi.R;

import java.util.ArrayList;

/**
 * The channel page's title strip; the page opens on the second title, whose grids show first.
 */
public class ChanelTitleAdapter extends ChipAdapter {
    private final ArrayList<String> titles;
    private final SeletCallBack callBack;

    public interface SeletCallBack {
        void onSelect(int position);
    }

    public ChanelTitleAdapter(Context context, ArrayList<String> titles, SeletCallBack callBack) {
        super(R.layout.item_zhuigeng_time, 1);
        this.titles = titles;
        this.callBack = callBack;
    }

    @Override
    protected String text(int position) {
        return titles.get(position);
    }

    @Override
    protected void onSelect(int position) {
        setSelectPosition(position);
        callBack.onSelect(position);
    }

    @Override
    public int getItemCount() {
        // The count follows the caller's list as it stands at each call.
        return titles.size();
    }
}
