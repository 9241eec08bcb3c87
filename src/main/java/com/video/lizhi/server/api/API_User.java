/*
 * Wraps the user endpoints: start-up privacy keys, skin, channel report, settings, user info,
 * letters, third-party login, track upload, SMS code and phone binding. Each method fills a new
 * form map and posts it through HttpUtils.connected with CacheMode.DEFAULT to a path under
 * ServerAddressManager.DEFAULT_BASE_ADDRESS. Login and binding reply to a JsonResponseCallback;
 * the rest use a StringResponseCallback or none. Binding needs the code from an earlier
 * sendSmsCode. ins() gives one shared instance.
 */
package com.video.lizhi.server.api;

import com.lzy.okgo.cache.CacheMode;
import com.nextjoy.library.net.JsonResponseCallback;
import com.nextjoy.library.net.StringResponseCallback;
import com.video.lizhi.constants.AppConstants;
import com.video.lizhi.server.net.HttpMethod;
import com.video.lizhi.server.net.HttpUtils;
import com.video.lizhi.server.net.ServerAddressManager;

import java.util.HashMap;

/**
 * 用户接口: start-up keys, skin, settings, user info, letters, login and phone binding.
 */
public class API_User {
    // 隐私与密钥
    private static final String INIT_PRIVATE = "user/init/privacy";
    // 皮肤配置
    private static final String APP_IMAGE = "app/skin/image";
    // 渠道上报
    private static final String UPDATE_CHID = "user/device/chid";
    // 设置配置
    private static final String SETTING = "app/setting/config";
    // 用户信息
    private static final String USER_INFO = "user/user/info";
    // 站内信
    private static final String LATER = "user/letter/later";
    // 第三方登录
    private static final String THIRD_LOGIN = "user/login/third";
    // 签到页埋点
    private static final String UPLOAD_TRACK = "user/track/upload";
    // 发送验证码
    private static final String SEND_SMS = "user/sms/send";
    // 绑定手机号
    private static final String BIND_PHONE = "user/user/bindphone";

    /**
     * volatile lets a thread that passes the unlocked check in ins() see the finished object.
     */
    private static volatile API_User api;

    public static API_User ins() {
        if (api == null) {
            synchronized (API_User.class) {
                if (api == null) {
                    api = new API_User();
                }
            }
        }
        return api;
    }

    /**
     * The flag goes out as a number: true sends official=1 and false sends official=0.
     */
    public void initPrvate(String tag, boolean official, StringResponseCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("official", official ? 1 : 0);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(INIT_PRIVATE), tag, params, CacheMode.DEFAULT, true, callback);
    }

    public void getAppImage(String tag, StringResponseCallback callback) {
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(APP_IMAGE), tag, new HashMap<String, Object>(), CacheMode.DEFAULT, true, callback);
    }

    /**
     * Reports the device headers; nothing reads the answer.
     */
    public void updateChid(String tag) {
        // Passes null where the other methods pass a callback, so the caller has no handle on the
        // result or on a failure.
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(UPDATE_CHID), tag, new HashMap<String, Object>(), CacheMode.DEFAULT, true, null);
    }

    public void getSettingApi(String tag, StringResponseCallback callback) {
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(SETTING), tag, new HashMap<String, Object>(), CacheMode.DEFAULT, true, callback);
    }

    /**
     * The user is the one whose token the request carries.
     */
    public void getUserInfo(String tag, StringResponseCallback callback) {
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(USER_INFO), tag, new HashMap<String, Object>(), CacheMode.DEFAULT, true, callback);
    }

    public void getlater(String tag, StringResponseCallback callback) {
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(LATER), tag, new HashMap<String, Object>(), CacheMode.DEFAULT, true, callback);
    }

    /**
     * platform is "qq", "wechat" or empty; the answer is the user with a new token.
     */
    public void thirdLogin(String tag, String avatar, String uid, String platform, JsonResponseCallback callback) {
        // All three fields are always put in the map; an empty platform goes out as an empty
        // string.
        HashMap<String, Object> params = new HashMap<>();
        params.put("avatar", avatar);
        params.put("uid", uid);
        params.put("platform", platform);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(THIRD_LOGIN), tag, params, CacheMode.DEFAULT, true, callback);
    }

    public void uploadTrack(String tag, String reportId, StringResponseCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("report_id", reportId);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(UPLOAD_TRACK), tag, params, CacheMode.DEFAULT, true, callback);
    }

    public void sendSmsCode(String tag, String phone, StringResponseCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        // The phone is keyed by AppConstants.PHONE_NUM, the same key bindPhone uses, so both
        // requests name the number the same way.
        params.put(AppConstants.PHONE_NUM, phone);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(SEND_SMS), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * Binds the phone to the token's user when the code is the one sent to it; the answer is the user.
     */
    public void bindPhone(String tag, String phone, String smsCode, JsonResponseCallback callback) {
        // Call this after sendSmsCode with the same phone; the code goes under
        // AppConstants.PHONE_SMS_CODE.
        HashMap<String, Object> params = new HashMap<>();
        params.put(AppConstants.PHONE_NUM, phone);
        params.put(AppConstants.PHONE_SMS_CODE, smsCode);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(BIND_PHONE), tag, params, CacheMode.DEFAULT, true, callback);
    }

    private String getRealUrl(String url) {
        // Uses the same base as API_Stting, not the _GAME base of API_TV; the paths have no
        // leading slash.
        return ServerAddressManager.DEFAULT_BASE_ADDRESS + url;
    }
}
