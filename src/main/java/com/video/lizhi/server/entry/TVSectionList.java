package com.video.lizhi.server.entry;

/**
 * A section of a column page. interpositionType 1 marks the inserted guess-you-like section.
 */
public class TVSectionList {
    private String style;
    private int interpositionType;

    public String getStyle() { return style; }
    public void setStyle(String style) { this.style = style; }
    public int getInterpositionType() { return interpositionType; }
    public void setInterpositionType(int interpositionType) { this.interpositionType = interpositionType; }
}
