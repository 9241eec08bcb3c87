// Stand-in for the nextjoy library (the maker's own, not served): the download folder.
package com.nextjoy.library.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageUtil {
    public static File getDownloadDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        dir.mkdirs();
        return dir;
    }
}
