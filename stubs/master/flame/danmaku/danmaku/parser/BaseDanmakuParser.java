// Stand-in for DanmakuFlameMaster's comment source.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.IDanmakus;

public abstract class BaseDanmakuParser {
    protected abstract IDanmakus parse();

    /**
     * Here each call parses again, unlike DanmakuFlameMaster, which keeps and returns the first
     * result.
     */
    public IDanmakus getDanmakus() {
        return parse();
    }
}
