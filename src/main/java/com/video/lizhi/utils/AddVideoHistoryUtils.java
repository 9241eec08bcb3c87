/*
 * Reads the locally stored watch-history JSON array and returns it with each entry's "current"
 * value also copied under "index". Empty stored text is returned as it is. A JSONException, such
 * as from unparsable text or a non-object element, also returns the stored text unchanged.
 */
package com.video.lizhi.utils;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddVideoHistoryUtils {
    public static String getVideoHistory() {
        String videoInfo = PreferenceHelper.ins().getStringShareData("KEY_HIS_LOCAL", "");
        try {
            if (!TextUtils.isEmpty(videoInfo)) {
                JSONArray jsonArray = new JSONArray(videoInfo);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject indexData = jsonArray.getJSONObject(i);
                    // 将 current 字段复制到 index
                    if (indexData.opt("current") != null) {
                        // opt returns null for a missing key, so entries without "current" keep
                        // their stored "index". The copy exists only in the returned string; the
                        // preference itself is not rewritten.
                        indexData.put("index", indexData.opt("current"));
                    }
                }
                return jsonArray.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return videoInfo;
    }
}
