/*
 * Listens for connectivity broadcasts and records the current connection kind in a static string.
 * When wifi connects or drops, it sends event 20487 with WIFI_NET_CONNECT or WIFI_NET_ERROR. A
 * wifi drop sets a static flag, and the next wifi connect clears it and, after 500 ms, recreates
 * the shared AppLockHelper unless the "applock" preference is 1. Wifi state-change broadcasts are
 * only logged.
 */
package com.video.lizhi.utils.NetCallUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;

import com.google.gson.Gson;
import com.nextjoy.library.event.dispatch.EventManager;
import com.nextjoy.library.log.LogUtils;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.future.video.utils.AppLockHelper;
import com.video.lizhi.utils.PreferenceHelper;

public class NetWorkChangReceiver extends BroadcastReceiver {
    /**
     * Last value produced by getConnectionType ("4G", "wifi" or "none"); it changes as a side
     * effect of each getConnectionType call.
     */
    public static  String NET_WORK_TYPE="none";
    public static final int WIFI_NET_CONNECT = 101;
    public static final int WIFI_NET_ERROR = 102;
    /**
     * True from a wifi drop until the next wifi connect, so the AppLockHelper rebuild is scheduled
     * at most once per drop.
     */
    public static boolean isChekWifi = false;

    /**
     * TYPE_MOBILE maps to "4G", TYPE_WIFI to "wifi", and any other type to "none".
     */
    private String getConnectionType(int type) {
        String connType = "none";
        if (type == ConnectivityManager.TYPE_MOBILE) {    //mobile network
            connType = "4G";
        } else if (type == ConnectivityManager.TYPE_WIFI) {   //wifi
            connType = "wifi";
        }
        NET_WORK_TYPE=connType;
        return connType;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            // Falls back to 0 when the extra is absent.
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
            LogUtils.d("TAG", "wifiState:" + wifiState);
        }

        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            //获取联网状态的NetworkInfo对象
            NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (info != null) {
                //如果当前的网络连接成功并且网络连接可用
                if (NetworkInfo.State.CONNECTED == info.getState() && info.isAvailable()) {

                    // Connected networks of other types skip this block, so they neither update
                    // NET_WORK_TYPE nor send an event.
                    if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_MOBILE) {

                        LogUtils.e("TAG", "\u5f53\u524d\u7f51\u7edc\u7f51\u7edc" + getConnectionType(info.getType()) + "\u8fde\u4e0a");
                        LogUtils.e("TAG", "\u5f53\u524d\u7f51\u7edc\u7f51\u7edc" + new Gson().toJson(info) + "\u8fde\u4e0a");
                        if (getConnectionType(info.getType()).equals("wifi")) {
                            if (isChekWifi) {
                                // wifi reconnected after a drop: rebuild the app lock helper after a short delay
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Runs 500 ms later on the looper of the thread that ran
                                        // onReceive; a missing preference reads as 1, which skips
                                        // the rebuild.
                                        if (PreferenceHelper.ins().getIntShareData("applock", 1) != 1) {
                                            AppConfig2.appLockHelper = new AppLockHelper(AppConfig2.getContext());
                                        }
                                    }
                                }, 500);
                                // Cleared now, not in the delayed task, so a second connect
                                // broadcast within the delay schedules no second rebuild.
                                isChekWifi = false;
                            }
                            // Sent on every wifi connect, whether or not a drop came before it.
                            EventManager.getInstance().sendEvent(20487, WIFI_NET_CONNECT, 0,
                                    null);
                        }

                    }
                } else {
                    //如果连接不可用
                    LogUtils.e("TAG", "\u5f53\u524d\u7f51\u7edc\u7f51\u7edc" + getConnectionType(info.getType()) + "\u65ad\u5f00");
                    // This branch is reached for a non-connected or unavailable state of any type,
                    // but only wifi arms the flag and reports the error.
                    if (getConnectionType(info.getType()).equals("wifi")) {
                        isChekWifi = true;
                        EventManager.getInstance().sendEvent(20487, WIFI_NET_ERROR, 0,
                                null);
                    }

                }
            }

        }
    }
}
