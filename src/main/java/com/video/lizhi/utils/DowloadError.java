/*
 * setDowloadOnError takes the activity and returns without acting on it.
 */
package com.video.lizhi.utils;

import android.app.Activity;

/**
 * Where a screen registers for download errors; none is kept or reported.
 */
public class DowloadError {
    public static void setDowloadOnError(Activity activity) {
    }
}
