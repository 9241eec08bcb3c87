// Stand-in for the video proxy cache's storage helper (obfuscated names): a(context) is the cache folder.
package com.jeffmony.videocache.m;

import android.content.Context;

import java.io.File;

public class j {
    public static File a(Context context) {
        return new File(context.getCacheDir(), "video-cache");
    }
}
