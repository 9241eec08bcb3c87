/*
 * Used once per bind: when the Huawei ex-splash service connects, it asks the service to enable
 * user info, then unbinds.
 */
package com.video.lizhi.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.huawei.hms.ads.ExSplashService;

/**
 * Once the Huawei ex-splash service is bound, allows it the user info and unbinds.
 */
public class ExSplashServiceConnection implements ServiceConnection {
    private final Context context;

    public ExSplashServiceConnection(Context context) {
        this.context = context;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        try {
            // Stub.asInterface turns the raw binder into the service's interface; any exception
            // from the call is only logged.
            ExSplashService.Stub.asInterface(service).enableUserInfo(true);
        } catch (Exception e) {
            Log.e("ExSplashConnection", "enableUserInfo " + e.getMessage());
        } finally {
            // finally unbinds whether or not the call worked, so the connection never stays open.
            context.unbindService(this);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
