// Stand-in for DanmakuFlameMaster's on-screen time of a comment, scaled by a speed factor.
package master.flame.danmaku.danmaku.model;

public class Duration {
    private final long base;
    private float factor = 1f;

    public Duration(long base) {
        this.base = base;
    }

    public void setFactor(float factor) {
        this.factor = factor;
    }

    public long value() {
        return (long) (base * factor);
    }
}
