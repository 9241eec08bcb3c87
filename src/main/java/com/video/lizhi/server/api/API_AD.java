/*
 * Builds the ad-related requests, all sent as POSTs through HttpUtils to paths under
 * ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME with the DEFAULT cache mode. ins gives one shared
 * instance, created lazily by double-checked locking on a volatile field. Query methods take a tag
 * and a callback for the answer. The two report methods pass a fixed tag and a null callback, so
 * their responses are not handled here.
 */
package com.video.lizhi.server.api;

import com.lzy.okgo.cache.CacheMode;
import com.nextjoy.library.net.JsonResponseCallback;
import com.nextjoy.library.net.StringResponseCallback;
import com.video.lizhi.server.net.HttpMethod;
import com.video.lizhi.server.net.HttpUtils;
import com.video.lizhi.server.net.ServerAddressManager;

import java.util.HashMap;

/**
 * 广告接口: ad SDK ids, ad slot lists, the share config and the ad reports.
 */
public class API_AD {
    // 广告SDK配置
    private static final String AD_SDK = "ad/sdk/config";
    // 广告位列表
    private static final String AD_LIST = "ad/ad/list";
    // 分享配置
    private static final String SHARE_URL = "app/share/info";
    // 广告展示上报
    private static final String AD_UPLOAD = "ad/ad/show";
    // 广告加载时长上报
    private static final String AD_UPLOAD_TIME = "ad/ad/loadtime";

    private static volatile API_AD api;

    /**
     * The volatile field makes the second check see a fully built instance when another thread
     * created it.
     */
    public static API_AD ins() {
        if (api == null) {
            synchronized (API_AD.class) {
                if (api == null) {
                    api = new API_AD();
                }
            }
        }
        return api;
    }

    public void adSDK(String tag, JsonResponseCallback callback) {
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(AD_SDK), tag, new HashMap<String, Object>(), CacheMode.DEFAULT, true, callback);
    }

    /**
     * The slots of one ad type, under both "list" and "code_list".
     */
    public void getAD_API(String tag, int type, StringResponseCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(AD_LIST), tag, params, CacheMode.DEFAULT, true, callback);
    }

    public void getShraUrl(String tag, StringResponseCallback callback) {
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(SHARE_URL), tag, new HashMap<String, Object>(), CacheMode.DEFAULT, true, callback);
    }

    public void adUpLoad(String type, String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("id", id);
        // Every show report carries the same fixed tag, adUpLoad.
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(AD_UPLOAD), "adUpLoad", params, CacheMode.DEFAULT, true, null);
    }

    public void adUploadTime(String adType, String time, String clickType, String desc) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ad_type", adType);
        params.put("time", time);
        params.put("click_type", clickType);
        params.put("desc", desc);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(AD_UPLOAD_TIME), "adUploadTime", params, CacheMode.DEFAULT, true, null);
    }

    /**
     * Puts the game base address in front of a path; for example, AD_LIST becomes that address
     * followed by ad/ad/list.
     */
    private String getRealUrl(String url) {
        return ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME + url;
    }
}
