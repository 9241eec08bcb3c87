/*
 * Wraps the tab list's version stamp as an int, which is 0 unless set.
 */
package com.video.lizhi.server.entry;

/**
 * The tab list's version stamp.
 */
public class TabTypeBeans {
    private int times;

    public int getTimes() { return times; }
}
