// Stand-in for the nextjoy library (the maker's own, not served): a raw request callback.
package com.nextjoy.library.net;

public class RequestCallback {
    public void onPreRequest() {
    }

    public boolean onResponse(Object data, int code, String msg, int total, boolean isCache) {
        return false;
    }
}
