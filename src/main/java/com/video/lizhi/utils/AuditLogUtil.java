/*
 * Reports a screenshot event for a video to the server through API_Host.upImgLoad. It only reports
 * when the stored user_privacy flag is false; the default of true means nothing is sent if the
 * flag was never stored. The two uplog overloads differ only in the type value, which is 0 for the
 * one-argument form. On a 200 reply whose JSON has number equal to 2, the process ends through
 * System.exit(0). A missing number reads as 1, and other values are ignored.
 */
package com.video.lizhi.utils;

import android.text.TextUtils;

import com.nextjoy.library.net.StringResponseCallback;
import com.nextjoy.library.log.LogUtils;
import com.video.lizhi.server.api.API_Host;

import org.json.JSONException;
import org.json.JSONObject;

public class AuditLogUtil {
    /**
     * 上传截屏信息
     */
    public static void uplog(int video_id) {
        LogUtils.d("截屏 上报-------" + video_id);
        if (!PreferenceHelper.ins().getBooleanShareData("user_privacy", true)) {
            API_Host.ins().upImgLoad(video_id, 0, new StringResponseCallback() {
                @Override
                public boolean onStringResponse(String result, int statusCode, String errorMsg, int next, boolean isCache) {
                    if (statusCode == 200) {
                        if (!TextUtils.isEmpty(result)) {
                            try {
                                JSONObject object = new JSONObject(result);
                                // optInt falls back to 1 when "number" is missing or not numeric.
                                // A reply that cannot be parsed is only printed.
                                int number = object.optInt("number", 1);
                                // 服务端返回 number 为 2 时退出应用
                                if (number == 2) {
                                    System.exit(0);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // false is returned on every path, whatever the reply held.
                    return false;
                }
            });
        }
    }

    /**
     * 上传截屏信息
     */

    public static void uplog(int video_id, int type) {
        LogUtils.d("截屏 上报-------" + video_id);

        // Same gate and reply handling as uplog(int), but it forwards the caller's type instead of
        // 0.
        if (!PreferenceHelper.ins().getBooleanShareData("user_privacy", true)) {
            API_Host.ins().upImgLoad(video_id, type, new StringResponseCallback() {
                @Override
                public boolean onStringResponse(String result, int statusCode, String errorMsg, int next, boolean isCache) {
                    if (statusCode == 200) {
                        if (!TextUtils.isEmpty(result)) {
                            try {
                                JSONObject object = new JSONObject(result);
                                int number = object.optInt("number", 1);
                                // 服务端返回 number 为 2 时退出应用
                                if (number == 2) {
                                    System.exit(0);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    return false;
                }
            });
        }
    }
}
