// Stand-in for the AMap location SDK's fix: a device fix with its place from Android's Geocoder; error 12 without one.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import java.util.List;

public class AMapLocation extends Location {
    private int errorCode;
    private String district;
    private String city;

    AMapLocation(Context context, Location fix) {
        super(fix == null ? "" : fix.getProvider());
        if (fix == null) {
            errorCode = 12;
            return;
        }
        set(fix);
        try {
            List<Address> found = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (found != null && !found.isEmpty()) {
                district = found.get(0).getSubLocality();
                city = found.get(0).getLocality();
            }
        } catch (Exception ignored) {
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorCode == 0 ? "success" : "no location fix";
    }

    public String getAdCode() {
        // Always empty in this stub, unlike AMap, whose fix carries the area's code.
        return "";
    }

    public String getDistrict() {
        return district;
    }

    public String getCity() {
        return city;
    }
}
