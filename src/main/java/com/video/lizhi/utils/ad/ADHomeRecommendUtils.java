package com.video.lizhi.utils.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.List;

/**
 * 推荐列表信息流广告: the ad stand-in has no ad, so the ad row is removed.
 */
public class ADHomeRecommendUtils {
    private static final ADHomeRecommendUtils INS = new ADHomeRecommendUtils();

    public interface removeCall {
        void remove();
    }

    public static ADHomeRecommendUtils ins() {
        return INS;
    }

    public void loadAllAdList(Context context, ViewGroup container, int position, HashMap<Integer, View> cachedViews, removeCall call, List codeList) {
        container.post(call::remove);
    }
}
