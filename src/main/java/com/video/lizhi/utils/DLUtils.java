/*
 * Loads the download queue from the preferences on the first request and hands out that one list.
 * Callers change it in place and call setDownLoadInfo to write it back. Both methods lock the
 * singleton, so a load and a save never overlap.
 */
package com.video.lizhi.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;

import jaygoo.library.m3u8downloader.bean.DownBean;

/**
 * The m3u8 download queue, kept in the preferences as JSON so it outlives the process. Every caller gets the same
 * list, so the downloader's completion thread and the screens that queue an episode change one queue.
 */
public class DLUtils {
    private static final String KEY = "down_load_info";
    private static final DLUtils instance = new DLUtils();
    private LinkedList<DownBean> list;

    public static DLUtils ins() {
        return instance;
    }

    public synchronized LinkedList<DownBean> getDownLoadInfo() {
        if (list == null) {
            // Nothing saved yet reads as "[]", an empty queue.
            LinkedList<DownBean> saved = new Gson().fromJson(PreferenceHelper.ins().getStringShareData(KEY, "[]"),
                    new TypeToken<LinkedList<DownBean>>() {
                    }.getType());
            // Gson can return null, for instance for a stored "null", so the field is never left
            // null.
            list = saved == null ? new LinkedList<>() : saved;
        }
        return list;
    }

    public synchronized void setDownLoadInfo(LinkedList<DownBean> list) {
        this.list = list;
        PreferenceHelper.ins().storeShareStringData(KEY, new Gson().toJson(list));
        PreferenceHelper.ins().commit();
    }
}
