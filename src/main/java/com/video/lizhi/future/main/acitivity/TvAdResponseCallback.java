/*
 * Handles the ad-list response for the main activity. On status 200 with a non-empty body, it
 * parses the JSON and, if that yields an object, shows a dialog.
 */
package com.video.lizhi.future.main.acitivity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nextjoy.library.net.StringResponseCallback;
import com.video.lizhi.server.entry.TvADEntry;
import com.video.lizhi.utils.DialogUtils;
import com.video.lizhi.utils.GsonUtils;

import java.util.ArrayList;

class TvAdResponseCallback extends StringResponseCallback {
    /**
     * These fields are kept so AdConfirmCallback can read them when the dialog is confirmed.
     */
    final MainActivity activity;
    final View view;
    final ArrayList list;
    final ImageView imageView;

    TvAdResponseCallback(MainActivity activity, View view, ArrayList list, ImageView imageView) {
        this.activity = activity;
        this.view = view;
        this.list = list;
        this.imageView = imageView;
    }

    @Override
    public boolean onStringResponse(String json, int status, String desc, int next, boolean isCache) {
        if (status == 200 && !TextUtils.isEmpty(json)) {
            TvADEntry.StreamingMediaAdlist bean = GsonUtils.json2Bean(json, TvADEntry.StreamingMediaAdlist.class);
            // If parsing yields no object, no dialog is shown.
            if (bean == null) {
                return false;
            }

            DialogUtils.qitaoDialog(this.activity, new AdConfirmCallback(this));
        }

        // Every path returns false.
        return false;
    }
}
