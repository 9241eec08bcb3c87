/*
 * Models the follow-up calendar reply: the day headers and, nested, the videos for each day.
 */
package com.video.lizhi.server.entry;

import java.util.ArrayList;

/**
 * The follow-up calendar: seven days centred on today, and the videos updated on each.
 */
public class ChaseListInfo {
    private ArrayList<DayList> day_list;
    /**
     * A list of lists: the outer index picks a day and the inner index picks a video from that
     * day.
     */
    private ArrayList<ArrayList<VideoModel>> list;

    public ArrayList<DayList> getDay_list() { return day_list; }
    public ArrayList<ArrayList<VideoModel>> getList() { return list; }

    public static class DayList {
        private String week;

        public String getWeek() { return week; }
    }
}
