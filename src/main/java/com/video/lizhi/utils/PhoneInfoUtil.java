/*
 * Reads device facts: model name, SIM operator code, and a device id that prefers the stored OAID
 * over the Android id. Each returns empty text rather than null where its source can be missing.
 */
package com.video.lizhi.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class PhoneInfoUtil {
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * The SIM operator code (MCC+MNC), "" without a SIM.
     */
    public static String getProvidersNameCode(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String code = tm == null ? null : tm.getSimOperator();
        return code == null ? "" : code;
    }

    /**
     * The stored OAID when there is one, else the Android id.
     */
    public static String getOneDeviceId(Context context) {
        // The OAID comes only from preferences under "oaid"; it must be stored before this call
        // for it to win over the Android id.
        String oaid = PreferenceHelper.ins().getStringShareData("oaid", "");
        if (!TextUtils.isEmpty(oaid)) {
            return oaid;
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
