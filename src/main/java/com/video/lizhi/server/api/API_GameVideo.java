/*
 * Fetches video content from the game base address: the tab and filter lists that drive browsing,
 * the home feed, detail and related items, like, unlike and collect actions, hot lists, and
 * download link lists. Each public method builds a fresh map of request fields, resolves its path
 * with getRealUrl and posts it through HttpUtils with the default cache mode, replying through a
 * ResponseCallback. Two tab requests also read shared app state: a stored applock preference and
 * the static version flags on SplashActivity. Their bodies therefore depend on what was set before
 * the call.
 */
package com.video.lizhi.server.api;

import com.lzy.okgo.cache.CacheMode;
import com.nextjoy.library.net.ResponseCallback;
import com.video.lizhi.future.main.acitivity.SplashActivity;
import com.video.lizhi.server.net.HttpMethod;
import com.video.lizhi.server.net.HttpUtils;
import com.video.lizhi.server.net.ServerAddressManager;
import com.video.lizhi.utils.PreferenceHelper;

import java.util.HashMap;

public class API_GameVideo {
    /**
     * 首页获取数据
     */
    private static final String GAME_LIST = "news/index/list";


    /**
     * 详情页获取影片详情
     */
    private static final String VIDEO_DETAIL = "news/detail/info";


    /**
     * 替换影片app地址
     */
    private static final String VIDEO_URL = "news/detail/playlink";


    /**
     * 详情点赞
     */
    private static final String VIDEO_LIKE = "collect/hitlike/like";

    /**
     * 详情取消点赞
     */
    private static final String VIDEO_UNLIKE = "collect/hitlike/del";

    /**
     * 详情收藏
     */
    private static final String VIDEO_COLLECT = "collect/collect/docollect";

    /**
     * 详情—影视相关推荐
     */
    private static final String VIDEO_RELATED = "news/index/related";

    /**
     * 详情—影视下载筛选选项
     */
    private static final String VIDEO_FILTER = "drama/movie/filterConList";


    /**
     * 热播列表
     */
    private static final String VIDEO_HOT_LIST = "drama/movie/tvListBySection";

    /**
     * 影视tab列表
     */
    private static final String VIDEO_TV_TAB_LIST = "news/tv/columns";

    /**
     * 影视tab列表类型
     */
    private static final String VIDEO_TV_TAB_GETNEWSTIMES = "/news/tv/getNewsTimes";

    /**
     * 豆瓣tab列表
     */
    private static final String VIDEO_TV_DOUBAN_TAB_LIST = "news/douban/column";

    /**
     * 筛选视频列表
     */
    private static final String VIDEO_TV_FILTER_LIST = "drama/movie/tvListByFilterCon";

    /**
     * 正片全集详情
     */
    private static final String VIDEO_DOWNLOAD_LIST = "drama/movie/mplSurlList";

    /**
     * 正片全集详情
     */
    private static final String VIDEO_DOWNLOAD_PL = "drama/movie/plIsdownList";

    /**
     * 正片单集详情
     */
    private static final String VIDEO_DOWNLOAD_PL_NEW = "/drama/movie/plIsdownInfo";

    /**
     * Volatile so the double-checked locking in ins() publishes a fully built instance to every
     * thread.
     */
    private static volatile API_GameVideo api;

    /**
     * Lazy single instance: the unlocked check serves later calls cheaply, and the locked re-check
     * stops a race from creating two.
     */
    public static API_GameVideo ins() {
        if (api == null) {
            synchronized (API_GameVideo.class) {
                if (api == null) {
                    api = new API_GameVideo();
                }
            }
        }
        return api;
    }

    // ======================================= talk about video =========================================

