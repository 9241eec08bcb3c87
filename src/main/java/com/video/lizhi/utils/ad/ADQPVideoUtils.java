/*
 * A lazily built singleton whose loader forwards the activity, slots, show type, icon and listener
 * to the rewarded-video loader; the outcome reaches the caller only through listener.
 */
package com.video.lizhi.utils.ad;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.video.lizhi.server.entry.NewAdSubstituteAll;
import com.video.lizhi.utils.ADShowChanger;

import java.util.ArrayList;

/**
 * The full-screen (splash) ad: walks the slots of its ad type as the rewarded video does.
 */
public class ADQPVideoUtils {
    private static ADQPVideoUtils utils;

    public static ADQPVideoUtils ins() {
        if (utils == null) {
            utils = new ADQPVideoUtils();
        }
        return utils;
    }

    public void LoadQPVideo(Activity activity, ArrayList<NewAdSubstituteAll> code_list, int adShowType, ImageView iv_ad_ico, ViewGroup container, ADShowChanger listener) {
        // Every full-screen load, the letter and interstitial ones included, ends in this call.
        ADJLUserGetVideoUtils.ins().LoadJLVideo(activity, code_list, adShowType, iv_ad_ico, listener);
    }
}
