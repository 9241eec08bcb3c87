/*
 * Helpers for files on the device that share no state: delete a file or a folder's contents, add
 * up a folder's bytes, hash a file to MD5 hex, and format the free external space for display. The
 * delete and size methods walk folders by recursion.
 */
package com.video.lizhi.utils;

import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import com.video.lizhi.AppConfig2;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class FileUtils {
    public static boolean deleteFile(File file) {
        // True also when there is nothing to delete: a null or absent file counts as done.
        return file == null || !file.exists() || file.delete();
    }

    /**
     * Empties the folder and keeps the folder itself.
     */
    public static boolean deleteAllInDir(File dir) {
        // listFiles gives null for a plain file or an unreadable folder; that case reports true,
        // and only a null dir reports false.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return dir != null;
        }
        boolean ok = true;
        for (File f : files) {
            if (f.isDirectory()) {
                // Children go first, since a folder that still holds files cannot be deleted; &=
                // keeps going after a failure and still reports it.
                ok &= deleteAllInDir(f);
            }
            ok &= f.delete();
        }
        return ok;
    }

    /**
     * Size in bytes of every file under the folder.
     */
    public static long getDirSize1(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            // A plain file passed in counts its own length; null counts 0.
            return dir != null && dir.isFile() ? dir.length() : 0;
        }
        long size = 0;
        for (File f : files) {
            size += f.isDirectory() ? getDirSize1(f) : f.length();
        }
        return size;
    }

    public static String getFileMD5ToString(String path) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                md.update(buf, 0, n);
            }
            // BigInteger(1, …) reads the digest as positive and %032x keeps leading zeros, so a
            // success is always 32 lowercase hex digits; any failure gives an empty string.
            return String.format("%032x", new BigInteger(1, md.digest()));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Free space of the external storage, formatted for display.
     */
    public static String getAvailableSize() {
        StatFs fs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return Formatter.formatFileSize(AppConfig2.getContext(), fs.getAvailableBytes());
    }
}
