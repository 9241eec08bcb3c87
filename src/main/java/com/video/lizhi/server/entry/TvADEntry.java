/*
 * Groups the ad SDK settings: init_config holds one SdkId per SDK, each wrapping its init string,
 * next to an int flag for the download prompt.
 */
package com.video.lizhi.server.entry;

/**
 * The ad SDK config: each SDK's init id, and whether to ask before an ad download.
 */
public class TvADEntry {
    private IDConfigBean init_config;
    /**
     * is_show_ad_down_dialog is an int, so it reads 0 unless the reply sets it.
     */
    private int is_show_ad_down_dialog;

    public IDConfigBean getInit_config() { return init_config; }
    public int getIs_show_ad_down_dialog() { return is_show_ad_down_dialog; }

    public static class IDConfigBean {
        /**
         * An SDK missing from the reply leaves its SdkId null, so check for null before calling
         * getInit.
         */
        private SdkId chuanshanjia, youlianghui, kuaishou, honglu, HILIANG, ubix;

        public SdkId getChuanshanjia() { return chuanshanjia; }
        public SdkId getYoulianghui() { return youlianghui; }
        public SdkId getKuaishou() { return kuaishou; }
        public SdkId getHonglu() { return honglu; }
        public SdkId getHILIANG() { return HILIANG; }
        public SdkId getUbix() { return ubix; }
    }

    public static class SdkId {
        private String init;

        public String getInit() { return init; }
    }

    /**
     * The answer to an ad-slot request; only its presence is checked.
     */
    public static class StreamingMediaAdlist {
    }
}
