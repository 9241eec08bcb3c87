// Stand-in for the M3U8 downloader's config (obfuscated names as the app calls them): the save folder.
package jaygoo.library.m3u8downloader;

import android.content.Context;

import java.io.File;

public class g_2 {
    public static String saveDir;

    public static g_2 a(Context context) {
        saveDir = new File(context.getFilesDir(), "m3u8Downloader").getPath();
        return new g_2();
    }

    public g_2 a(String dir) {
        saveDir = dir;
        return this;
    }

    /**
     * The debug flag is ignored here; the library's config uses it to turn on logging.
     */
    public g_2 a(boolean debug) {
        return this;
    }
}
