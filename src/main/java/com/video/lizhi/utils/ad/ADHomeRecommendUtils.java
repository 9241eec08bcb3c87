/*
 * An eager singleton that loads a list-row ad through the rewarded-video loader with show type 1
 * and no icon. Success needs nothing here; any error reports through removeCall so the caller
 * drops the row.
 */
package com.video.lizhi.utils.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.video.lizhi.server.entry.NewAdSubstituteAll;
import com.video.lizhi.utils.ADShowChanger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 推荐列表信息流广告: walks the row's ad slots; when none has an ad the row is removed.
 */
public class ADHomeRecommendUtils {
    private static final ADHomeRecommendUtils INS = new ADHomeRecommendUtils();

    public interface removeCall {
        void remove();
    }

    public static ADHomeRecommendUtils ins() {
        return INS;
    }

    public void loadAllAdList(Context context, ViewGroup container, int position, HashMap<Integer, View> cachedViews, removeCall call, ArrayList<NewAdSubstituteAll> codeList) {
        // context is cast, so it must be an Activity; anything else throws ClassCastException
        // here.
        ADJLUserGetVideoUtils.ins().LoadJLVideo((Activity) context, codeList, 1, null, new ADShowChanger() {
            @Override
            public void succeed(String adtype, String ids, boolean isPlay) {
            }

            @Override
            public void showError(String messges) {
                call.remove();
            }
        });
    }
}
