/*
 * Gets one high-accuracy position fix through the AMap location SDK and hands it to a
 * caller-supplied callback. One lazily built instance keeps the client, option and callback in
 * fields. setCallback must run before each startLocation, because stopLocation runs after every
 * non-null result and clears the callback. A successful fix is written to PreferenceHelper under
 * lat, lng, adcode, locationTime and cityname before the callback fires.
 */
package com.video.lizhi.location;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.video.lizhi.utils.PreferenceHelper;

/**
 * 高德地图定位
 */
public class AMapLocator {
    public AMapLocationClient locationClient;
    AMapLocationCallback callback;
    Context context;
    /**
     * Volatile, so the double-checked test in getInstance never sees a partly built instance from
     * another thread.
     */
    public static volatile AMapLocator instance;

    private AMapLocator(Context context){
        this.context = context;
    }
    private AMapLocationClientOption locationOption;
    /**
     * A fresh option is built on every start because stopLocation nulls the stored one. The 1000
     * ms interval seldom matters, since the listener shuts the client down after its first
     * non-null result.
     */
    private AMapLocationClientOption createLocationOption() {
        locationOption = new AMapLocationClientOption();
        //设置高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置发送定位请求的时间间隔
        locationOption.setInterval(1000);
        return locationOption;
    }
    public void setCallback(AMapLocationCallback callback){
        this.callback = callback;
    }


    public void startLocation(){
        try {
            // Builds a new client on each call. If construction throws, the stack trace is printed
            // and the method returns without starting the client or calling the callback.
            locationClient =  new AMapLocationClient(context);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

         //设置定位回调监听
          locationClient.setLocationListener(locationListener);
         //给定位客户端对象设置定位参数
          locationClient.setLocationOption(createLocationOption());
          //启动定位
          locationClient.startLocation();
        com.nextjoy.library.log.LogUtils.d("Location-----startLocation");
    }

    AMapLocationListener locationListener=new AMapLocationListener(){
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A null result is ignored entirely, and the client keeps running until a non-null one
            // arrives.
            if (amapLocation != null) {
                com.nextjoy.library.log.LogUtils.d("Location-----amapLocation" + amapLocation.getLatitude() + "======" + amapLocation.getLongitude());
                if (amapLocation.getErrorCode() == 0) {
                    double lat = amapLocation.getLatitude();
                    double lon = amapLocation.getLongitude();
                    PreferenceHelper.ins().storeShareStringData("lat", lat + "");
                    PreferenceHelper.ins().storeShareStringData("lng", lon + "");
                    PreferenceHelper.ins().storeShareStringData("adcode", amapLocation.getAdCode());
                    PreferenceHelper.ins().storeLongShareData("locationTime", System.currentTimeMillis());
                    // cityname takes the district and falls back to the city when the district is
                    // null or empty.
                    if (!TextUtils.isEmpty(amapLocation.getDistrict())) {
                        PreferenceHelper.ins().storeShareStringData("cityname", amapLocation.getDistrict());
                    } else {
                        PreferenceHelper.ins().storeShareStringData("cityname", amapLocation.getCity());
                    }
                    PreferenceHelper.ins().commit();
                    callback.onLocationSuccess(lat, lon);
                } else {
                    callback.onLocationError(amapLocation.getErrorCode(), amapLocation.getErrorInfo().toString());
                }
                com.nextjoy.library.log.LogUtils.d("Location---获取完定位后，立即进行销毁处理");
                locationClient.stopLocation();
                locationClient.stopAssistantLocation();
                // Destroys the client and nulls the callback, so each startLocation delivers at
                // most one result to the caller.
                stopLocation();
            }
        }
    };


    public interface AMapLocationCallback{
        void onLocationSuccess(double latitude,double longitude);
        void onLocationError(int errorCode,String errorMsg);
    }

    public static AMapLocator getInstance(Context context){
        // Only the Context from the first call is stored. Later calls return the same instance and
        // ignore their argument.
        if (instance==null){
            synchronized (AMapLocator.class){
                if (instance==null){
                    instance = new AMapLocator(context);
                }
            }
        }
        return instance;
    }
    public void stopLocation(){
        if (locationClient!=null){
            locationClient.onDestroy();
            // The callback is cleared only when a client exists, so stopping before any start
            // leaves it set.
            callback = null;
        }
        if (locationOption!=null){
            locationOption = null;
        }

    }
}
