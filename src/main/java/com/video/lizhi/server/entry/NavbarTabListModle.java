/*
 * Describes one nav icon: its name, its icon and icon size, where it leads and the conditions for
 * going there.
 */
package com.video.lizhi.server.entry;

/**
 * A nav icon of a column header. url_type says where it goes (1 a screen, 3 web, 5 a video, 9 the calendar...).
 */
public class NavbarTabListModle {
    /**
     * url_type, is_login and specical_is_new are Strings, so compare them as text, such as "9".
     */
    private String name, icon_url, url_type, url_params, is_login, specical_is_new, skip_condition;
    /**
     * null unless the reply carries it.
     */
    private int[] icon_resolution;

    public String getName() { return name; }
    public String getIcon_url() { return icon_url; }
    public String getUrl_type() { return url_type; }
    public String getUrl_params() { return url_params; }
    public String getIs_login() { return is_login; }
    public String getSpecical_is_new() { return specical_is_new; }
    public String getSkip_condition() { return skip_condition; }
    public int[] getIcon_resolution() { return icon_resolution; }
}
