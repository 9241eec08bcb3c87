// Stand-in for DanmakuFlameMaster's settings: the ones the view draws with.
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Typeface;

import java.util.Map;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuContext {
    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();
    public float scrollSpeedFactor = 1f;
    public Typeface typeface;
    public float scaleTextSize = 1f;
    public float transparency = 1f;
    public int maxLines = 5;

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    /**
     * Ignored in this stub; DanmakuFlameMaster merges repeated comments when this is enabled.
     */
    public DanmakuContext setDuplicateMergingEnabled(boolean enabled) {
        return this;
    }

    public DanmakuContext setMaximumLines(Map<Integer, Integer> maxLines) {
        Integer lines = maxLines == null ? null : maxLines.get(BaseDanmaku.TYPE_SCROLL_RL);
        this.maxLines = lines == null ? 5 : lines;
        return this;
    }

    public DanmakuContext setTypeface(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    public DanmakuContext setScaleTextSize(float scale) {
        scaleTextSize = scale;
        return this;
    }

    public DanmakuContext setScrollSpeedFactor(float factor) {
        scrollSpeedFactor = factor;
        mDanmakuFactory.updateDurationFactor(factor);
        return this;
    }

    public DanmakuContext setDanmakuTransparency(float transparency) {
        this.transparency = transparency;
        return this;
    }
}
