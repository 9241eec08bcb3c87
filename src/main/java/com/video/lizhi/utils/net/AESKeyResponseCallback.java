/*
 * Holds one static string for the whole process; null until assigned.
 */
package com.video.lizhi.utils.net;

/**
 * Holds the answer key the server hands out at start-up (PrivacyBean.rautoskeya).
 */
public class AESKeyResponseCallback {
    public static String auto;
}
