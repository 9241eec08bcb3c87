/*
 * Lets the user reorder channel tabs on a copy of the given VideoTab: each tap swaps a row with
 * the one above it and redraws the list. getUpData saves the copy only if something moved, and
 * getData returns it.
 */
package com.video.lizhi.utils.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.video.lizhi.R;
import com.video.lizhi.server.entry.VideoTab;
import com.video.lizhi.utils.GsonUtils;
import com.video.lizhi.utils.PreferenceHelper;

import java.util.Collections;

/**
 * 频道排序: tapping a tab moves it up one place; getUpData keeps a changed order as the user's own tab list.
 */
public class PaiXuDialog extends Dialog {
    private final VideoTab data;
    private boolean changed;
    private final LinearLayout tabsLayout;

    public PaiXuDialog(Activity activity, VideoTab tab) {
        super(activity);
        setContentView(R.layout.dialog_paixu);
        // The Gson round trip makes a deep copy, so swaps never touch the caller's object; the
        // caller sees them only through getData.
        data = GsonUtils.json2Bean(new Gson().toJson(tab), VideoTab.class);
        tabsLayout = findViewById(R.id.ll_tabs);
        findViewById(R.id.tv_done).setOnClickListener(v -> dismiss());
        showTabs();
    }

    private void showTabs() {
        tabsLayout.removeAllViews();
        for (int i = 0; i < data.getList().size(); i++) {
            TextView row = (TextView) View.inflate(getContext(), R.layout.item_paixu_tab, null);
            row.setText(data.getList().get(i).getName());
            final int index = i;
            row.setOnClickListener(v -> {
                if (index == 0) return;
                // Tapping the third of [A, B, C] gives [A, C, B]; the top row ignores taps.
                Collections.swap(data.getList(), index, index - 1);
                changed = true;
                showTabs();
            });
            tabsLayout.addView(row);
        }
    }

    public void getUpData() {
        // Nothing is written unless a swap happened; the list JSON and the flag are stored
        // together and committed once.
        if (!changed) return;
        PreferenceHelper.ins().storeShareStringData("tab_user_seeting_string", new Gson().toJson(data));
        PreferenceHelper.ins().storeBooleanShareData("tab_user_seeting_key", false);
        PreferenceHelper.ins().commit();
    }

    public VideoTab getData() {
        return data;
    }
}
