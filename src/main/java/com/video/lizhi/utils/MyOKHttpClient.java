/*
 * Hands out OkGo's own client, so callers share its connection pool and settings.
 */
package com.video.lizhi.utils;

import com.lzy.okgo.OkGo;

import okhttp3.OkHttpClient;

/**
 * The app's one OkHttpClient: the one OkGo sends on.
 */
public class MyOKHttpClient {

    public static OkHttpClient getHttpClient() {
        return OkGo.getInstance().getOkHttpClient();
    }
}
