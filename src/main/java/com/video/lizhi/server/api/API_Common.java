/*
 * Requests the province list with a GET carrying an empty parameter map. It goes to the default
 * base address rather than the game one used for content requests.
 */
package com.video.lizhi.server.api;

import com.lzy.okgo.cache.CacheMode;
import com.nextjoy.library.net.StringResponseCallback;
import com.video.lizhi.server.net.HttpMethod;
import com.video.lizhi.server.net.HttpUtils;
import com.video.lizhi.server.net.ServerAddressManager;

import java.util.HashMap;

/**
 * 公共接口
 */

public class API_Common {

    /**
     * 区域列表
     */
    private static final String PROV_LIST = "area/getProvList";

    private static volatile API_Common api;

    /**
     * Double-checked locking over the volatile field yields one shared instance, created on first
     * use.
     */
    public static API_Common ins() {
        if (api == null) {
            synchronized (API_Common.class) {
                if (api == null) {
                    api = new API_Common();
                }
            }
        }
        return api;
    }


    /**
     * 获取区域列表
     *
     * @param tag
     * @param callback
     */
    public void getProvList(String tag, StringResponseCallback callback) {
        // An empty map is passed rather than null, so HttpUtils always receives a map object.
        HashMap<String, Object> params = new HashMap<>();
        HttpUtils.ins().connected(HttpMethod.GET, getRealUrl(PROV_LIST), tag, params, CacheMode.DEFAULT, true, callback);
    }


    private String getRealUrl(String url) {
        return ServerAddressManager.DEFAULT_BASE_ADDRESS + url;
    }

}
