/*
 * Static helpers for device and package facts: the install channel read through Walle with a
 * caller fallback, dp-to-pixel rounding, and the version code and name, both from one package
 * lookup whose failure gives 0 or an empty string.
 */
package com.video.lizhi.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.meituan.android.walle.WalleChannelReader;

public class DeviceUtil {
    /**
     * The channel written into the APK, else def.
     */
    public static String getChannelName(Context context, String def) {
        String channel = WalleChannelReader.getChannel(context);
        return channel == null || channel.isEmpty() ? def : channel;
    }

    public static int dipToPixel(float dip, Context context) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // plus 0.5 is 28.0, cast to 28.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
