// Stand-in for the Tencent location SDK's fix.
package com.tencent.map.geolocation;

import com.amap.api.location.AMapLocation;

/**
 * In this stub every value is read from a wrapped AMap location fix, whereas in the Tencent
 * location SDK TencentLocation is an interface that the SDK itself implements.
 */
public class TencentLocation {
    private final AMapLocation fix;

    TencentLocation(AMapLocation fix) {
        this.fix = fix;
    }

    public double getLatitude() {
        return fix.getLatitude();
    }

    public double getLongitude() {
        return fix.getLongitude();
    }

    public String getadCode() {
        return fix.getAdCode();
    }

    public String getDistrict() {
        return fix.getDistrict();
    }

    public String getCity() {
        return fix.getCity();
    }
}
