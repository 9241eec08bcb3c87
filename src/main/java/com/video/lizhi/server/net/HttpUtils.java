/*
 * Wraps one singleton around the shared OkHttpClient from MyOKHttpClient. connected builds the
 * request from the method, the parameters and the optional headers, enqueues it, and turns the
 * reply or the failure into one deliver call. deliver posts to a Handler on the main looper, so
 * ResponseCallback runs on the UI thread whatever thread OkHttp answered on.
 */
package com.video.lizhi.server.net;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cache.CacheMode;
import com.nextjoy.library.net.ResponseCallback;
import com.video.lizhi.utils.MyOKHttpClient;

import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the app's requests on the app's one OkHttpClient and hands the server's envelope {code, msg, data, next} to the callback
 * on the main thread. A failed connection reaches the callback as code -1 with the error's message.
 */
public class HttpUtils {
    /**
     * volatile makes the double-checked lock in ins() publish a fully built instance. The second
     * null check inside the lock stops two threads that both saw null from each creating one.
     */
    private static volatile HttpUtils api;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static HttpUtils ins() {
        if (api == null) {
            synchronized (HttpUtils.class) {
                if (api == null) {
                    api = new HttpUtils();
                }
            }
        }
        return api;
    }

    /**
     * Null values are left out. With withHeaders the device headers and the user's token go along. The
     * CacheMode is OkGo's; DEFAULT, the only one used, means no cache, so isCache is always false.
     */
    public void connected(HttpMethod method, String url, String tag, HashMap<String, Object> params, CacheMode cacheMode, boolean withHeaders, final ResponseCallback callback) {
        // The tag is kept on the OkHttp Request, so each caller's TAG string travels with its
        // call.
        Request.Builder builder = new Request.Builder().tag(tag);
        if (method == HttpMethod.GET) {
            // HttpUrl.get throws IllegalArgumentException for a url that is not http or https,
            // before anything is sent.
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                if (e.getValue() != null) urlBuilder.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
            builder.url(urlBuilder.build());
        } else {
            FormBody.Builder body = new FormBody.Builder();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                if (e.getValue() != null) body.add(e.getKey(), String.valueOf(e.getValue()));
            }
            builder.url(url).post(body.build());
        }
        if (withHeaders) {
            for (Map.Entry<String, String> e : HeaderUtils.getHeaders().entrySet()) {
                // header() replaces any earlier value of the same name. The null check drops the
                // token when UserManager hands back none.
                if (e.getValue() != null) builder.header(e.getKey(), e.getValue());
            }
        }
        MyOKHttpClient.getHttpClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure has no HTTP status, so -1 marks it; the exception's message
                // may itself be null.
                deliver(callback, null, -1, e.getMessage(), 0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                try {
                    JSONObject json = new JSONObject(body);
                    Object data = json.opt("data");
                    // A missing or JSON-null "data" becomes null; an object or array becomes its
                    // JSON text, and a number its digits. When the body lacks "code", the HTTP
                    // status stands in, so {"data":{}} on a 200 arrives as code 200 with data
                    // "{}". A missing msg gives an empty string and a missing next gives 0.
                    deliver(callback, data == null || data == JSONObject.NULL ? null : data.toString(),
                            json.optInt("code", response.code()), json.optString("msg"), json.optInt("next"));
                } catch (Exception e) {
                    // A body that is not a JSON object, such as an HTML error page, lands here and
                    // reports the HTTP status and reason phrase with no data.
                    deliver(callback, null, response.code(), response.message(), 0);
                }
            }
        });
    }

    private void deliver(final ResponseCallback callback, final String data, final int code, final String msg, final int next) {
        if (callback == null) return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(data, code, msg, next, false);
            }
        });
    }
}
