/*
 * Checks that AMapLocator turns a last known GPS fix into a success callback and into "lat" and
 * "lng" preference strings. deviceHasAFix grants fine location, enables the GPS provider, gives it
 * a fix at 39.9, 116.4, and clears AMapLocator.instance so that getInstance builds a fresh locator
 * for each test.
 */
package com.video.lizhi.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.video.lizhi.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocatorTest {
    /**
     * Every callback event is stored as a string, so a single assert checks both the count and the
     * kind of results.
     */
    private final List<String> got = new ArrayList<>();
    private Application app;

    @Before
    public void deviceHasAFix() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // Clears the singleton so a locator left by an earlier test cannot carry its state into
        // this one.
        AMapLocator.instance = null;
    }

    @Test
    public void aMapFixLandsInPrefs() {
        AMapLocator locator = AMapLocator.getInstance(app);
        locator.startLocation();
        // The callback is set after startLocation, yet it still receives the fix, because delivery
        // waits until the main looper is idled below.
        locator.setCallback(new AMapLocator.AMapLocationCallback() {
            @Override
            public void onLocationSuccess(double latitude, double longitude) {
                got.add(latitude + "," + longitude);
            }

            @Override
            public void onLocationError(int errorCode, String errorMsg) {
                got.add("error " + errorCode);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // One entry, and no "error" entry, means exactly one success and no failure.
        assertEquals("[39.9,116.4]", got.toString());
        assertEquals("39.9", PreferenceHelper.ins().getStringShareData("lat", null));
        assertEquals("116.4", PreferenceHelper.ins().getStringShareData("lng", null));
    }
}
