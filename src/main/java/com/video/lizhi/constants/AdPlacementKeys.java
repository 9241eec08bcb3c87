/*
 * Defines string constants that name ad placements, one per screen or slot, and has no behavior of
 * its own. Each value is a compile-time constant, so Java copies it into every class that reads
 * it, and those classes must be recompiled after a literal changes.
 */
package com.video.lizhi.constants;

/**
 * 广告位字段
 **/
public class AdPlacementKeys {
    public static final String AD_EXIT_APP = "adExitApp";        //退出应用

    public static final String AD_SHUA_YI_SHUA_DRAW = "adShuaYiShuaDraw";  //刷一刷

    public static final String AD_ALL_VIDEO = "adAllVideo";      //全部视频列表
    /**
     * The literal is the one above with V appended, so the two are separate keys that differ only
     * in that last letter.
     */
    public static final String AD_ALL_VIDEO_V = "adAllVideoV";

    public static final String AD_SEARCH = "adSearch";      //搜索页

    public static final String AD_HOME_LIST_RECOMMEND = "adHomeListRecommend";      //首页--列表推荐
    public static final String AD_HOME_LIST_RECOMMEND_V = "adHomeListRecommendV";
    public static final String AD_SHUA_LIST_RECOMMEND = "adShuaListRecommend";      //刷一刷--列表推荐
    public static final String AD_SHUA_LIST_RECOMMEND_V = "adShuaListRecommendV";

    public static final String AD_EPSI = "adEpsi";      //剧集页
    public static final String AD_USER_CENTER = "adUsercenter";      //个人中心

    public static final String AD_VIDEO_PLAY_V = "adVideoPlayV";
    public static final String AD_VIDEO_PLAY = "adVideoPlay";      //视频页

    public static final String AD_COLUMN_V = "adColumnV";
    public static final String AD_COLUMN = "adColumn";      //专栏

    public static final String AD_BANNER = "adBanner";      //Banner
    public static final String AD_SPLASH = "adSplash";      //闪屏


    public static final String AD_TABLE_PLAQUE = "adTablePlaque";  //插屏广告位
    public static final String AD_DETAIL_RECOMMEND = "adDetailRecommend";  // 详情--推荐
    public static final String AD_DETAIL_RECOMMEND_V = "adDetailRecommendV";
    /**
     * The literal mixes upper and lower case, and String.equals is case-sensitive, so "adcheckusb"
     * would not match it.
     */
    public static final String AD_CHECK_USB = "adCheckUSB";  // USB检测
    public static final String AD_PLAY_PAUSE = "adPlayPause";  // 播放器暂停

    public static final String AD_LOCK_SCREEN = "adLockScreen";  // 锁屏页
    public static final String AD_LOCK_SCREEN_V = "adLockScreenV";

    public static final String AD_JI_LI = "adJiLi";  // 激励广告
    /**
     * This carries the same comment as AD_JI_LI but has a different literal, so the two are
     * distinct keys and matching one never matches the other.
     */
    public static final String AD_STIMULATE = "adStimulate";  // 激励广告
    public static final String AD_DOWNLOAD = "adDownload";  //下载页

    public static final String AD_LETTER = "adLetter";  // 信笺
}
