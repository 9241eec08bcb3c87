// Stand-in for the nextjoy library (the maker's own, not served): tells a repeated tap within 0.5 s.
package com.nextjoy.library.util;

import android.os.SystemClock;

public class ClickUtil {
    private static long lastClick;

    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClick != 0 && now - lastClick < 500;
        lastClick = now;
        return fast;
    }
}
