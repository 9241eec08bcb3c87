// Stand-in for the nextjoy library (the maker's own, not served): an answer's data as a JSON object.
package com.nextjoy.library.net;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonResponseCallback extends ResponseCallback {
    public abstract boolean onJsonResponse(JSONObject data, int code, String msg, int next, boolean isCache);

    @Override
    public boolean onResponse(String data, int code, String msg, int next, boolean isCache) {
        JSONObject json = null;
        if (data != null && data.trim().startsWith("{")) {
            try {
                json = new JSONObject(data);
            } catch (JSONException ignored) {
            }
        }
        return onJsonResponse(json, code, msg, next, isCache);
    }
}
