/*
 * Holds server-sent feature switches and settings as fields, mostly int flags, plus strings,
 * lists, a string map and nested config objects, read and written through getters and setters that
 * store or return them unchanged. Several defaults are not zero: restart_splash_time is -1, and
 * is_open_server, is_jg_login and is_ad_timout are 1. The share texts also have preset strings, so
 * an object whose setters never ran still reports these values. filtrations is the one shared
 * value: it is static, so setting it through any instance replaces the list every instance sees.
 * VipConfig and PopupData turn a blank title into an empty string when it is read.
 */
package com.video.lizhi.server.entry;

import cz.msebera.android.httpclient.util.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class DisparkInfo {
    private String auth_code;
    /**
     * Fields in this declaration without an initializer (is_show_game_score_gid,
     * is_show_tv_bulletscreen, is_history_close, integral_wall_suspended_pendant,
     * fengxing_ad_sdk_status) start at 0 by Java's default, the same as the ones set to 0
     * explicitly; restart_splash_time alone starts at -1.
     */
    private int is_show_duoliang = 0, restart_splash_time = -1,
            is_show_game_score_gid,//是否显示本地游戏接口
    is_show_tv_bulletscreen, is_task = 0, video_pause_ad = 0,//视频暂停动漫 1开启 0 关闭
            is_history = 0,//是否开启历史版本 0正常 1开启 0关闭
    is_history_close,//关闭历史开启 0为开启 1为首页不显示 其他也不显示 2为隐藏播放器按钮 3为隐藏改版
    integral_wall_suspended_pendant, is_show_layer = 0,//是否开启新详情页 0开启 1关闭
    fengxing_ad_sdk_status;//是否开启风行sdk 1为开启
    /**
     * Public and also wrapped by getIs_show_allvideo/setIs_show_allvideo; both paths touch this
     * one field, which defaults to 0.
     */
    public int is_show_allvideo;
    private String loyalty_group_umeng_tag;//注册就显示的友盟标签

    public String getLoyalty_group_umeng_tag() {
        return loyalty_group_umeng_tag;
    }

    public void setLoyalty_group_umeng_tag(String loyalty_group_umeng_tag) {
        this.loyalty_group_umeng_tag = loyalty_group_umeng_tag;
    }

    /**
     * The default share_content ends with the same address as the default share_link;
     * is_login_start has no initializer and stays null until set.
     */
    private String share_link = "http://download.example",
            share_content = "\u6700\u65b0\u4e0b\u8f7d\u5730\u5740\uff1ahttp://download.example", is_login_start;

    private String[] loyalty_group_umeng_tag_all;//收集需要注册启动的分享列表

    public String[] getLoyalty_group_umeng_tag_all() {
        return loyalty_group_umeng_tag_all;
    }

    public void setLoyalty_group_umeng_tag_all(String[] loyalty_group_umeng_tag_all) {
        this.loyalty_group_umeng_tag_all = loyalty_group_umeng_tag_all;
    }

    public String getIs_login_start() {
        return is_login_start;
    }

    public void setIs_login_start(String is_login_start) {
        this.is_login_start = is_login_start;
    }

    public String getShare_link() {
        return share_link;
    }

    public void setShare_link(String share_link) {
        this.share_link = share_link;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    private String show_web_link;

    public String getShow_web_link() {
        return show_web_link;
    }

    public void setShow_web_link(String show_web_link) {
        this.show_web_link = show_web_link;
    }

    /**
     * menu_list, plate_image and dns_host_list have no initializer, so their getters return null,
     * not an empty list or map, until a setter runs.
     */
    private ArrayList<String> menu_list;

    public void setPlate_image(ArrayList<Bundel> plate_image) {
        this.plate_image = plate_image;
    }

    private ArrayList<Bundel> plate_image;

    public ArrayList<String> getMenu_list() {
        return menu_list;
    }

    public void setMenu_list(ArrayList<String> menu_list) {
        this.menu_list = menu_list;
    }

    public ArrayList<Bundel> getPlate_image() {
        return plate_image;
    }

    public ArrayList<String> getFiltrations() {
        return filtrations;
    }

    public void setFiltrations(ArrayList<String> filtrations) {
        // Writes the static field through the class name, so the list passed here replaces the one
        // that getFiltrations returns on every DisparkInfo instance; passing null makes all of
        // them return null.
        DisparkInfo.filtrations = filtrations;
    }

    /**
     * Starts as an empty list rather than null, so getFiltrations on any instance returns a usable
     * list before any setter call.
     */
    public static ArrayList<String> filtrations = new ArrayList<>();

    public HashMap<String, String> getDns_host_list() {
        return dns_host_list;
    }

    public void setDns_host_list(HashMap<String, String> dns_host_list) {
        this.dns_host_list = dns_host_list;
    }

    private HashMap<String, String> dns_host_list;//分流数据

    public int getToday_is_sign() {
        return today_is_sign;
    }

    public void setToday_is_sign(int today_is_sign) {
        this.today_is_sign = today_is_sign;
    }

    public int getIs_show_login_page() {
        return is_show_login_page;
    }

    public void setIs_show_login_page(int is_show_login_page) {
        this.is_show_login_page = is_show_login_page;
    }

    /**
     * is_show_sign and today_is_sign are private while is_show_adlanz and is_show_login_page are
     * public; all four default to 0 and also have accessors.
     */
    private int is_show_sign = 0, today_is_sign = 0;//判断是否可以展示签到页面 和 今日是否签到
    public int is_show_adlanz = 0,
            is_show_login_page = 0;

    public int getIs_open_server() {
        return is_open_server;
    }

    public void setIs_open_server(int is_open_server) {
        this.is_open_server = is_open_server;
    }

    public int getIs_show_adlanz() {
        return is_show_adlanz;
    }

    public void setIs_show_adlanz(int is_show_adlanz) {
        this.is_show_adlanz = is_show_adlanz;
    }

    private int is_open_server = 1;//是否开启后台 0 不开启 其他开启

    public int getIs_show_sign() {
        return is_show_sign;
    }

    public void setIs_show_sign(int is_show_sign) {
        this.is_show_sign = is_show_sign;
    }

    /**
     * Public and also reachable through getSign/setSign; both paths share this field.
     */
    public String sign;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getAuth_code() {
        return auth_code;
    }

    public void setAuth_code(String auth_code) {
        this.auth_code = auth_code;
    }

    private int is_jg_login = 1;//0 老的登录走个推 其他采用 inst


    public int getIs_jg_login() {
        return is_jg_login;
    }

    public void setIs_jg_login(int is_jg_login) {
        this.is_jg_login = is_jg_login;
    }

    public int getIntegral_wall_suspended_pendant() {
        return integral_wall_suspended_pendant;
    }

    public void setIntegral_wall_suspended_pendant(int integral_wall_suspended_pendant) {
        this.integral_wall_suspended_pendant = integral_wall_suspended_pendant;
    }

    private int is_gray = 0;
    private int is_whitelist;//是否可以触发H5  0 不触发 1触发

    public void setIs_whitelist(int is_whitelist) {
        this.is_whitelist = is_whitelist;
    }

    public int getIs_whitelist() {
        return is_whitelist;
    }

    public int getIs_gray() {
        return is_gray;
    }

    public void setIs_gray(int is_gray) {
        this.is_gray = is_gray;
    }


    public int getIs_show_game_score_gid() {
        return is_show_game_score_gid;
    }

    public void setIs_show_game_score_gid(int is_show_game_score_gid) {
        this.is_show_game_score_gid = is_show_game_score_gid;
    }

    public int getIs_show_duoliang() {
        return is_show_duoliang;
    }

    public void setIs_show_duoliang(int is_show_duoliang) {
        this.is_show_duoliang = is_show_duoliang;
    }

    /**
     * Returns -1 unless set, since that is the field's initializer; a 0 here means a value was set
     * explicitly.
     */
    public int getRestart_splash_time() {
        return restart_splash_time;
    }

    public void setRestart_splash_time(int restart_splash_time) {
        this.restart_splash_time = restart_splash_time;
    }

    public int getIs_ad_timout() {
        return is_ad_timout;
    }

    public void setIs_ad_timout(int is_ad_timout) {
        this.is_ad_timout = is_ad_timout;
    }

    public int getIs_show_allvideo() {
        return is_show_allvideo;
    }

    public void setIs_show_allvideo(int is_show_allvideo) {
        this.is_show_allvideo = is_show_allvideo;
    }

    /**
     * Defaults to 1, unlike reporting_interval below, which starts at 0.
     */
    private int is_ad_timout = 1;
    private int reporting_interval = 0;

    public int getReporting_interval() {
        return reporting_interval;
    }

    public void setReporting_interval(int reporting_interval) {
        this.reporting_interval = reporting_interval;
    }

    public int getIs_show_layer() {
        return is_show_layer;
    }

    public void setIs_show_layer(int is_show_layer) {
        this.is_show_layer = is_show_layer;
    }

    public int getVideo_pause_ad() {
        return video_pause_ad;
    }

    public void setVideo_pause_ad(int video_pause_ad) {
        this.video_pause_ad = video_pause_ad;
    }

    public int getIs_history() {
        return is_history;
    }

    public void setIs_history(int is_history) {
        this.is_history = is_history;
    }

    public int getIs_history_close() {
        return is_history_close;
    }

    public void setIs_history_close(int is_history_close) {
        this.is_history_close = is_history_close;
    }

    public int getIs_task() {
        return is_task;
    }

    public void setIs_task(int is_task) {
        this.is_task = is_task;
    }

    public int getIs_show_tv_bulletscreen() {
        return is_show_tv_bulletscreen;
    }

    public void setIs_show_tv_bulletscreen(int is_show_tv_bulletscreen) {
        this.is_show_tv_bulletscreen = is_show_tv_bulletscreen;
    }

    public void setFengxing_ad_sdk_status(int fengxing_ad_sdk_status) {
        this.fengxing_ad_sdk_status = fengxing_ad_sdk_status;
    }

    public int getFengxing_ad_sdk_status() {
        return fengxing_ad_sdk_status;
    }

    public GuideShowConfBean getGuide_show_conf() {
        return guide_show_conf;
    }

    public void setGuide_show_conf(GuideShowConfBean guide_show_conf) {
        this.guide_show_conf = guide_show_conf;
    }

    public GuideDownConfBean getGuide_down_conf() {
        return guide_down_conf;
    }

    public void setGuide_down_conf(GuideDownConfBean guide_down_conf) {
        this.guide_down_conf = guide_down_conf;
    }

    private GuideShowConfBean guide_show_conf;
    private GuideDownConfBean guide_down_conf;
    private VipConfig vip_config;

    public VipConfig getVip_config() {
        return vip_config;
    }

    public void setVip_config(VipConfig vip_config) {
        this.vip_config = vip_config;
    }



    /**
     * Static nested class, so it can be created without a DisparkInfo instance.
     */
    public static class VipConfig {
        int status;
        String title, icon, button;
        public int getStatus() {
            return status;
        }

        public int getLogin_state() {
            return login_state;
        }
        public void setLogin_state(int login_state) {
            this.login_state = login_state;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTitle() {
            // Returns "" whenever title is blank, instead of the stored title. getIcon and
            // getButton have no such handling and may return null.
            if (TextUtils.isBlank(title)) {
                return "";
            }
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getButton() {
            return button;
        }

        public void setButton(String button) {
            this.button = button;
        }
        /**
         * popup has no initializer, so this returns null until setPopup is called.
         */
        public PopupData getPopup() {
            return popup;
        }

        public void setPopup(PopupData popup) {
            this.popup = popup;
        }

        private PopupData popup;
        /**
         * login_state starts at 0; status has no initializer and is 0 as well.
         */
        int login_state = 0;

    }

    /**
     * Static nested like VipConfig; holds an int state plus title and url strings.
     */
    public static class PopupData {

        int state;
        String title;

        public int getState() {
            return state;
        }

        /**
         * Applies the same blank check as VipConfig.getTitle and returns "" for a blank title;
         * getUrl returns url as stored, null included.
         */
        public String getTitle() {
            if (TextUtils.isBlank(title)) {
                return "";
            }
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setState(int state) {
            this.state = state;
        }

        String url;

    }

    /**
     * Declared without static, so each Bundel belongs to an enclosing DisparkInfo instance; code
     * outside this class must create one through an existing DisparkInfo, as in info.new Bundel().
     */
    public class Bundel {
        String type, url;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
