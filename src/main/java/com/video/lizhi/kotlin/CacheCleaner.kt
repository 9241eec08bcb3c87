/*
 * A missing external cache folder is skipped, and a folder that cannot be listed counts as
 * cleared. all stops at the first failed deletion and leaves the rest in place.
 */
package com.video.lizhi.kotlin

import android.content.Context

/**
 * Empties the app's cache folders (internal and external); true when everything in them was deleted.
 */
object CacheCleaner {
    fun clear(context: Context): Boolean {
        return listOfNotNull(context.cacheDir, context.externalCacheDir).all { dir ->
            dir.listFiles()?.all { it.deleteRecursively() } ?: true
        }
    }
}
