// Stand-in for DanmakuFlameMaster's comment set.
package master.flame.danmaku.danmaku.model;

public interface IDanmakus {
    int size();

    BaseDanmaku last();
}
