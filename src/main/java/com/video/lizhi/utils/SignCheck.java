/*
 * Compares this app's first signing certificate with realCer, a static value set from outside
 * before check() runs. getInstance lazily builds one instance on the application context,
 * getCertificateSHA1 formats the hash, and check() compares it and records in isAddSingn whether a
 * hash could be computed.
 */
package com.video.lizhi.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import java.security.MessageDigest;

/**
 * Checks the APK's signing certificate (its SHA-1, as colon-separated hex) against realCer, which the server sends.
 */
public class SignCheck {
    public static String auto;
    public static String realCer;
    public static boolean isAddSingn;
    private static SignCheck instance;
    private final Context context;

    private SignCheck(Context context) {
        this.context = context.getApplicationContext();
    }

    public static SignCheck getInstance(Context context) {
        if (instance == null) {
            instance = new SignCheck(context);
        }
        return instance;
    }

    private String getCertificateSHA1() {
        try {
            Signature[] signs = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            byte[] sha1 = MessageDigest.getInstance("SHA1").digest(signs[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : sha1) {
                // Uppercase two-digit bytes joined by colons: 20 SHA-1 bytes give 20 pairs and 19
                // colons, 59 characters.
                sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * True while no certificate is known to compare with.
     */
    public boolean check() {
        if (TextUtils.isEmpty(realCer)) {
            return true;
        }
        String cer = getCertificateSHA1();
        isAddSingn = cer != null;
        // Case and outer spaces of realCer do not matter; a null hash never matches, so check()
        // returns false.
        return realCer.trim().equalsIgnoreCase(cer);
    }
}
