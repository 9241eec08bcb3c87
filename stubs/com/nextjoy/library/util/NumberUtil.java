// Stand-in for the nextjoy library (the maker's own, not served): short counts, 12345 as 1.2万.
package com.nextjoy.library.util;

import java.util.Locale;

public class NumberUtil {
    public static String formatCount(long count) {
        return count < 10000 ? String.valueOf(count) : String.format(Locale.US, "%.1f万", count / 10000.0);
    }
}
