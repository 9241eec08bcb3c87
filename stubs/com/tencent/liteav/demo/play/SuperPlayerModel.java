// Stand-in for the LiteAV player kit's play source.
package com.tencent.liteav.demo.play;

public class SuperPlayerModel {
    public String videoURL;
}
