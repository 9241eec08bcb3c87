/*
 * Fetches one page of comments for a news item by POST to the game base address. The single shared
 * instance comes from ins(), and the reply is delivered as a string through the caller's callback.
 */
package com.video.lizhi.server.api;

import com.lzy.okgo.cache.CacheMode;
import com.nextjoy.library.net.StringResponseCallback;
import com.video.lizhi.server.net.HttpMethod;
import com.video.lizhi.server.net.HttpUtils;
import com.video.lizhi.server.net.ServerAddressManager;

import java.util.HashMap;

public class API_Comment {

    /**
     * 获取评论列表
     */
    private static final String GET_COMMENT_LIST = "comment/index/comment_list";

    private static volatile API_Comment api;

    /**
     * Double-checked lazy creation; the volatile field lets other threads see the instance only
     * once it is fully built.
     */
    public static API_Comment ins() {
        if (api == null) {
            synchronized (API_Comment.class) {
                if (api == null) {
                    api = new API_Comment();
                }
            }
        }
        return api;
    }


    /**
     * 获取评论列表
     *
     * @param tag
     * @param newsId
     * @param page
     * @param callback
     */
    public void getCommentList(String tag, String newsId, int page, StringResponseCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("news_id", newsId);
        params.put("page", page);

        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(GET_COMMENT_LIST), tag, params, CacheMode.DEFAULT, true, callback);
    }


    /**
     * Concatenates the game base address and the relative path with no separator.
     */
    private String getRealUrl(String url) {
        return ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME + url;
    }

}
