package com.video.lizhi.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Remembers the screen that shows download errors.
 */
public class DowloadError {
    private static WeakReference<Activity> onError;

    public static void setDowloadOnError(Activity activity) {
        onError = new WeakReference<>(activity);
    }
}
