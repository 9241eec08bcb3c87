/*
 * Holds the ad-network identifiers as public, mutable static strings that other code reads,
 * starting from built-in values. setADIDFromServe overwrites the init value of each network
 * section present in a server config, and logs the change through compareID first. Fields it never
 * assigns, such as the placement IDs and the SX_ values, keep their built-in values. Code that
 * reads a field before the server config is applied gets the built-in value.
 */
package com.video.lizhi.utils;

import android.text.TextUtils;

import com.nextjoy.library.log.LogUtils;
import com.video.lizhi.server.entry.TvADEntry;

/**
 * 广告ID 配置，可由服务端下发的配置覆盖
 */
public class AdIDUtils {

    /**
     * Only the init fields (CSJ, GDT, KS, HL, HI, UBIX) are reassigned by setADIDFromServe, each
     * from its own config section.
     */
    public static String CSJ_KEY = "";
    public static String HL_INIT = "";
    public static String GDT_KEY = "";
    public static String UBIX_INIT = "";
    public static String UBIX_KP_ID = "";
    public static String UBIX_QT_ID = "";
    public static String HI_INIT = ""; // 嗨量
    public static String HI_KP_ID = ""; // 嗨量
    public static String HI_QP_ID = ""; // 嗨量
    public static String HI_JL_ID = ""; // 嗨量
    public static String HI_QT_ID = ""; // 嗨量
    public static String KS_INIT = ""; // 快手的ID
    public static String KS_SX_INIT = "YOUR_KS_APP_ID"; // 快手的ID

// 声讯

    public static String SX_AHJ_INIT = "YOUR_AHJ_APP_ID"; // 爱慧见
    public static String SX_CSJ_KEY = "YOUR_CSJ_APP_ID"; // 穿山甲的ID
    public static String SX_GDT_KEY = "YOUR_GDT_APP_ID"; // 广点通的ID
    public static String SX_UBIX_INIT = "0"; // UBIX的ID
    public static String SX_HI_INIT = "0"; // 嗨量的ID
    public static String SX_HL_INIT = ""; // 鸿路之声讯广告ID
    public static String SX_HL_KP_ID = ""; // 鸿路之声讯广告ID
    public static String SX_HL_CP_ID = ""; // 鸿路之声讯广告ID
    public static String SX_HL_QT_ID = ""; // 鸿路之声讯广告ID

    /**
     * Logs only when the values differ. Either value may be null, e.g. after a section came
     * without its init value.
     */
    private static void compareID(String localID, String serverID, String keyName) {
        // TextUtils.equals counts two nulls as equal, so a null-to-null update logs nothing.
        if (!TextUtils.equals(localID, serverID)) {
            LogUtils.d("ID_INIT", keyName + "   === localID：" + localID + "     ***     serverID：" + serverID);
        }
    }

    public static void setADIDFromServe(TvADEntry.IDConfigBean idConfig) {
        // A null config leaves every field untouched.
        if (idConfig == null) {
            return;
        }
        // 穿山甲
        if (idConfig.getChuanshanjia() != null) {
            // The comparison must run before the assignment, or the log would print the server
            // value on both sides; sections that are absent keep their current field value.
            compareID(CSJ_KEY, idConfig.getChuanshanjia().getInit(), "CJS");
            CSJ_KEY = idConfig.getChuanshanjia().getInit();
        }
        // 广点通
        if (idConfig.getYoulianghui() != null) {
            compareID(GDT_KEY, idConfig.getYoulianghui().getInit(), "GDT");
            GDT_KEY = idConfig.getYoulianghui().getInit();
        }
        // 快手的ID
        if (idConfig.getKuaishou() != null) {
            compareID(KS_INIT, idConfig.getKuaishou().getInit(), "快手");
            KS_INIT = idConfig.getKuaishou().getInit();
        }
        // 鸿路
        if (idConfig.getHonglu() != null) {
            compareID(HL_INIT, idConfig.getHonglu().getInit(), "鸿路");
            HL_INIT = idConfig.getHonglu().getInit();
        }
        // 嗨量
        if (idConfig.getHILIANG() != null) {
            compareID(HI_INIT, idConfig.getHILIANG().getInit(), "嗨量");
            HI_INIT = idConfig.getHILIANG().getInit();
        }
        // UBIX
        if (idConfig.getUbix() != null) {
            compareID(UBIX_INIT, idConfig.getUbix().getInit(), "UBIX");
            UBIX_INIT = idConfig.getUbix().getInit();
        }
    }
}
