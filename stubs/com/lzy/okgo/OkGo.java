// Stand-in for OkGo (not served): holds the OkHttpClient that its requests go out on.
package com.lzy.okgo;

import com.lzy.okgo.request.base.Request;

import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();
    private OkHttpClient client = new OkHttpClient();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> Request<T, Request> post(String url) {
        return new Request<>(url);
    }

    public OkGo setOkHttpClient(OkHttpClient client) {
        this.client = client;
        return this;
    }

    /**
     * Ignores the count in this stub, unlike OkGo, which keeps it for retrying failed requests.
     */
    public OkGo setRetryCount(int retryCount) {
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }
}
