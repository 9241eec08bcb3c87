/*
 * Wraps the store endpoints under the tiktok/index path: daily and live recommendations per
 * column, category and sub-column tabs, a sorted live list, section and activity pages, hot
 * searches, and goods search with an optional price range. Every method builds a new map of the
 * request's fields, sends it by POST to the game base address via getRealUrl, and answers through
 * a string callback. Requests are independent; the class holds only the shared singleton
 * reference.
 */
package com.video.lizhi.server.api;

import com.lzy.okgo.cache.CacheMode;
import com.nextjoy.library.net.StringResponseCallback;
import com.video.lizhi.server.net.HttpMethod;
import com.video.lizhi.server.net.HttpUtils;
import com.video.lizhi.server.net.ServerAddressManager;

import java.util.HashMap;

/**
 * 抖款
 */

public class API_DouStore {
    // 每日推荐
    private static final String dou_hom_recommend = "tiktok/index/dailyRecommend";
    // 直播 /tiktok/index/dailyliveRecommend
    private static final String dou_hom_live_recommend = "tiktok/index/dailyliveRecommend";
    // 分类
    private static final String dou_hom_list_tab = "tiktok/index/goodsCat";
    // 直播
    private static final String dou_hom_list_live_tab = "tiktok/index/liveList";
    // 热搜 /tiktok/index/searchHot
    private static final String search_hom_hot = "tiktok/index/searchHot";
    // 搜索商品 / 筛选商品列表
    private static final String SearchGoods = "tiktok/index/searchGoods";

    // 二级分类
    private static final String columns_tab = "tiktok/index/columns";
    // 商铺性趣
    private static final String dou_hom_title_page = "tiktok/index/sectionByColumn";
    // 活动页
    private static final String activity_spik = "/tiktok/index/activity";
    // 活动
    private static final String acyivity_list ="/tiktok/index/sectionListByColumn";

    /**
     * Volatile reference for the double-checked locking in ins(), so a second thread never sees a
     * half-built instance.
     */
    private static volatile API_DouStore api;

    /**
     * Returns the one shared instance, building it under the class lock the first time and
     * skipping the lock afterward.
     */
    public static API_DouStore ins() {
        if (api == null) {
            synchronized (API_DouStore.class) {
                if (api == null) {
                    api = new API_DouStore();
                }
            }
        }
        return api;
    }

    /**
     * 首页推荐页面
     *
     * @param tag
     * @param callback
     */
    public void douHomRecommend(String tag, String column_id, StringResponseCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        // column_id is forwarded as given, so a null value is stored in the map as a null entry.
        params.put("column_id", column_id);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(dou_hom_recommend), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * Same shape as douHomRecommend but posts to the live recommendation path.
     */
    public void douLiveHomRecommend(String tag, String column_id,StringResponseCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("column_id", column_id);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(dou_hom_live_recommend), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 首页推荐页面分类
     *
     * @param tag
     * @param callback
     */
    public void getListTab(String tag, StringResponseCallback callback) {
        // No filter fields: the category tabs are requested with an empty map.
        HashMap<String, Object> params = new HashMap<>();
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(dou_hom_list_tab), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 二级分类
     *
     * @param tag
     * @param callback
     */
    public void getColumns(String tag, StringResponseCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(columns_tab), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 直播更多
     *
     * @param tag
     * @param callback
     */
    public void getliveList(String tag,int sort,int sort_type,int page, StringResponseCallback callback) {
        // Sort field, sort direction and page are sent as Integer values exactly as passed,
        // without range checks.
        HashMap<String, Object> params = new HashMap<>();
        params.put("sort", sort);
        params.put("sort_type", sort_type);
        params.put("page", page);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(dou_hom_list_live_tab), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 商铺性趣接口
     *
     * @param tag
     * @param callback
     */
    public void douHomTitlePage(String tag, String column_id, StringResponseCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("column_id", column_id);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(dou_hom_title_page), tag, params, CacheMode.DEFAULT, true, callback);
    }
    /**
     * Hot searches are scoped by column_id, the same key the recommendation and section requests
     * use.
     */
    public void getHotSearch(String tag,String column_id, StringResponseCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("column_id",column_id);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(search_hom_hot), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * Goods search without a price range; searchGoodsPrice posts to the same path and adds price
     * bounds.
     */
    public void searchGoods(String tag,  String first_cids,int search_type,int order_type,int page, StringResponseCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("first_cids",first_cids);
        params.put("search_type",search_type);
        params.put("order_type",order_type);
        params.put("page",page);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(SearchGoods), tag, params, CacheMode.DEFAULT, true, callback);
    }
    /**
     * start_price and end_price are renamed to price_min and price_max in the request. For
     * example, 10 and 50 send price_min=10 and price_max=50 along with the other search fields.
     */
    public void searchGoodsPrice(String tag,String first_cids,int search_type,int order_type,int page,int start_price,int end_price, StringResponseCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("first_cids",first_cids);
        params.put("search_type",search_type);
        params.put("order_type",order_type);
        params.put("price_min",start_price);
        params.put("price_max",end_price);
        params.put("page",page);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(SearchGoods), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 活动页
     *
     * @param tag
     * @param materialid
     * @param callback
     */
    public void goActivitySpik(String tag, String materialid, StringResponseCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        // The parameter materialid is sent under the key material_id.
        params.put("material_id", materialid);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(activity_spik), tag, params, CacheMode.DEFAULT, true, callback);
    }
    /**
     * Activity sections for a column; unlike goActivitySpik, this request is keyed by column_id
     * rather than material_id.
     */
    public void getActivityList(String tag,String column_id, StringResponseCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("column_id", column_id);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(acyivity_list), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * Appends the path to the game base address by plain concatenation.
     */
    private String getRealUrl(String url) {
        return ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME + url;
    }
}
