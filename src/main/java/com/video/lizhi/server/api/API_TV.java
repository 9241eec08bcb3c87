/*
 * Requests a channel column's content and sends danmaku. The content covers the column's header,
 * section pages and video pages, guess-you-like and the follow-up calendar. Each method builds a
 * form map, empty where it has no arguments, and posts it through HttpUtils.connected with
 * CacheMode.DEFAULT to a path under ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME. Every reply
 * goes to the caller's StringResponseCallback. ins() returns one shared instance that holds no
 * state.
 */
package com.video.lizhi.server.api;

import com.lzy.okgo.cache.CacheMode;
import com.nextjoy.library.net.StringResponseCallback;
import com.video.lizhi.server.net.HttpMethod;
import com.video.lizhi.server.net.HttpUtils;
import com.video.lizhi.server.net.ServerAddressManager;

import java.util.HashMap;

/**
 * 影视频道接口: a column's header, its sections and videos, guess-you-like, the calendar and danmaku.
 */
public class API_TV {
    // 猜你喜欢
    private static final String GUESS_LIKE = "news/tv/guessLike";
    // 频道头部(导航、轮播)
    private static final String ITEM_LIST = "news/tv/itemList";
    // 频道栏目分页
    private static final String COLUMN_LIST = "news/tv/sectionList";
    // 频道影片分页
    private static final String LIST_BY_COLUMN = "news/tv/listByColumn";
    // 追更日历
    private static final String CALENDAR = "news/tv/calendar";
    // 发送弹幕
    private static final String SEND_DANMU = "news/danmu/send";

    /**
     * volatile is needed for the double-checked creation in ins().
     */
    private static volatile API_TV api;

    public static API_TV ins() {
        if (api == null) {
            synchronized (API_TV.class) {
                if (api == null) {
                    api = new API_TV();
                }
            }
        }
        return api;
    }

    /**
     * Picked from the history of the user whose token the request carries.
     */
    public void getGuessYouLike(String tag, StringResponseCallback callback) {
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(GUESS_LIKE), tag, new HashMap<String, Object>(), CacheMode.DEFAULT, true, callback);
    }

    /**
     * Takes columnId as an int, while the two paging calls take it as a String; all three send it
     * under the same column_id field.
     */
    public void getItemTVList(String tag, int columnId, StringResponseCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("column_id", columnId);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(ITEM_LIST), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * The two paging calls take page and columnId in opposite orders; because the types differ,
     * the compiler catches a swapped call.
     */
    public void getColumntList(String tag, int page, String columnId, StringResponseCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("column_id", columnId);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(COLUMN_LIST), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * Sends the same column_id and page fields as getColumntList, but to the path for the column's
     * videos instead of its sections.
     */
    public void getListbyColumnt(String tag, String columnId, int page, StringResponseCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("column_id", columnId);
        params.put("page", page);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(LIST_BY_COLUMN), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * Seven days centred on today, each with the videos updated on that weekday.
     */
    public void getCalendarList(String tag, StringResponseCallback callback) {
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(CALENDAR), tag, new HashMap<String, Object>(), CacheMode.DEFAULT, true, callback);
    }

    /**
     * The caller fills the map (news_id, playlink_num, progress, content, color, mode, fontsize).
     */
    public void sendDanmu(String tag, HashMap<String, Object> params, StringResponseCallback callback) {
        // The caller's map is sent as it is, with no copy made here, so its keys must already be
        // the server's field names.
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(SEND_DANMU), tag, params, CacheMode.DEFAULT, true, callback);
    }

    private String getRealUrl(String url) {
        return ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME + url;
    }
}
