package com.video.lizhi.utils;

import android.content.Context;
import android.view.ViewGroup;

import com.video.lizhi.server.entry.NewAdSubstituteAll;

import java.util.ArrayList;

/**
 * 轮播图广告位: the ad stand-in has no ad, so the slot stays empty.
 */
public class ADBannerUtils {
    private static final ADBannerUtils INS = new ADBannerUtils();

    public static ADBannerUtils ins() {
        return INS;
    }

    public void loadAllAdList(Context context, ViewGroup adRoot, ArrayList<NewAdSubstituteAll> codeList) {
        adRoot.removeAllViews();
    }
}
