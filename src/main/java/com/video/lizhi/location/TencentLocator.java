/*
 * Requests a single fresh position from the Tencent location SDK, GPS first, and reports it to a
 * caller-supplied callback on the main looper. On success it stores lat, lng, adcode, locationTime
 * and cityname in PreferenceHelper, the same keys the AMap locator writes, so readers of those
 * keys need not know which provider ran. The instance is a lazily built singleton. Unlike the AMap
 * version, stopLocation here leaves the callback set, so one setCallback can serve repeated
 * starts.
 */
package com.video.lizhi.location;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.video.lizhi.utils.PreferenceHelper;

/**
 * 腾讯定位
 */
public class TencentLocator {
    TencentLocationManager locationManager;
    TencentLocationCallback callback;
    Context context;
    public static volatile TencentLocator instance;

    private TencentLocator(Context context){
        this.context = context;
    }

    public void setCallback(TencentLocationCallback callback){
        this.callback = callback;
    }


    public void startLocation(){
        locationManager = TencentLocationManager.getInstance(context);

        // A new listener is built per call. It reads the callback field when a result arrives, so
        // it uses whatever setCallback stored most recently.
        TencentLocationListener listener = new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation location, int error, String reason) {
                // Results with a null location are dropped without calling back and without
                // stopping.
                if (location != null) {
                    if (error == 0) {
                        double lat = location.getLatitude();
                        double lon = location.getLongitude();
                        PreferenceHelper.ins().storeShareStringData("lat", lat + "");
                        PreferenceHelper.ins().storeShareStringData("lng", lon + "");
                        PreferenceHelper.ins().storeShareStringData("adcode", location.getadCode());
                        PreferenceHelper.ins().storeLongShareData("locationTime", System.currentTimeMillis());
                        // cityname takes the district and falls back to the city when the district
                        // is null or empty.
                        if (!TextUtils.isEmpty(location.getDistrict())) {
                            PreferenceHelper.ins().storeShareStringData("cityname", location.getDistrict());
                        } else {
                            PreferenceHelper.ins().storeShareStringData("cityname", location.getCity());
                        }
                        PreferenceHelper.ins().commit();
                        callback.onLocationSuccess(lat, lon);
                    } else {
                        // The SDK's error code and reason string are passed to the callback
                        // unchanged.
                        callback.onLocationError(error, reason);
                    }
                    com.nextjoy.library.log.LogUtils.d("Location---获取完定位后，立即进行销毁处理");
                    // Runs after both the success and the error branch, ending foreground location
                    // once a result has been handled.
                    TencentLocator.this.stopLocation();
                }
            }

            @Override
            public void onStatusUpdate(String sources, int status, String reason) {
                com.nextjoy.library.log.LogUtils.d("打印腾讯定位结果D：" + sources);
                com.nextjoy.library.log.LogUtils.d("打印腾讯定位结果E：" + status);
                com.nextjoy.library.log.LogUtils.d("打印腾讯定位结果F：" + reason);
            }
        };

        TencentLocationRequest request = TencentLocationRequest.create();

        request.setGpsFirst(true);

        // Results are delivered on the main looper. The returned code is only logged and never
        // reaches the callback.
        int re = locationManager.requestSingleFreshLocation(request, listener, Looper.getMainLooper());
        com.nextjoy.library.log.LogUtils.e("re: " + re);
    }




    public interface TencentLocationCallback{
        void onLocationSuccess(double latitude,double longitude);
        void onLocationError(int errorCode,String errorMsg);
    }

    public static TencentLocator getInstance(Context context){
        // Same double-checked pattern as AMapLocator: the Context from the first call is kept for
        // the life of the instance.
        if (instance==null){
            synchronized (TencentLocator.class){
                if (instance==null){
                    instance = new TencentLocator(context);
                }
            }
        }
        return instance;
    }
    public void stopLocation(){
        if (locationManager !=null){
            // Skipped if startLocation has never run, since the manager field is assigned only
            // there.
            locationManager.disableForegroundLocation(true);
        }

    }
}
