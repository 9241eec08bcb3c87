/*
 * Nests the hall feed's types; only HotBean has fields: a host's nickname, poster and user count.
 */
package com.video.lizhi.server.entry;

/**
 * The live-show hall feed of the 颜值 tab; its hosts are DataBean.HotBean.
 */
public class NineShowBean {

    public static class DataBean {

        public static class HotBean {
            private String nickname, phonehallposter;
            /**
             * usercount is an int, so it reads 0 unless the reply sets it.
             */
            private int usercount;

            public String getNickname() { return nickname; }
            public String getPhonehallposter() { return phonehallposter; }
            public int getUsercount() { return usercount; }
        }
    }
}
