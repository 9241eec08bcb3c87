// Stand-in for the nextjoy library (the maker's own, not served): time texts (stored times are epoch seconds).
package com.nextjoy.library.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /** A play position in milliseconds as mm:ss, or H:mm:ss from one hour on. */
    public static String formatDuration(long millis) {
        long s = Math.max(0, millis / 1000);
        return s >= 3600 ? String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    /** "今天" for a time (epoch seconds as text) on today's date, else its date. */
    public static String formatDay(String seconds) {
        long secs = Long.parseLong(seconds.trim());
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(secs * 1000));
        return day.equals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date())) ? "今天" : formatTime(secs);
    }

    /** An epoch-seconds time as its date, MM-dd. */
    public static String formatTime(long seconds) {
        return new SimpleDateFormat("MM-dd", Locale.US).format(new Date(seconds * 1000));
    }
}
