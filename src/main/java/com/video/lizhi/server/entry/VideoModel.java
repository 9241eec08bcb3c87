/*
 * Holds one video entry with its episode, position and pictures; most fields are Strings, and
 * several have only setters.
 */
package com.video.lizhi.server.entry;

import java.util.ArrayList;

/**
 * A video in a list, history or favourites. pl_id is the 0-based episode, current the position in ms.
 */
public class VideoModel {
    /**
     * pl_id and current are text and must be parsed before any arithmetic: current "90000" means
     * 90 seconds, and pl_id "0" means the first episode.
     */
    private String news_id, title, pl_id, current, play_seconds, total_seconds, play_url, ver_pic, news_type;
    private ArrayList<String> pic;

    public String getNews_id() { return news_id; }
    public void setNews_id(String news_id) { this.news_id = news_id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getPl_id() { return pl_id; }
    public void setPl_id(String pl_id) { this.pl_id = pl_id; }
    public String getCurrent() { return current; }
    public void setCurrent(String current) { this.current = current; }
    /**
     * play_seconds, total_seconds, play_url, news_type and pic are only written here: they are set
     * before the model is handed on and never read inside this class.
     */
    public void setPlay_seconds(String play_seconds) { this.play_seconds = play_seconds; }
    public void setTotal_seconds(String total_seconds) { this.total_seconds = total_seconds; }
    public void setPlay_url(String play_url) { this.play_url = play_url; }
    public String getVer_pic() { return ver_pic; }
    public void setVer_pic(String ver_pic) { this.ver_pic = ver_pic; }
    public void setNews_type(String news_type) { this.news_type = news_type; }
    public void setPic(ArrayList<String> pic) { this.pic = pic; }
}
