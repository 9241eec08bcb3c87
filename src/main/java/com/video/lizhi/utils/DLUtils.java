package com.video.lizhi.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;

import jaygoo.library.m3u8downloader.bean.DownBean;

/**
 * The m3u8 download queue, kept in the preferences as JSON so it outlives the process.
 */
public class DLUtils {
    private static final String KEY = "down_load_info";
    private static final DLUtils instance = new DLUtils();

    public static DLUtils ins() {
        return instance;
    }

    public synchronized LinkedList<DownBean> getDownLoadInfo() {
        LinkedList<DownBean> list = new Gson().fromJson(PreferenceHelper.ins().getStringShareData(KEY, "[]"),
                new TypeToken<LinkedList<DownBean>>() {
                }.getType());
        return list == null ? new LinkedList<>() : list;
    }

    public synchronized void setDownLoadInfo(LinkedList<DownBean> list) {
        PreferenceHelper.ins().storeShareStringData(KEY, new Gson().toJson(list));
        PreferenceHelper.ins().commit();
    }
}
