// Stand-in for DanmakuFlameMaster's alpha range.
package master.flame.danmaku.danmaku.model;

public class AlphaValue {
    public static final int MAX = 255;
}
