/*
 * Holds a danmuku list of rows, each row itself a list of strings, with a plain getter and setter.
 */
package com.video.lizhi.server.entry;

import java.util.ArrayList;

public class DanmuBean {
    ArrayList<ArrayList<String>> danmuku;

    public ArrayList<ArrayList<String>> getDanmuku() {
        return danmuku;
    }

    public void setDanmuku(ArrayList<ArrayList<String>> danmuku) {
        this.danmuku = danmuku;
    }
}
