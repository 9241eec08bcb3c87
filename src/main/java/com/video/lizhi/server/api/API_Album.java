/*
 * Sends the POST requests for special-topic collections: a paged topic list, a paged detail for
 * one topic, and a newer detail fetched by topic id alone. Each public method fills a fresh
 * parameter map, builds the full address through getRealUrl, and hands both to HttpUtils with the
 * default cache mode, so results reach the caller only through its callback.
 */
package com.video.lizhi.server.api;

import com.lzy.okgo.cache.CacheMode;
import com.nextjoy.library.net.ResponseCallback;
import com.video.lizhi.server.net.HttpMethod;
import com.video.lizhi.server.net.HttpUtils;
import com.video.lizhi.server.net.ServerAddressManager;

import java.util.HashMap;

/**
 * 合集接口
 */
public class API_Album {

    /**
     * 获取专题列表
     */
    private static final String GET_ALBUM_LIST = "news/special/index ";

    /**
     * 获取专题详情
     */
    private static final String GET_ALBUM_DETAIL = "news/special/detail";

    /**
     * 新合集详情
     */
    private static final String GET_ZT_DATA = "/news/special/newdetail";

    private static volatile API_Album api;

    /**
     * Lazily creates the shared instance. The outer check skips locking once the instance exists,
     * the inner check stops two racing threads from each building one, and the volatile field
     * makes the finished object visible to all threads.
     */
    public static API_Album ins() {
        if (api == null) {
            synchronized (API_Album.class) {
                if (api == null) {
                    api = new API_Album();
                }
            }
        }
        return api;
    }


    /**
     * 获取专题列表
     *
     * @param tag
     * @param page
     * @param callback
     */
    public void getAlbumList(String tag, int page, ResponseCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(GET_ALBUM_LIST), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 获取专题详情
     *
     * @param tag
     * @param page
     * @param specialId
     * @param callback
     */
    public void getAlbumDetail(String tag, int page, String specialId, ResponseCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("special_id", specialId);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(GET_ALBUM_DETAIL), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 根据ID获取合集详情
     *
     * @param tag
     * @param specialId
     * @param callback
     */
    public void getNewAlbumDetail(String tag, String specialId, ResponseCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("special_id", specialId);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(GET_ZT_DATA), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * Joins by plain concatenation with no separator added, so the result is the game base address
     * immediately followed by the given path.
     */
    private String getRealUrl(String url) {
        return ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME + url;
    }

}
