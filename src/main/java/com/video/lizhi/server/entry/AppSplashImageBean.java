/*
 * Holds the dynamic skin, all as Strings plus the is_show switch: a bottom-bar background, tab
 * icons in selected and normal states, top-bar text colours and top-bar icons. Nothing is derived;
 * each getter returns its field as stored.
 */
package com.video.lizhi.server.entry;

/**
 * The skin: bottom-bar and top-bar images and text colours, used when is_show is 1.
 */
public class AppSplashImageBean {
    /**
     * is_show is an int, so a reply that leaves it out reads 0; that is not 1, so the skin stays
     * off.
     */
    private int is_show;
    /**
     * Every image and colour is a String and stays null unless filled. The tab icons are numbered
     * 1 to 5 and mostly come in _select and _normal pairs, but icon3 has only a _select field.
     */
    private String dynamic_main_bottom_bg, dynamic_main_bottom_textcolor_select, dynamic_main_bottom_textcolor_nor,
            dynamic_icon1_select, dynamic_icon1_normal, dynamic_icon2_select, dynamic_icon2_normal, dynamic_icon3_select,
            dynamic_icon4_select, dynamic_icon4_normal, dynamic_icon5_select, dynamic_icon5_normal,
            dynamic_main_top_textcolor_select, dynamic_main_top_textcolor_nor, dynamic_main_top_textcolor_shuayishua,
            dynamic_main_top_more_icon, dynamic_main_top_shadow_icon, dynamic_main_top_download_icon, dynamic_main_top_history_icon;

    public int getIs_show() { return is_show; }
    public String getDynamic_main_bottom_bg() { return dynamic_main_bottom_bg; }
    public String getDynamic_main_bottom_textcolor_select() { return dynamic_main_bottom_textcolor_select; }
    public String getDynamic_main_bottom_textcolor_nor() { return dynamic_main_bottom_textcolor_nor; }
    public String getDynamic_icon1_select() { return dynamic_icon1_select; }
    public String getDynamic_icon1_normal() { return dynamic_icon1_normal; }
    public String getDynamic_icon2_select() { return dynamic_icon2_select; }
    public String getDynamic_icon2_normal() { return dynamic_icon2_normal; }
    public String getDynamic_icon3_select() { return dynamic_icon3_select; }
    public String getDynamic_icon4_select() { return dynamic_icon4_select; }
    public String getDynamic_icon4_normal() { return dynamic_icon4_normal; }
    public String getDynamic_icon5_select() { return dynamic_icon5_select; }
    public String getDynamic_icon5_normal() { return dynamic_icon5_normal; }
    public String getDynamic_main_top_textcolor_select() { return dynamic_main_top_textcolor_select; }
    public String getDynamic_main_top_textcolor_nor() { return dynamic_main_top_textcolor_nor; }
    public String getDynamic_main_top_textcolor_shuayishua() { return dynamic_main_top_textcolor_shuayishua; }
    public String getDynamic_main_top_more_icon() { return dynamic_main_top_more_icon; }
    public String getDynamic_main_top_shadow_icon() { return dynamic_main_top_shadow_icon; }
    public String getDynamic_main_top_download_icon() { return dynamic_main_top_download_icon; }
    public String getDynamic_main_top_history_icon() { return dynamic_main_top_history_icon; }
}
