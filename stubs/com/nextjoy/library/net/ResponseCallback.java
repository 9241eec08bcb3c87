// Stand-in for the nextjoy library (the maker's own, not served): what a request hands its answer to.
package com.nextjoy.library.net;

public abstract class ResponseCallback {
    public abstract boolean onResponse(String data, int code, String msg, int next, boolean isCache);
}
