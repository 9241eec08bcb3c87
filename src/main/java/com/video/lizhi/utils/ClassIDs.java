/*
 * Each field reads null until it is assigned, so SDK setup must run after that assignment.
 */
package com.video.lizhi.utils;

/**
 * SDK keys, filled by QuannengIds.setIds() at start.
 */
public class ClassIDs {
    public static String bglyId;
    public static String alibaba_appid;
    public static String alibaba_scrid;
    public static String um_init_appid;
    public static String um_init_srcid;
}
