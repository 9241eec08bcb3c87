/*
 * Sends a video error report and fetches the report types that can be chosen for it. Each method
 * packs its arguments into a new HashMap of form fields and adds a path constant to
 * ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME. It then passes everything to HttpUtils.connected
 * as a POST with CacheMode.DEFAULT, and the reply goes to the caller's StringResponseCallback.
 * ins() hands out one shared instance that keeps no state between calls.
 */
package com.video.lizhi.server.api;

import com.lzy.okgo.cache.CacheMode;
import com.nextjoy.library.net.StringResponseCallback;
import com.video.lizhi.server.net.HttpMethod;
import com.video.lizhi.server.net.HttpUtils;
import com.video.lizhi.server.net.ServerAddressManager;

import java.util.HashMap;

/**
 * 求片与报错接口.
 */
public class API_SeekVideo {
    // 影片报错
    private static final String ERROR_SUBMIT = "news/seek/errorSubmit";
    // 报错类型
    private static final String ASK_TYPE = "news/seek/askType";

    /**
     * volatile lets a thread that skips the lock in ins() see a fully built instance.
     */
    private static volatile API_SeekVideo api;

    public static API_SeekVideo ins() {
        if (api == null) {
            synchronized (API_SeekVideo.class) {
                if (api == null) {
                    api = new API_SeekVideo();
                }
            }
        }
        return api;
    }

    /**
     * Sends four form fields; a null argument still gets its key, with a null value.
     */
    public void errorSubmit(String tag, String reason, String videoName, String personName, String type, StringResponseCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("reason", reason);
        params.put("video_name", videoName);
        params.put("person_name", personName);
        params.put("type", type);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(ERROR_SUBMIT), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * The answer lists the report types (ask_type).
     */
    public void getAskType(String tag, String type, StringResponseCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(ASK_TYPE), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * This is plain string joining, so the slash between base and path has to come from the base
     * address.
     */
    private String getRealUrl(String url) {
        return ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME + url;
    }
}
