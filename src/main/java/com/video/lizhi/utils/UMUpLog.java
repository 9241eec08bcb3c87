/*
 * Reports analytics events through Umeng's MobclickAgent, either as a bare event id or with string
 * attributes. The two upLog overloads log the event id locally first and swallow failures.
 * upLogNetWork gathers network-failure details into attributes and sends them directly.
 */
package com.video.lizhi.utils;

import android.content.Context;

import com.nextjoy.library.log.LogUtils;
import com.nextjoy.library.util.NetUtils;
import com.umeng.analytics.MobclickAgent;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.utils.NetCallUtils.NetWorkChangReceiver;

import java.util.HashMap;
import java.util.Map;

public class UMUpLog {

    /**
     * A null context falls back to AppConfig2.getContext(), and any analytics error is swallowed so
     * logging cannot break the caller.
     */
    public static void upLog(Context context,String eventId, Map<String, String> hashMap) {
        LogUtils.log("upLog==========="+eventId);
        try {
            MobclickAgent.onEvent(context==null? AppConfig2.getContext():context,eventId,hashMap);
        }catch (Exception e){

        }
    }
    /**
     * Adds the error code, the caller's name, the current network type kept in
     * NetWorkChangReceiver and the device IP. The context goes in unchanged and nothing is caught,
     * so errors reach the caller.
     */
    public static void upLogNetWork(Context context,String errorcode,String name) {
        Map<String, String> hashMap  = new HashMap<>();
        hashMap.put("error_code",errorcode);
        hashMap.put("name",name);
        hashMap.put("type",NetWorkChangReceiver.NET_WORK_TYPE);
        hashMap.put("ip", NetUtils.getIpAddress(context));
        MobclickAgent.onEvent(context,"up_load_net_error", hashMap);
    }

    /**
     * Same null-context fallback and swallowed errors as the map overload, but the event carries
     * no attributes.
     */
    public static void upLog(Context context,String eventId) {
        LogUtils.logObject("upLog----------"+eventId);
        try {
            MobclickAgent.onEvent(context==null? AppConfig2.getContext():context,eventId);
        }catch (Exception e){

        }
    }
}
