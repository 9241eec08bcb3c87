// Stand-in for the Tencent location SDK, a device: reports the AMap stand-in's fix (Android's last known one).
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocationClient;

public class TencentLocationManager {
    private final Context context;
    private Handler handler;

    private TencentLocationManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Builds a new manager on every call, unlike the Tencent location SDK, whose getInstance hands
     * back one shared manager.
     */
    public static TencentLocationManager getInstance(Context context) {
        return new TencentLocationManager(context);
    }

    public int requestSingleFreshLocation(TencentLocationRequest request, TencentLocationListener listener, Looper looper) {
        handler = new Handler(looper);
        try {
            AMapLocationClient client = new AMapLocationClient(context);
            client.setLocationListener(fix -> handler.post(() -> listener.onLocationChanged(
                    new TencentLocation(fix), fix.getErrorCode() == 0 ? 0 : 404, fix.getErrorInfo())));
            client.startLocation();
        } catch (Exception e) {
            return 1;
        }
        return 0;
    }

    public void disableForegroundLocation(boolean removeNotification) {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
