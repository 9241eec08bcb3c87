/*
 * Holds ad SDK app ids and placement ids as string constants for the CSJ, GDT, KS and Sigmob SDKs.
 */
package com.video.lizhi.utils.ad;

public class ADNEWBean {
        public static final String CSJ_INIT="YOUR_CSJ_APP_ID";
        public static final String GDT_INIT="1234";
        public static final String KS_INIT="1234";

        /**
         * The SIG constants pair one Sigmob app id with one placement id for each ad format:
         * splash, reward, full-screen, interstitial, feed, and the one named HUANJI.
         */
        public static final String SIGMOBINIT="YOUR_SIGMOB_APP_ID";
        public static final String SIGKP1="YOUR_SIGMOB_SPLASH_PLACEMENT_ID";
        public static final String SIGHUANJI1="YOUR_SIGMOB_HUANJI_PLACEMENT_ID";
        public static final String SIGJL1="YOUR_SIGMOB_REWARD_PLACEMENT_ID";
        public static final String SIGQP1="YOUR_SIGMOB_FULLSCREEN_PLACEMENT_ID";
        public static final String SIGCP1="YOUR_SIGMOB_INTERSTITIAL_PLACEMENT_ID";
        public static final String SIGXXL1="YOUR_SIGMOB_FEED_PLACEMENT_ID";
}
