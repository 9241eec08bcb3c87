/*
 * Holds start-up configuration as private fields, mostly int switches and URL strings. Every field
 * has a getter and setter that return or store it unchanged, and no method reads one field to
 * compute another. Several fields have nonzero defaults: applock, ADHG, is_load_jlad_Intercept,
 * is_ban_screenshots and is_tiktok start at 1, splashADtype at 2, and app_csj_isstart_deeplink at
 * true. An instance whose setters are never called therefore reports those values rather than zero
 * or false.
 */
package com.video.lizhi.server.entry;

public class APPInit_Info {
    private String umeng_weather_url, umeng_weather_desc, rotary_table_url, sign_table_url, float_table_url, integral_wall_url;
    /**
     * start_location has no initializer and so is 0 by Java's default; applock and ADHG start at
     * 1, appstyle and is_show_weather at 0.
     */
    private int start_location, applock = 1, appstyle = 0, ADHG = 1, is_show_weather = 0;

    public String getIntegral_wall_url() {
        return integral_wall_url;
    }

    public void setIntegral_wall_url(String integral_wall_url) {
        this.integral_wall_url = integral_wall_url;
    }

    public int getStart_sreen() {
        return start_sreen;
    }

    public void setStart_sreen(int start_sreen) {
        this.start_sreen = start_sreen;
    }

    /**
     * No initializer, so getStart_sreen returns 0 until setStart_sreen is called.
     */
    private int start_sreen;

    private boolean app_csj_isstart_deeplink = true;//是否可以支持csjdeeplink 跳转

    private String sign;

    public String getUmeng_weather_url() {
        return umeng_weather_url;
    }

    public void setUmeng_weather_url(String umeng_weather_url) {
        this.umeng_weather_url = umeng_weather_url;
    }

    public String getUmeng_weather_desc() {
        return umeng_weather_desc;
    }

    public void setUmeng_weather_desc(String umeng_weather_desc) {
        this.umeng_weather_desc = umeng_weather_desc;
    }

    public int getIs_show_weather() {
        return is_show_weather;
    }

    public void setIs_show_weather(int is_show_weather) {
        this.is_show_weather = is_show_weather;
    }

    /**
     * isloadrelese is backed by two accessor pairs, getIsLoadRelese/setIsLoadRelese and
     * getIsloadrelese/setIsloadrelese, which differ only in letter case and read and write this
     * one field; ask_news_reply_count starts at 0.
     */
    private int ask_news_reply_count=0,isloadrelese = 0;

    public String getSign_table_url() {
        return sign_table_url;
    }

    public void setSign_table_url(String sign_table_url) {
        this.sign_table_url = sign_table_url;
    }

    public String getFloat_table_url() {
        return float_table_url;
    }

    public void setFloat_table_url(String float_table_url) {
        this.float_table_url = float_table_url;
    }

    public String getSign() {
        return sign;
    }


    public void setSign(String sign) {
        this.sign = sign;
    }



    public int getAsk_news_reply_count() {
        return ask_news_reply_count;
    }

    public void setAsk_news_reply_count(int ask_news_reply_count) {
        this.ask_news_reply_count = ask_news_reply_count;
    }



    public String getRotary_table_url() {
        return rotary_table_url;
    }

    public void setRotary_table_url(String rotary_table_url) {
        this.rotary_table_url = rotary_table_url;
    }

    public boolean isApp_csj_isstart_deeplink() {
        return app_csj_isstart_deeplink;
    }

    public void setApp_csj_isstart_deeplink(boolean app_csj_isstart_deeplink) {
        this.app_csj_isstart_deeplink = app_csj_isstart_deeplink;
    }

    /**
     * is_ban_screenshots defaults to 1, while qutoutiao_applist and is_show_rotary_table default
     * to 0.
     */
    private int is_ban_screenshots = 1,//禁止截屏录屏
            qutoutiao_applist = 0;//是否调用趣头条获取应用列表
    private int is_show_rotary_table = 0;//是否展示转盘

    public int getIs_ban_screenshots() {
        return is_ban_screenshots;
    }

    public void setIs_ban_screenshots(int is_ban_screenshots) {
        this.is_ban_screenshots = is_ban_screenshots;
    }

    public int getIs_show_rotary_table() {
        return is_show_rotary_table;
    }

    public void setIs_show_rotary_table(int is_show_rotary_table) {
        this.is_show_rotary_table = is_show_rotary_table;
    }

    public int getQutoutiao_applist() {
        return qutoutiao_applist;
    }

    public void setQutoutiao_applist(int qutoutiao_applist) {
        this.qutoutiao_applist = qutoutiao_applist;
    }

    public int getAppstyle() {
        return appstyle;
    }

    public void setAppstyle(int appstyle) {
        this.appstyle = appstyle;
    }

    public int getStart_location() {
        return start_location;
    }

    public void setStart_location(int start_location) {
        this.start_location = start_location;
    }

    public int getApplock() {
        return applock;
    }

    public void setApplock(int applock) {
        this.applock = applock;
    }

    /**
     * xiaomi and huawei default to 0, splashADtype to 2 and is_load_jlad_Intercept to 1, so an
     * unset object does not report the 0 value that the trailing comment gives for the splash
     * switch.
     */
    private int xiaomi = 0, huawei = 0, splashADtype = 2, is_load_jlad_Intercept = 1;//开关广点通开屏 当为0则不开启 是否屏蔽jl广告

    /**
     * Same field as getIsloadrelese below; a value set through either setter is returned by both
     * getters.
     */
    public int getIsLoadRelese() {
        return isloadrelese;
    }

    public void setIsLoadRelese(int isloadrelese) {
        this.isloadrelese = isloadrelese;
    }

    public int getXiaomi() {
        return xiaomi;
    }

    public void setXiaomi(int xiaomi) {
        this.xiaomi = xiaomi;
    }

    public int getHuawei() {
        return huawei;
    }

    public void setHuawei(int huawei) {
        this.huawei = huawei;
    }

    public int getSplashADtype() {
        return splashADtype;
    }

    public void setSplashADtype(int splashADtype) {
        this.splashADtype = splashADtype;
    }

    public int getIs_load_jlad_Intercept() {
        return is_load_jlad_Intercept;
    }

    public void setIs_load_jlad_Intercept(int is_load_jlad_Intercept) {
        this.is_load_jlad_Intercept = is_load_jlad_Intercept;
    }

    /**
     * Reads the same isloadrelese field as getIsLoadRelese above, differing only in
     * capitalization; a rename of the field has to update both pairs.
     */
    public int getIsloadrelese() {
        return isloadrelese;
    }

    public void setIsloadrelese(int isloadrelese) {
        this.isloadrelese = isloadrelese;
    }

    public int getADHG() {
        return ADHG;
    }

    public void setADHG(int ADHG) {
        this.ADHG = ADHG;
    }


    /**
     * Defaults to 1, the value the trailing comment gives for showing.
     */
    private int is_tiktok = 1;//是否显示原生模板或者穿山甲模板 1 展示 2不展示

    public int getIs_tiktok() {
        return is_tiktok;
    }

    public void setIs_tiktok(int is_tiktok) {
        this.is_tiktok = is_tiktok;
    }
}
