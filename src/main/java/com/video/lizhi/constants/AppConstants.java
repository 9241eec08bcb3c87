/*
 * Collects shared constants: int codes and small numbers, a timeout, ratios, and many string keys
 * that the existing comments group by channel, request, ad, sharing, user level and danmu
 * settings. The class has no methods or state. Each field is a public static final compile-time
 * constant, which Java copies into every class that reads it, so after a value changes every
 * reader must be rebuilt or it keeps the old value. Many ints share a value: VALUE_1, INDEX_1,
 * STEP_1, OPTION_1 and STATE_1 are all 1, so they compare equal to each other.
 */
package com.video.lizhi.constants;

public class AppConstants {

    /**
     * The CODE_ constants are plain ints compared by value. CODE_100 and VALUE_100 hold the same
     * number, so they cannot both label cases in one switch statement, because Java rejects
     * duplicate case labels.
     */
    public static final int CODE_102 = 102;
    public static final int CODE_103 = 103;
    public static final int CODE_104 = 104;
    public static final int CODE_100 = 100;
    public static final int VALUE_100 = 100;
    public static final int VALUE_360 = 360;



    public static final String TJ_CODE = "C_TJ";

    // 渠道参数
    public static final String CHANNEL_ID = "CHID";
    // http请求信息 tag
    public static final String HTTP_LOG_TAG = "D/http";
    public static final String HTTP_CACHE = "http_cache";

    /**
     * VALUE_1 to VALUE_8 run from 1 with no gap, so VALUE_n equals n. A switch over them matches
     * by number, not by which name the caller used.
     */
    public static final int VALUE_1 = 1;
    public static final int VALUE_2 = 2;
    public static final int VALUE_3 = 3;
    public static final int VALUE_4 = 4;
    public static final int VALUE_5 = 5;
    public static final int VALUE_6 = 6;
    public static final int VALUE_7 = 7;
    public static final int VALUE_8 = 8;
    public static final int VALUE_60 = 60;

    public static final int INDEX_1 = 1;
    public static final int INDEX_2 = 2;
    public static final int INDEX_3 = 3;
    public static final int INDEX_4 = 4;
    public static final int INDEX_5 = 5;
    public static final int INDEX_6 = 6;
    public static final int INDEX_7 = 7;

    /**
     * STEP_ jumps from 2 to 4, so this group has no constant for 3; a 3 has to come from VALUE_3
     * or INDEX_3.
     */
    public static final int STEP_1 = 1;
    public static final int STEP_2 = 2;
    public static final int STEP_4 = 4;

    public static final int OPTION_1 = 1;
    public static final int OPTION_2 = 2;

    public static final int STATE_1 = 1;
    public static final int STATE_2 = 2;



    // 30秒
    public static final long TIMEOUT_30S = 30 * 1000;

    // token的路径
    public static final String NG_TOKEN_URI = "ng_token_uri";
    // list界面的url
    public static final String NG_LIST_URI = "ng_list_uri";
    public static final String JUMP_H5 = "jump_h5";
    //播放器跳转参数
    public static final String NG_PLAY_PARAM_URI = "ng_play_param_uri";
    //host列表
    public static final String NG_HOST_LIST = "ng_host_list";
    //API的前缀
    public static final String NG_BASE_URL = "ng_base_url";
    //设备类型
    public static final String NG_PHONE_TYPE = "ng_phone_type";
    //广告版本号
    public static final String NG_AD_VERSION = "ng_ad_version";
    //程序ID
    public static final String NG_APP_ID = "ng_app_id";

    // 版本号
    public static final String NG_VERSION_CODE = "ng_version_code";

    // api_token id
    public static final String NG_API_TOKEN_ID = "ng_api_token_id";

    // api_token
    public static final String NG_API_TOKEN = "ng_api_token";

    //websocket 时间
    public static final String NG_WS_TIME = "ng_wstime";



    /**
     * The key is the literal, not the field name, and the two are spelled differently here.
     * Renaming the field is harmless, while editing the literal changes the key that every user of
     * the constant gets.
     */
    public static final String USER_SCROLL_HIT = "user_srcoll_hit";//滑动提示
    public static final String USER_SCROLL_HIT_PAGE2 = "user_srcoll_hit_page2";//第二页滑动提示

    public static final String AD_INFO_COUNT = "ad_info_count";//信息列表广告位置
    public static final String AD_DETAIL_COUNT = "ad_detail_count";//详情列表广告位置
    public static final String AD_LOAD_FEED_COUNT = "ad_load_feed_count";
    public static final String AD_SELECT = "ad_select";

    /**
     * This is an int equal to 1, the same number as VALUE_1, VALUE_1_O and VALUE_1_R, so all four
     * are interchangeable in comparisons.
     */
    public static final int VALUE_1_L = 1;

    public static final String AD_HOME = "AD_HOM";
    public static final String AD_HOME_NUM = "AD_HOM_NUM";//广告序列
    public static final String AD_GDT_SWITCH = "ad_gdt_switch";//广点通广告开关
    public static final String AD_CSJ_SWITCH = "ad_csj_switch";//穿山甲广告开关

