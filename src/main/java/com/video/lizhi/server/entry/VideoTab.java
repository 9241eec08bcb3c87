/*
 * Models the home tab bar as a list of ListBean entries, each with a name, a column id and a
 * search hint.
 */
package com.video.lizhi.server.entry;

import java.util.ArrayList;

/**
 * The home tab bar: one entry per server column.
 */
public class VideoTab {
    private ArrayList<ListBean> list;

    public ArrayList<ListBean> getList() { return list; }

    public static class ListBean {
        /**
         * column_id is a String, while API_TV.getItemTVList takes an int, so that call needs it
         * parsed first.
         */
        private String name, column_id, search_default_text;

        public String getName() { return name; }
        public String getColumn_id() { return column_id; }
        public String getSearch_default_text() { return search_default_text; }
        public void setBacktop(boolean backtop) { }
    }
}
