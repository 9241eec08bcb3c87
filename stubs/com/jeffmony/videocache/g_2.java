// Stand-in for the video proxy cache manager (obfuscated names as the app calls them): accepts its config.
package com.jeffmony.videocache;

public class g_2 {
    private static final g_2 INSTANCE = new g_2();

    public static g_2 b() {
        return INSTANCE;
    }

    public void a(d_2 config) {
    }

    public static class d_2 {
        public d_2 a(String cacheRoot) {
            return this;
        }

        public d_2 a(int connTimeout) {
            return this;
        }

        public d_2 c(int readTimeout) {
            return this;
        }

        public d_2 a(long expireTime) {
            return this;
        }

        public d_2 b(long maxCacheSize) {
            return this;
        }

        public d_2 a() {
            return this;
        }
    }
}
