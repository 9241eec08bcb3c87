/*
 * Recursive folder copy and delete over plain files.
 */
package com.video.lizhi.utils;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class CopyFolderUtils {
    /**
     * Copies every file under from into to, keeping the tree; true when all were copied.
     */
    public static boolean copyFolder(String from, String to) {
        File[] files = new File(from).listFiles();
        // listFiles gives null when from is not a readable directory, so in that case nothing is
        // created.
        if (files == null) {
            return false;
        }
        new File(to).mkdirs();
        try {
            for (File f : files) {
                File dest = new File(to, f.getName());
                if (f.isDirectory()) {
                    // The first failing subfolder ends the copy, leaving what was already copied
                    // in place.
                    if (!copyFolder(f.getPath(), dest.getPath())) {
                        return false;
                    }
                } else {
                    // REPLACE_EXISTING overwrites a file of the same name in to.
                    Files.copy(f.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean DeleteFolder(String path) {
        File dir = new File(path);
        // && means the folder itself is deleted only after its contents were.
        return FileUtils.deleteAllInDir(dir) && dir.delete();
    }
}
