/*
 * One shared instance passes a DownBean's path to the m3u8 downloader through f_2.f().a; the
 * caller sets the bean's status afterwards.
 */
package com.video.lizhi.utils

import android.content.Context
import jaygoo.library.m3u8downloader.bean.DownBean
import jaygoo.library.m3u8downloader.f_2

/**
 * Hands a queued download to the m3u8 downloader.
 */
class DowloadTransferUtils private constructor() {
    companion object {
        private val instance = DowloadTransferUtils()

        fun get(): DowloadTransferUtils = instance
    }

    fun DowloadTruns(bean: DownBean, context: Context) {
        f_2.f().a(bean.path)
    }
}
