/*
 * Describes one card: its ids, title, type, pictures, score, episode counts, start and online
 * times and rank flag, plus the ad slots in code_list for ad cards.
 */
package com.video.lizhi.server.entry;

import java.util.ArrayList;

/**
 * A video card of a column or of the detail page's recommendations, or an ad card (is_ad_item "1").
 */
public class VideoThmeStyleModel {
    /**
     * is_ad_item, score and the counts are Strings, so an ad check compares with "1" as text and
     * the numbers need parsing.
     */
    private String id, news_id, cont_id, title, news_type, ver_pic, har_pic, score, total_count, up_count, start_time, is_ad_item;
    /**
     * These are ints, so each reads 0 unless the reply sets it.
     */
    private int showType, type, is_show_rank;
    private long online_time;
    private ArrayList<NewAdSubstituteAll> code_list;
    private DetilAdShowBean mDetilAdShowBean;

    public String getId() { return id; }
    public String getNews_id() { return news_id; }
    public String getCont_id() { return cont_id; }
    public String getTitle() { return title; }
    public String getNews_type() { return news_type; }
    public String getVer_pic() { return ver_pic; }
    public String getHar_pic() { return har_pic; }
    public String getScore() { return score; }
    public String getTotal_count() { return total_count; }
    public String getUp_count() { return up_count; }
    public String getStart_time() { return start_time; }
    public String getIs_ad_item() { return is_ad_item; }
    public int getShowType() { return showType; }
    public int getType() { return type; }
    public int getIs_show_rank() { return is_show_rank; }
    public void setInterpositionType(int interpositionType) { }
    public long getOnline_time() { return online_time; }
    public ArrayList<NewAdSubstituteAll> getCode_list() { return code_list; }
    public DetilAdShowBean getmDetilAdShowBean() { return mDetilAdShowBean; }
}
