/*
 * Fills a banner area by handing its ad slots to ADJLUserGetVideoUtils, and acts only on failure.
 */
package com.video.lizhi.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.video.lizhi.server.entry.NewAdSubstituteAll;
import com.video.lizhi.utils.ad.ADJLUserGetVideoUtils;

import java.util.ArrayList;

/**
 * 轮播图广告位: walks the banner's ad slots; when none has an ad the slot is emptied and hidden.
 */
public class ADBannerUtils {
    private static final ADBannerUtils INS = new ADBannerUtils();

    public static ADBannerUtils ins() {
        return INS;
    }

    public void loadAllAdList(Context context, ViewGroup adRoot, ArrayList<NewAdSubstituteAll> codeList) {
        // context is cast to Activity, so a non-Activity context throws ClassCastException here.
        ADJLUserGetVideoUtils.ins().LoadJLVideo((Activity) context, codeList, 1, null, new ADShowChanger() {
            // A shown ad needs no action, so adRoot keeps whatever the loader put in it.
            @Override
            public void succeed(String adtype, String ids, boolean isPlay) {
            }

            // On failure, emptying adRoot removes any stale banner, and GONE frees its space in
            // the layout.
            @Override
            public void showError(String messges) {
                adRoot.removeAllViews();
                adRoot.setVisibility(View.GONE);
            }
        });
    }
}
