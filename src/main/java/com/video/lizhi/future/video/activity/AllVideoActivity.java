/*
 * Opens the shared card grid titled 全部影片 and makes one request for page 1 of the filtered list for
 * the given column id. The reply goes to the base class's listCallback, and no later pages are
 * requested here.
 */
package com.video.lizhi.future.video.activity;

import android.content.Context;
import android.content.Intent;

import com.video.lizhi.server.api.API_GameVideo;

import java.util.HashMap;

/**
 * 全部影片: the videos of the column the nav icon names, first page.
 */
public class AllVideoActivity extends VideoCardListActivity {

    public static void startActivity(Context context, String columnId) {
        context.startActivity(new Intent(context, AllVideoActivity.class).putExtra("column_id", columnId).putExtra("title", "全部影片"));
    }

    @Override
    public void initData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("column_id", getIntent().getStringExtra("column_id"));
        API_GameVideo.ins().getFilterTVList("AllVideoActivity", params, 1, listCallback);
    }
}
