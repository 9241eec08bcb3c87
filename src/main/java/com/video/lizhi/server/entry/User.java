/*
 * Holds a signed-in user's id, token, profile and VIP flag.
 */
package com.video.lizhi.server.entry;

import com.google.gson.Gson;

/**
 * A signed-in user as the server answers it; UserManager keeps it as JSON.
 */
public class User {
    private String uid, token, nickname, headpic, mobile;
    private int is_vip;

    public static User formatUser(String json) {
        // Gson fills fields by name; a missing is_vip reads 0, and malformed JSON throws
        // JsonSyntaxException.
        return new Gson().fromJson(json, User.class);
    }
}
