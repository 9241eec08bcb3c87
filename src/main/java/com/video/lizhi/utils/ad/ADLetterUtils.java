/*
 * Loads the letter dialog's ad through the full-screen loader with show type 1 and a null slot
 * list.
 */
package com.video.lizhi.utils.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * The ad shown in the letter dialog when the letter has no image: the group stays hidden unless an ad shows.
 */
public class ADLetterUtils {
    private static ADLetterUtils utils;

    public static ADLetterUtils ins() {
        if (utils == null) {
            utils = new ADLetterUtils();
        }
        return utils;
    }

    public void loadAllAdList(Activity activity, ViewGroup group) {
        // Hidden before loading so the group shows only after the load reports success; a fresh,
        // unattached ImageView fills the icon argument.
        group.setVisibility(View.GONE);
        ADQPVideoUtils.ins().LoadQPVideo(activity, null, 1, new ImageView(activity), group, (adtype, ids, isPlay) -> group.setVisibility(View.VISIBLE));
    }
}