    public static final String USER_ID_KEY = "uid";

    public static final String ROOM_ID_KEY = "roomid";

    public static final String FROM_TYPE_KEY = "from_type";

    public static final String TYPE_KEY = "type";

    public static final String TYPE_ID_KEY = "typeId";

    public static final String COLUMN_ID_KEY = "columnId";

    public static final String SPECIAL_ID_KEY = "specialId";

    /**
     * TITLE_KEY and TITLE further down both hold "title", so they name one and the same key and
     * either constant can be used for it.
     */
    public static final String TITLE_KEY = "title";

    public static final String IMAGE_KEY = "image";
    public static final String MSG_TYPE_KEY = "msg_type";

    public static final int VALUE_1_O  = 1;

    public static final int VALUE_3_O  = 3;

    public static final String WIFI_REMIND = "wifi_remind";//wifi提醒
    public static final String WIFI_IS_REMIND = "wifi_is_remind";
    public static final String FONT = "font";

    public static final String FONT_BIG = "big";
    public static final String FONT_MIDDLE = "middle";
    public static final String FONT_SMALL = "small";

    public static final String NINE_SHOW_LIST_TYPE = "nine_show_list_type";

    /**
     * VALUE_0_P and VALUE_0_S are both 0, and VALUE_2_Q is 2, the same number as VALUE_2.
     */
    public static final int VALUE_0_P = 0;
    public static final int VALUE_2_Q = 2;
    public static final String CAT_TYPE = "cat_type";

    public static final int VALUE_0_S  = 0;
    public static final int VALUE_1_R  = 1;

    public static final String BIZ_TYPE = "biz_type";

    /**
     * These two numbers equal Android's ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE (0) and
     * SCREEN_ORIENTATION_PORTRAIT (1).
     */
    public static final int SCREEN_ORIENTATION_LANDSCAPE = 0;
    public static final int SCREEN_ORIENTATION_PORTRAIT = 1;

    public static final String OPERATOR_REMIND = "OPERATOR_RAMIND";
    public static final String OPERATOR_DOWNLOAD = "OPERATOR_DOWLOAD";
    public static final String WHETHER_PROMPT = "WHETHER_PROMPT";
    public static final String MAIN_MESSENGER = "main_messeger";
    public static final String MAIN_TURN_TABLE= "main_turn_table";
    public static final String PUBLIC_ENTRY= "public_entry";
    public static final String PUBLIC_BOX_LIST= "public_boxlist";
    public static final String MAIN_MESSENGER_DIE = "main_messeger_die";
    public static final String PARTY_LAYER = "party_layer";
    public static final String MAKE_LIVE = "MAKE_LIVE";

    /**
     * Unlike the short keys around it, this literal is a dotted, package-style name, the usual
     * form for an Android Intent action string, which is meant to be unique across installed apps.
     */
    public static final String SCREEN_LIVE_ACTION = "com.nextjoy.gamefy.SCREEN_LIVE_ACTION";

    public static final String SHARE_URL = "share_url";
    public static final String SHARE_TITLE = "share_title";
    public static final String SHARE_NEWS = "share_news";
    public static final String SHARE_DYNAMIC = "share_dynamic";
    public static final String SHARE_VIDEO = "share_video";
    public static final String TITLE = "title";

    public static final String VIDEO_LIVE_FY = "VIDEO_LIVE_FY";

    public static final String IMAGE_PICK_PATH = "image_pick_path";

    public static final String IS_SHOW_AD_DOWN_DIALOG = "is_show_ad_down_dialog";

    public static final String VIDEO_DETAIL = "VIDEO_DETAIL";
    public static final String VIDEO_SMALL = "VIDEO_SMALL";
    public static final String VIDEO_COMPETITION = "VIDEO_COMPETITION";

    public static final String TAB_USER_SETTING_KEY = "tab_user_seeting_key";
    public static final String TAB_USER_SETTING_STRING = "tab_user_seeting_string";
    public static final String TAB_USER_SETTING_BOOLEAN = "tab_user_seeting_boolen";

    public static final String SYSTEM_STYLE = "system_style";
    public static final String SPLASH_IMAGE_RESULT = "splash_image_result";
    public static final String IS_NEED_LOGIN = "is_need_login";
    public static final String IS_NEED_PHONE = "is_need_phone";

    public static final String TAGS = "tags";
    public static final String LIVE_URL = "live_url";
    public static final String SHARE_TID = "share_tid";
    public static final String TRANSLATE_JSON = "translate_json";

    public static final String APP_LOCK = "applock";

    public static final String VIDEO_TYPE = "video_type";
    public static final String VIDEO_SWITCH = "video_switch";
    public static final String DOWNLOAD_VIDEO = "download_video";
    public static final String ARTICLE_CLICKED = "article_clicked";

    //域名
    public static final String DOMAIN_HOST = "do_main_host";
    public static final String DOMAIN_INIT_HOST = "do_main_init_host";

