/*
 * Stand-in for the nextjoy library (the maker's own, not served): what a request hands its answer to.
 * HttpUtils calls onResponse with the envelope's data, code, message and next-page value.
 */
package com.nextjoy.library.net;

public abstract class ResponseCallback {
    public abstract boolean onResponse(String data, int code, String msg, int next, boolean isCache);
}
