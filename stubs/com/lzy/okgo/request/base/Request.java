// Stand-in for OkGo (not served): a request handed on to the OkHttpClient that OkGo holds.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;

public class Request<T, R extends Request> {
    private final String url;
    private Object tag;

    public Request(String url) {
        this.url = url;
    }

    /**
     * Ignores the headers in this stub, unlike OkGo, which adds them to the request.
     */
    public Request<T, R> headers(HttpHeaders headers) {
        return this;
    }

    /**
     * Ignores the mode in this stub, unlike OkGo, which stores it for the call.
     */
    public Request<T, R> cacheMode(CacheMode cacheMode) {
        return this;
    }

    public Request<T, R> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    // Posts an empty form: a 2xx answer to onSuccess, else onError; then onFinish.
    public void execute(final StringCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        callback.onStart((Request) this);
        okhttp3.Request request = new okhttp3.Request.Builder().url(url).tag(tag).post(new FormBody.Builder().build()).build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(main, callback, new Response<String>(null, -1, e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                String body = response.body().string();
                finish(main, callback, new Response<>(body, response.code(),
                        response.isSuccessful() ? null : new IOException("HTTP " + response.code())));
            }
        });
    }

    private static void finish(Handler main, final StringCallback callback, final Response<String> response) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (response.getException() == null) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }
}