    //等级信息：
    public static final String KING = "king";
    /**
     * The level names are independent strings, and nothing here orders them, so any ranking among
     * them has to come from the code that reads them.
     */
    public static final String EMPEROR = "emperor";
    public static final String DUKE = "duke";
    public static final String EARL = "earl";
    public static final String MARQUIS = "marquis";
    public static final String BARON = "baron";
    public static final String VISCOUNT = "viscount";

    public static final String MANAGER = "manager";
    public static final String ANCHOR = "anchor";
    public static final String NOBLE = "noble";
    public static final String BADGE = "badge";

    public static final String NO_DISTURB = "no_distur";
    public static final String AUTO_PLAY_NEXT = "auto_play_next";
    public static final String AUTO_IS_TEST = "auto_istest";
    public static final String AUTO_DEV = "auto_dev";
    public static final String AUTO_DEBUG = "auto_debug";
    public static final String IS_NOTIFY = "is_notify";
    public static final String TEST_DOWNLOAD = "test_dowload";
    public static final String HOME_RETURN_AD = "hom_retrun_ad";
    public static final String COPYRIGHT_NOTICE = "copyright_notice";
    public static final String MY_AD = "my_ad";
    public static final String COMMENT_OBJECT = "comment_object";
    public static final String USER_OBJECT = "user_obj";
    public static final String NEWS_ID = "newsid";
    public static final String PHONE_NUM = "phone_num";
    public static final String PHONE_SMS_CODE = "phone_smscode";
    public static final String LIVE_OBJECT = "live_object";

    public static final String VIDEO_OBJECTION_HELP = "VIDEO_OBJECTION_HELP";
    public static final String VIDEO_DEF = "VideoDef";
    public static final String FRAME_RATE = "framerate";
    public static final String BITRATE = "bitrate";
    public static final String RESOLUTION = "resolution";
    public static final String WEB_URL = "web_url";

    /**
     * These literals are camelCase while most neighbours are snake_case. A lookup must use the
     * exact literal, since string matching is case-sensitive.
     */
    public static final String LINK_URL = "linkUrl";
    public static final String NEW_ID = "newId";

    public static final String MSG_TYPE = "msgType";
    public static final String BODY = "body";
    public static final String LEVEL = "level";
    public static final String WEB_IS_AD = "web_is_ad";
    public static final String WEB_IMAGE = "web_img";
    public static final String SEARCH_DATE_LIST = "search_date_list";
    public static final String THIRD_PLATFORM = "third_platform";
    public static final String RESULT_CODE = "result_code";

    public static final String GT_TASK = "gttask";
    public static final String GT_ACTION = "gtaction";
    public static final String VIDEO_OBJECT = "video_object";
    public static final String CATEGORY_OBJECT = "category_object";
    public static final String GAME_OBJECT = "game_obj";
    public static final String COMMUNITY_OBJECT = "community_obj";
    public static final String KEYWORD = "keyword";
    public static final String PUSH_EXTRA = "push_extra";
    public static final String IS_FROM_PUSH = "isFromPush";
    public static final String IS_TRACE_UP = "isTraceup";
    /**
     * IS_TRACE_UP_2 holds the same literal as IS_TRACE_UP, so the two names stand for one key and
     * equals treats them as the same string.
     */
    public static final String IS_TRACE_UP_2 = "isTraceup";

    public static final String VIDEO_HISTORY = "video_history";
    public static final String VIDEO_SEEK_LIST = "video_seeklist";
    public static final String VIDEO_OBJECTION_LIST = "video_objection_list";
    public static final String FROM_NINEXIU = "from_ninexiu";

    public static final String USER_PRIVACY = "user_privacy";

    public static final int CODE_12004 =12004;
    public static final int CODE_13002 =13002;
    public static final int CODE_13003 =13003;
    public static final int CODE_13004 =13004;

    /** 比例 */
    public final static int RATIO_1 = 1;
    public final static int RATIO_2 = 2;
    public final static int RATIO_3 = 3;
    /**
     * The division is written with 2.0 and 3.0 so it happens in double and yields about 0.667;
     * with int literals, 2/3 would truncate to 0.
     */
    public final static double RATIO_TWO_THIRDS =2.0/3.0;
    /**
     * This is a double, so multiplying an int size by it gives a double, for example 1000 * 0.4 =
     * 400.0, which needs a cast to get back an int.
     */
    public final static double RATIO_FORTY  = 0.4;

    /** 弹幕 */
    public final static String DANMU_TEXT_SIZE = "danmu_textsize";
    /**
     * Only the literal is the key, and it differs from the field name here, so leave the literal
     * unchanged when renaming the field.
     */
    public final static String DANMU_TEXT_ALPHA = "danmu_texttouming";
    public final static String DANMU_POSITION = "danmu_weizhi";
    public final static String DANMU_GESTURE = "danmu_shoushi";
    public final static String DANMU_AUTO = "danmu_auto";
    public final static String DANMU_SMALL_WINDOW = "danmu_small_window";
    public final static String DANMU_BACKGROUND = "danmu_houtai";
}
