/*
 * Sends the applock request as soon as it is constructed, and handles the answer in the callback.
 * A non-null body is parsed into APPInit_Info, and its applock value is stored and committed under
 * the applock preference key. A null body or a null parse result stores nothing.
 */
package com.video.lizhi.future.video.utils;

import android.content.Context;

import com.nextjoy.library.net.JsonResponseCallback;
import com.video.lizhi.server.api.API_Stting;
import com.video.lizhi.server.entry.APPInit_Info;
import com.video.lizhi.utils.GsonUtils;
import com.video.lizhi.utils.PreferenceHelper;

import org.json.JSONObject;

/**
 * Fetches the lock config again and stores the server's applock.
 */
public class AppLockHelper {
    public AppLockHelper(Context context) {
        API_Stting.ins().applock("AppLockHelper", new JsonResponseCallback() {
            @Override
            public boolean onJsonResponse(JSONObject data, int code, String msg, int next, boolean isCache) {
                APPInit_Info app = data == null ? null : GsonUtils.json2Bean(data.toString(), APPInit_Info.class);
                if (app != null) {
                    PreferenceHelper.ins().storeIntShareData("applock", app.getApplock());
                    PreferenceHelper.ins().commit();
                }
                return false;
            }
        });
    }
}
