/*
 * Both prefer the app's folder on external storage and fall back to the internal folder when
 * external storage is unavailable and the call gives null.
 */
package com.video.lizhi.utils;

import android.content.Context;

import java.io.File;

/**
 * The app's folders: the cache folder the downloader saves into, and the external files folder older versions used.
 */
public class StorageUtils {
    public static File getCacheDirectory(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }

    public static File getTrueCacheDirectory(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }
}
