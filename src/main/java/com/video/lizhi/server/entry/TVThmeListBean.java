/*
 * Models every reply of a column page; which lists are filled depends on the request, and the
 * others stay null.
 */
package com.video.lizhi.server.entry;

import java.util.ArrayList;

/**
 * A column page: its header (nav icons, banners), a page of sections, or a page of loose videos.
 */
public class TVThmeListBean {
    private ArrayList<NavbarTabListModle> navbar_list;
    private ArrayList<BannerList> banner_list, new_banner_list;
    private ArrayList<TVSectionList> section_list;
    /**
     * Both are ints, so section_total_page reads 0 when the reply does not set it.
     */
    private int section_total_page, style;
    /**
     * The loose videos are VideoThmeStyleModel cards, the same type as a section's entries.
     */
    private ArrayList<VideoThmeStyleModel> list;

    public ArrayList<NavbarTabListModle> getNavbar_list() { return navbar_list; }
    public ArrayList<BannerList> getBanner_list() { return banner_list; }
    public ArrayList<BannerList> getNew_banner_list() { return new_banner_list; }
    public ArrayList<TVSectionList> getSection_list() { return section_list; }
    public int getSection_total_page() { return section_total_page; }
    public int getStyle() { return style; }
    public ArrayList<VideoThmeStyleModel> getList() { return list; }
}
