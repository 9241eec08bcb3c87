/*
 * Reports app lifecycle, login, advertising, page, usage-time, unlock and playback events to the
 * default base address, each as a POST. Apart from setUserUp, which sends an empty map, every
 * method takes a parameter map the caller has already filled and forwards it untouched, so the
 * request body is defined entirely at the call site. All calls go through the single instance from
 * ins() and answer through a string callback. Nothing here waits for or inspects the reply.
 */
package com.video.lizhi.server.api;

import com.lzy.okgo.cache.CacheMode;
import com.nextjoy.library.net.StringResponseCallback;
import com.video.lizhi.server.net.HttpMethod;
import com.video.lizhi.server.net.HttpUtils;
import com.video.lizhi.server.net.ServerAddressManager;

import java.util.HashMap;

public class API_Domain {

    // App启动 活跃
    private static final String USER_UP = "active/active";

    private static final String LOGIN_REPORT = "action/login/login";

    private static final String AD_AD_REPORT = "ad/ad/report";

    private static final String VIDEO_AD_REPORT = "video/ad/report";

    private static final String PAGE_CLICK = "action/page/click";

    private static final String USE_TIME = "action/app/usetime";

    private static final String UNLOCK_CLICK = "video/unlock/click";

    private static final String UNLOCK_UNLOCK = "video/unlock/unlock";

    private static final String PLAY_CLICK = "video/play/play";

    private static final String PLAY_TIME = "video/play/playtime";

    private static final String APP_OPEN = "action/app/open";

    private static final String APP_EXIT = "action/app/exit";

    /**
     * Volatile so that a thread passing the unlocked check in ins() sees a fully constructed
     * instance.
     */
    private static volatile API_Domain api;

    /**
     * Creates the instance on the first call only; the second null check inside the lock prevents
     * duplicates when two threads race past the first.
     */
    public static API_Domain ins() {
        if (api == null) {
            synchronized (API_Domain.class) {
                if (api == null) {
                    api = new API_Domain();
                }
            }
        }
        return api;
    }

    /**
     * Unlike its neighbours, takes no parameter map: the activity report is posted with an empty
     * map.
     */
    public void setUserUp(String tag, StringResponseCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(USER_UP), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * The caller owns the map's contents; no key is added or checked here, so a missing field
     * reaches the request as is.
     */
    public void loginReport(String tag, HashMap<String, Object> params, StringResponseCallback callback) {
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(LOGIN_REPORT), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * Posts to the general ad report path; video ads go through videoAdReport and its own path.
     */
    public void splashAdReport(String tag, HashMap<String, Object> params, StringResponseCallback callback) {
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(AD_AD_REPORT), tag, params, CacheMode.DEFAULT, true, callback);
    }

    public void videoAdReport(String tag, HashMap<String, Object> params, StringResponseCallback callback) {
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(VIDEO_AD_REPORT), tag, params, CacheMode.DEFAULT, true, callback);
    }

    public void pageClick(String tag, HashMap<String, Object> params, StringResponseCallback callback) {
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(PAGE_CLICK), tag, params, CacheMode.DEFAULT, true, callback);
    }

    public void useTime(String tag, HashMap<String, Object> params, StringResponseCallback callback) {
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(USE_TIME), tag, params, CacheMode.DEFAULT, true, callback);
    }

    public void unlockClick(String tag, HashMap<String, Object> params, StringResponseCallback callback) {
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(UNLOCK_CLICK), tag, params, CacheMode.DEFAULT, true, callback);
    }

    public void unlockUnlock(String tag, HashMap<String, Object> params, StringResponseCallback callback) {
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(UNLOCK_UNLOCK), tag, params, CacheMode.DEFAULT, true, callback);
    }

    public void playClick(String tag, HashMap<String, Object> params, StringResponseCallback callback) {
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(PLAY_CLICK), tag, params, CacheMode.DEFAULT, true, callback);
    }

    public void playTime(String tag, HashMap<String, Object> params, StringResponseCallback callback) {
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(PLAY_TIME), tag, params, CacheMode.DEFAULT, true, callback);
    }

    public void appOpenUp(String tag, HashMap<String, Object> params, StringResponseCallback callback) {
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(APP_OPEN), tag, params, CacheMode.DEFAULT, true, callback);
    }

    public void appExitUp(String tag, HashMap<String, Object> params, StringResponseCallback callback) {
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(APP_EXIT), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * Public, unlike the other API classes' versions, and based on the default address rather than
     * the game one; the path is appended with no separator.
     */
    public String getRealUrl(String url) {
        return ServerAddressManager.DEFAULT_BASE_ADDRESS + url;
    }
}
