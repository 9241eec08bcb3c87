/*
 * One in-app letter with its title, text, image, link and show rule; show_rule is a String, so
 * compare it with "1", "2" or "3" as text.
 */
package com.video.lizhi.server.entry;

/**
 * A letter (站内信). show_rule: "1" once per letter, "2" once a day, "3" every time.
 */
public class LaterInfo {
    private String id, title, desc, img, url, show_rule;

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getDesc() { return desc; }
    public String getImg() { return img; }
    public String getUrl() { return url; }
    public String getShow_rule() { return show_rule; }
}
