/*
 * Builds the header map sent with requests and reports two permission states. getHeaders makes a
 * fresh map on each call, so HttpUtils.connected reads the login state at the moment each request
 * is built. The token goes in only while UserManager reports a signed-in user.
 */
package com.video.lizhi.server.net;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.video.lizhi.utils.PreferenceHelper;
import com.video.lizhi.utils.logic.UserManager;

import java.util.HashMap;

/**
 * The headers every request carries (device, os and the signed-in user's token) and the permission states they
 * depend on.
 */
public class HeaderUtils {

    public static HashMap<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("devicename", getDevicename());
        headers.put("os", "1");
        if (UserManager.ins().isLogin()) {
            headers.put("token", UserManager.ins().getToken());
        }
        return headers;
    }

    public static String getDevicename() {
        return Build.MODEL;
    }

    /**
     * Whether the phone-state permission the device headers need is granted.
     */
    public static boolean getIsPermission(Context context) {
        // checkSelfPermission answers only GRANTED or DENIED, so anything but an explicit grant
        // reads as false.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Whether MainActivity has already handled its permission prompt (saveState stores main_permission 1).
     */
    public static boolean getIsMainPermission(Context context) {
        // A preference that was never written reads as the default 0, so before the first save
        // this is false.
        return PreferenceHelper.ins().getIntShareData("main_permission", 0) == 1;
    }
}
