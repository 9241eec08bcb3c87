/*
 * Reads only news_type; it is a String, so test it against "18" as text.
 */
package com.video.lizhi.server.entry;

/**
 * An episode of a variety show in the episode picker; news_type "18" marks the variety list.
 */
public class PichVariethBean {
    private String news_type;

    public String getNews_type() { return news_type; }
}