    /**
     * 获取影视tab列表
     *
     * @param tag
     * @param callback
     */
    public void getVideoTabList(String tag, ResponseCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        // applock comes from stored preferences and falls back to 0 when none was ever saved, so
        // the key is always present.
        params.put("applock", PreferenceHelper.ins().getIntShareData("applock", 0));
        // force is added only when SplashActivity.isWithVersion is true at call time, and it
        // carries SplashActivity.withVersionNumber; otherwise the key is absent rather than sent
        // empty.
        if (SplashActivity.isWithVersion) {
            params.put("force", SplashActivity.withVersionNumber);
        }
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(VIDEO_TV_TAB_LIST), tag, params, CacheMode.DEFAULT, true, callback);
    }
    /**
     * Requests the tab list types with an empty body and, unlike getVideoTabList, without applock
     * or force.
     */
    public void getVideoTabListType(String tag,ResponseCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(VIDEO_TV_TAB_GETNEWSTIMES), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 获取豆瓣影视tab列表
     *
     * @param tag
     * @param callback
     */
    public void getDoubanVideoTabList(String tag, ResponseCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Same conditional force field as getVideoTabList, but no applock value is sent here.
        if (SplashActivity.isWithVersion) {
            params.put("force", SplashActivity.withVersionNumber);
        }
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(VIDEO_TV_DOUBAN_TAB_LIST), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 筛选标签列表
     *
     * @param tag
     * @param params
     * @param page
     * @param callback
     */
    public void getFilterTVList(String tag, HashMap<String, String> params, int page, ResponseCallback callback) {
        // The caller's filter map is copied into a new map, so adding page does not alter the
        // caller's map.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.putAll(params);
        // Put after putAll, so page overrides any page the filters carried. Filters {area=1,
        // page=5} with page 2 send area=1 and page=2.
        hashMap.put("page", page);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(VIDEO_TV_FILTER_LIST), tag, hashMap, CacheMode.DEFAULT, true, callback);
    }

    // ======================================= talk about video detail =========================================

    /**
     * 综合页面获取游戏推荐列表
     *
     * @param tag
     * @param firstNewsId
     * @param lastnewsId
     * @param callback
     */
    public void getGameList(String tag, String firstNewsId, String lastnewsId, ResponseCallback callback) {
        // Both ids are forwarded as given, and either may be null, since HashMap stores null
        // values.
        HashMap<String, Object> params = new HashMap<>();
        params.put("first_news_id", firstNewsId);
        params.put("last_news_id", lastnewsId);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(GAME_LIST), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 详情页获取影片详情
     *
     * @param tag
     * @param newsId
     * @param callback
     */
    public void getGameVideoDetail(String tag, String newsId, ResponseCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("news_id", newsId);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(VIDEO_DETAIL), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 验证是否是app地址
     *
     * @param tag
     * @param webUrl
     * @param callback
     */
    public void getGameVideoUrl(String tag, String webUrl, ResponseCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("web_url", webUrl);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(VIDEO_URL), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 详情页获取相关推荐
     *
     * @param tag
     * @param newsId
     * @param callback
     */
    public void getGameVideoRelated(String tag, String newsId, ResponseCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("news_id", newsId);
        // Related recommendations reuse the same news_id key as the detail request, so one id
        // serves both calls.
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(VIDEO_RELATED), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 收藏和取消收藏
     *
     * @param tag
     * @param newsId
     * @param type
     * @param callback
     */
    public void getGameVideoCollect(String tag, String newsId, int type, ResponseCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        // type is sent as passed with no check of its value; os is always the fixed string "1".
        params.put("news_id", newsId);
        params.put("type", type);
        params.put("os", "1");
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(VIDEO_COLLECT), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 点赞
     *
     * @param tag
     * @param newsId
     * @param callback
     */
    public void getGameVideoLike(String tag, String newsId, ResponseCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Liking takes a single news_id, while unliking below sends news_ids under a plural key.
        params.put("news_id", newsId);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(VIDEO_LIKE), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 取消点赞
     *
     * @param tag
     * @param newsIds
     * @param callback
     */
    public void getGameVideoUnLike(String tag, String newsIds, ResponseCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("news_ids", newsIds);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(VIDEO_UNLIKE), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 获取影视相关筛选
     *
     * @param tag
     * @param callback
     */
    public void getVideoFilterList(String tag, ResponseCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        // The download filter options take no parameters, so an empty map is sent.
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(VIDEO_FILTER), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 商城热播列表
     *
     * @param tag
     * @param callback
     */
    public void getHotTVList(String tag, int page, String sectionId, ResponseCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        // section_id and page are sent as given, page as an Integer.
        params.put("section_id", sectionId);
        params.put("page", page);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(VIDEO_HOT_LIST), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 下载全集
     *
     * @param tag
     * @param plId
     * @param defRank
     * @param callback
     */
    public void downloadPLList(String tag, String plId, String defRank, ResponseCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        // plId and defRank are sent under pl_id and def_rank, both as strings without validation.
        params.put("pl_id", plId);
        params.put("def_rank", defRank);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(VIDEO_DOWNLOAD_LIST), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 下载单集
     *
     * @param tag
     * @param newsId
     * @param plId
     * @param callback
     */
    public void downloadPL(String tag, String newsId, String plId, ResponseCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("news_id", newsId);
        params.put("pl_id", plId);
        // Single-episode download posts news_id with pl_id to the per-item info path.
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(VIDEO_DOWNLOAD_PL_NEW), tag, params, CacheMode.DEFAULT, true, callback);
    }


    /**
     * Joins the game base address and the path by plain concatenation.
     */
    private String getRealUrl(String url) {
        return ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME + url;
    }
}
