// Stand-in for the nextjoy library (the maker's own, not served): an answer's data as text.
package com.nextjoy.library.net;

public abstract class StringResponseCallback extends ResponseCallback {
    public abstract boolean onStringResponse(String data, int code, String msg, int next, boolean isCache);

    @Override
    public boolean onResponse(String data, int code, String msg, int next, boolean isCache) {
        return onStringResponse(data, code, msg, next, isCache);
    }
}
