/*
 * Starts a QQ or WeChat sign-in by asking Umeng for the platform's user info, with the result
 * delivered to the caller's listener; deleteAuth revokes both platforms' grants.
 */
package com.video.lizhi.utils.umeng;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Third-party sign-in (QQ, WeChat) through Umeng.
 */
public class UMLoginUtil {
    private final Activity activity;

    public UMLoginUtil(Activity activity) {
        this.activity = activity;
    }

    public void login(SHARE_MEDIA platform, UMAuthListener listener) {
        UMShareAPI.get(activity).getPlatformInfo(activity, platform, listener);
    }

    public void deleteAuth() {
        // A null listener means the outcome of revoking is not reported.
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.QQ, null);
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, null);
    }
}
