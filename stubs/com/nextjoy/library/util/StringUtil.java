// Stand-in for the nextjoy library (the maker's own, not served): string checks.
package com.nextjoy.library.util;

public class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
