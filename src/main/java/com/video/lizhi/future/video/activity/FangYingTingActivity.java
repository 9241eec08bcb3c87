/*
 * Reuses the card grid with the passed name as its title and makes no request. initData only
 * switches the status view to its empty state.
 */
package com.video.lizhi.future.video.activity;

import android.content.Context;
import android.content.Intent;

/**
 * 放映厅: the hall it is handed, titled with its name, showing its empty state.
 */
public class FangYingTingActivity extends VideoCardListActivity {

    public static void startActivity(Context context, String name) {
        context.startActivity(new Intent(context, FangYingTingActivity.class).putExtra("title", name));
    }

    @Override
    public void initData() {
        statusView.showEmpty();
    }
}
