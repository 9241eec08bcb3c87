/*
 * Describes one banner: its title, image and jump target, and for ad banners the ad slots in
 * code_list. special_info and tv_info are nested objects, each with its own har_pic.
 */
package com.video.lizhi.server.entry;

import java.util.ArrayList;

/**
 * A banner. jump_type: "2" album, "3" web, "4" live, otherwise the video jump_news_id.
 */
public class BannerList {
    /**
     * jump_type and is_ad_item are Strings, so a check compares text such as "2", not an int.
     */
    private String title, img_url, type, jump_type, jump_news_id, jump_link, is_ad_item;
    private SpecialInfo special_info;
    private TvInfo tv_info;
    private ArrayList<NewAdSubstituteAll> code_list;

    public String getTitle() { return title; }
    public String getImg_url() { return img_url; }
    public String getType() { return type; }
    public String getJump_type() { return jump_type; }
    public String getJump_news_id() { return jump_news_id; }
    public String getJump_link() { return jump_link; }
    public String getIs_ad_item() { return is_ad_item; }
    public SpecialInfo getSpecial_info() { return special_info; }
    public TvInfo getTv_info() { return tv_info; }
    public ArrayList<NewAdSubstituteAll> getCode_list() { return code_list; }

    public static class SpecialInfo {
        /**
         * is_new is an int, so it reads 0 unless the reply sets it.
         */
        private int is_new;
        private String har_pic;

        public int getIs_new() { return is_new; }
        public String getHar_pic() { return har_pic; }
    }

    public static class TvInfo {
        private String har_pic;

        public String getHar_pic() { return har_pic; }
    }
}
