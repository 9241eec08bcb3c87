// Stand-in for the Tencent location SDK's request (a device fix needs no options).
package com.tencent.map.geolocation;

public class TencentLocationRequest {
    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    /**
     * Ignores its argument, unlike the SDK.
     */
    public TencentLocationRequest setGpsFirst(boolean gpsFirst) {
        return this;
    }
}
