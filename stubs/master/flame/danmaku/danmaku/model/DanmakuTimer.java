// Stand-in for DanmakuFlameMaster's play clock.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
}
