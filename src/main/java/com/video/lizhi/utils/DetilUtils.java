/*
 * A click listener for an ad on the detail screen; it opens the ad's url through the system.
 */
package com.video.lizhi.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.video.lizhi.server.entry.DetilAdShowBean;

/**
 * 详情页广告: a tap opens the ad's link.
 */
public class DetilUtils {

    public static class MyClickLister implements View.OnClickListener {
        private final Context context;
        private final DetilAdShowBean bean;

        public MyClickLister(Context context, DetilAdShowBean bean) {
            this.context = context;
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            // A missing bean or an empty url makes the tap do nothing.
            if (bean == null || TextUtils.isEmpty(bean.getUrl())) {
                return;
            }
            // ACTION_VIEW lets the system choose the app for the url's scheme, such as a browser
            // for http.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getUrl())));
        }
    }
}
