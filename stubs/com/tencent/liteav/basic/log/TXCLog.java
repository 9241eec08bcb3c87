// Stand-in for the LiteAV player's log switch: accepts the calls.
package com.tencent.liteav.basic.log;

public class TXCLog {
    public static void init() {
    }

    public static void setConsoleEnabled(boolean enabled) {
    }

    public static void setLevel(int level) {
    }
}
