// Stand-in for DanmakuFlameMaster's comment factory: scrolling comments take 3.8 s times the speed factor.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.Duration;

public class DanmakuFactory {
    private float factor = 1f;

    public BaseDanmaku createDanmaku(int type) {
        Duration duration = new Duration(3800);
        duration.setFactor(factor);
        // Any other type gives null here; the library also builds fixed and reverse-scrolling
        // comments.
        return type == BaseDanmaku.TYPE_SCROLL_RL ? new BaseDanmaku(duration) : null;
    }

    public void updateDurationFactor(float factor) {
        this.factor = factor;
    }
}
