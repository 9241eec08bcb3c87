package com.video.lizhi.utils;

import android.app.Activity;

/**
 * The episode download helper of the main screen.
 */
public class DowloadSectionUtils {
    private final Activity activity;

    public DowloadSectionUtils(Activity activity) {
        this.activity = activity;
    }
}
