/*
 * Keeps the signed-in user as one JSON string in preferences and reads every field from a parsed
 * copy cached in memory. Writes go through saveUserInfo, which drops the cache so that the next
 * getter parses the stored text again.
 */
package com.video.lizhi.utils.logic;

import android.content.Context;

import com.google.gson.Gson;
import com.video.lizhi.server.entry.User;
import com.video.lizhi.server.entry.UserDataCall;
import com.video.lizhi.utils.PreferenceHelper;

import org.json.JSONObject;

/**
 * The logged-in user, kept as JSON in preferences. Logged in while a uid is stored.
 */
public class UserManager {
    private static final String KEY = "user_info";
    private static UserManager instance;
    private JSONObject user;

    public static synchronized UserManager ins() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public void saveUserInfo(User bean) {
        PreferenceHelper.ins().storeShareStringData(KEY, bean == null ? "" : new Gson().toJson(bean));
        PreferenceHelper.ins().commit();
        // Clearing the cache makes getters reread what was just stored instead of the old object.
        user = null;
    }

    public void loadUserInfo(UserDataCall call) {
        user = null;
        if (call != null) {
            call.succeed();
        }
    }

    public void logout(Context context) {
        saveUserInfo(null);
    }

    public boolean isLogin() {
        // A missing or empty uid means logged out. After logout the stored text is empty, which
        // fails to parse, so every field reads as an empty string.
        return !getUid().isEmpty();
    }

    /**
     * True when a screen needs the user to log in first.
     */
    public boolean isLoginStartAuto() {
        return !isLogin();
    }

    public boolean isVip() {
        // Only the exact string "1" counts as VIP; a missing field gives an empty string and
        // false.
        return "1".equals(field("is_vip"));
    }

    public String getUid() {
        return field("uid");
    }

    public String getToken() {
        return field("token");
    }

    public String getMobile() {
        return field("mobile");
    }

    public String getNickname() {
        return field("nickname");
    }

    public String getHeadpic() {
        return field("headpic");
    }

    private String field(String name) {
        if (user == null) {
            try {
                user = new JSONObject(PreferenceHelper.ins().getStringShareData(KEY, ""));
            } catch (Exception e) {
                user = new JSONObject();
            }
        }
        // optString returns an empty string for a missing name, so the getters never return null.
        return user.optString(name);
    }
}
