package com.video.lizhi.utils.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.video.lizhi.utils.ADShowChanger;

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
        group.setVisibility(View.GONE);
        ADQPVideoUtils.ins().LoadQPVideo(activity, null, 1, new ImageView(activity), group, new ADShowChanger() {
            @Override
            public void succeed(String adtype, String ids, boolean isPlay) {
                group.setVisibility(View.VISIBLE);
            }

            @Override
            public void showError(String messges) {
            }

            @Override
            public void timerOut() {
            }
        });
    }
}
