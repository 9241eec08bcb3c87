/*
 * Describes one section: its style, title and cards, and the mark that says it was inserted.
 */
package com.video.lizhi.server.entry;

import java.util.ArrayList;

/**
 * A section of a column page. interpositionType 1 marks the inserted guess-you-like section.
 */
public class TVSectionList {
    private String style, title;
    /**
     * interpositionType is an int, so a server section without the key reads 0;
     * setInterpositionType sets it after parsing.
     */
    private int interpositionType;
    private ArrayList<VideoThmeStyleModel> list;

    public String getStyle() { return style; }
    public void setStyle(String style) { this.style = style; }
    public String getTitle() { return title; }
    public ArrayList<VideoThmeStyleModel> getList() { return list; }
    public int getInterpositionType() { return interpositionType; }
    public void setInterpositionType(int interpositionType) { this.interpositionType = interpositionType; }
}
