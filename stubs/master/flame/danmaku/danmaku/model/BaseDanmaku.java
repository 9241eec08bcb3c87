// Stand-in for DanmakuFlameMaster's comment: text, style, start time and where it was last drawn.
package master.flame.danmaku.danmaku.model;

import android.graphics.RectF;

public class BaseDanmaku {
    public static final int TYPE_SCROLL_RL = 1;
    public CharSequence text;
    public int padding;
    public float textSize = 25f;
    public int textColor = 0xFFFFFFFF;
    public Duration duration;
    public int index;
    public final RectF bounds = new RectF();
    private long time;

    public BaseDanmaku(Duration duration) {
        this.duration = duration;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
