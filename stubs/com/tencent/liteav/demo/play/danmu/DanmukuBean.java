// Stand-in for the LiteAV player kit's danmaku item (one comment as the server sends it).
package com.tencent.liteav.demo.play.danmu;

public class DanmukuBean {
    private String content;
    private String progress;
    private String type;
    private String color;
    private String fontsize;
    private String jump_type;
    private String jump_url;

    public String getContent() {
        return content;
    }

    public String getProgress() {
        return progress;
    }

    public String getType() {
        return type;
    }

    public String getColor() {
        return color;
    }

    public String getFontsize() {
        return fontsize;
    }

    public String getJump_type() {
        return jump_type;
    }

    public String getJump_url() {
        return jump_url;
    }
}
