package com.video.lizhi.server.entry;

import com.google.gson.Gson;

/**
 * A signed-in user as the server answers it.
 */
public class User {
    private String uid, token, nickname, headpic, mobile;

    public String getUid() { return uid; }
    public String getToken() { return token; }
    public String getNickname() { return nickname; }
    public String getHeadpic() { return headpic; }
    public String getMobile() { return mobile; }

    public static User formatUser(String json) {
        return new Gson().fromJson(json, User.class);
    }
}
