/*
 * Requests the lock config and the upgrade template, and posts user feedback. Every call is a POST
 * through HttpUtils.connected with CacheMode.DEFAULT to a path added to
 * ServerAddressManager.DEFAULT_BASE_ADDRESS. The two config calls send an empty map, and feedback
 * sends four form fields. ins() hands out one shared instance that keeps no state.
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
 * 配置接口: the lock config, the upgrade template and feedback.
 */
public class API_Stting {
    // 加锁配置
    private static final String APP_LOCK = "app/init/applock";
    // 升级配置
    private static final String TEMPLET = "app/common/templet";
    // 问题反馈
    private static final String FEED_BACK = "user/feedback/add";

    /**
     * The shared instance is volatile, so the unlocked check in ins() cannot see a half-built
     * object.
     */
    private static volatile API_Stting api;

    public static API_Stting ins() {
        if (api == null) {
            synchronized (API_Stting.class) {
                if (api == null) {
                    api = new API_Stting();
                }
            }
        }
        return api;
    }

    /**
     * Unlike the other two calls, this one hands its reply to a JsonResponseCallback instead of a
     * StringResponseCallback.
     */
    public void applock(String tag, JsonResponseCallback callback) {
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(APP_LOCK), tag, new HashMap<String, Object>(), CacheMode.DEFAULT, true, callback);
    }

    public void commoneTemplet(String tag, StringResponseCallback callback) {
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(TEMPLET), tag, new HashMap<String, Object>(), CacheMode.DEFAULT, true, callback);
    }

    public void feedBack(String tag, String contact, String content, String newsId, String playNumber, StringResponseCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("contact", contact);
        params.put("content", content);
        params.put("news_id", newsId);
        params.put("playlink_num", playNumber);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(FEED_BACK), tag, params, CacheMode.DEFAULT, true, callback);
    }

    private String getRealUrl(String url) {
        // This base differs from the _GAME base used by API_TV and API_SeekVideo, so moving a path
        // from one class to another changes the host it goes to.
        return ServerAddressManager.DEFAULT_BASE_ADDRESS + url;
    }
}
