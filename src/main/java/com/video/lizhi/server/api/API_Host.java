/*
 * Builds the two host-level requests, sent as POSTs through HttpUtils with the DEFAULT cache mode,
 * using a lazily made singleton in the same pattern as API_AD. getStartDHost goes to the
 * official-domain address, and upImgLoad goes to the stat address. Each URL is formed by putting
 * that base in front of the path constant.
 */
package com.video.lizhi.server.api;

import com.lzy.okgo.cache.CacheMode;
import com.nextjoy.library.net.ResponseCallback;
import com.nextjoy.library.net.StringResponseCallback;
import com.video.lizhi.server.net.HttpMethod;
import com.video.lizhi.server.net.HttpUtils;
import com.video.lizhi.server.net.ServerAddressManager;

import java.util.HashMap;

/**
 * 域名接口: the host lookup at start-up and the screenshot report.
 */
public class API_Host {
    // 动态域名
    private static final String GET_HOST = "host/domain/list";
    // 截屏上报
    private static final String UP_IMG = "audit/screen/upload";

    private static volatile API_Host api;

    public static API_Host ins() {
        if (api == null) {
            synchronized (API_Host.class) {
                if (api == null) {
                    api = new API_Host();
                }
            }
        }
        return api;
    }

    /**
     * times counts the attempts from 0.
     */
    public void getStartDHost(String tag, boolean official, int times, ResponseCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        // The flag is sent as 1 or 0 and times as given, so the third attempt sends 2.
        params.put("official", official ? 1 : 0);
        params.put("times", times);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(GET_HOST), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * Goes to the stat address, not the lookup one.
     */
    public void upImgLoad(int videoId, int type, StringResponseCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("video_id", videoId);
        params.put("type", type);
        // Every screenshot report carries the same fixed tag, upImgLoad.
        HttpUtils.ins().connected(HttpMethod.POST, ServerAddressManager.DEFAULT_BASE_ADDRESS_STAT + UP_IMG, "upImgLoad", params, CacheMode.DEFAULT, true, callback);
    }

    private String getRealUrl(String url) {
        return ServerAddressManager.DEFAULT_GET_OFFICIAL_DMAIN + url;
    }
}
