// Stand-in for the nextjoy library (the maker's own, not served): the logger, to logcat.
package com.nextjoy.library.log;

import android.text.TextUtils;
import android.util.Log;

public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logFormat(String tag, Object... args) {
        Log.d(tag, TextUtils.join(" ", args));
    }

    public static void logObject(Object obj) {
        Log.d(TAG, String.valueOf(obj));
    }
}
