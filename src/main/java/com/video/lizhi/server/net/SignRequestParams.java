/*
 * Produces the request signature as a 32-character hex string.
 */
package com.video.lizhi.server.net;

import java.security.MessageDigest;

/**
 * Request signature: the MD5 (lower-case hex) of the key followed by the request time.
 */
public class SignRequestParams {

    public static String initSign(String key, long time) {
        try {
            // The long is appended in decimal, so key "k" with time 5 hashes the bytes of "k5".
            byte[] digest = MessageDigest.getInstance("MD5").digest((key + time).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02x on a byte yields two digits of its unsigned value: 10 gives "0a" and -1
                // gives "ff".
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
