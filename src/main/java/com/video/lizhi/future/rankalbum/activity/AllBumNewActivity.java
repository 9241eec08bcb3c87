/*
 * Works like AlbumDetailActivity but calls the new album endpoint. start passes the album id and
 * title, and initData hands the answer to the parent's listCallback.
 */
package com.video.lizhi.future.rankalbum.activity;

import android.content.Context;
import android.content.Intent;

import com.video.lizhi.future.video.activity.VideoCardListActivity;
import com.video.lizhi.server.api.API_Album;

/**
 * 专辑详情(新版): all the album's videos.
 */
public class AllBumNewActivity extends VideoCardListActivity {

    public static void startActivity(Context context, String specialId, String columnName) {
        context.startActivity(new Intent(context, AllBumNewActivity.class).putExtra("special_id", specialId).putExtra("title", columnName));
    }

    @Override
    public void initData() {
        // No page number is sent.
        API_Album.ins().getNewAlbumDetail("AllBumNewActivity", getIntent().getStringExtra("special_id"), listCallback);
    }
}
