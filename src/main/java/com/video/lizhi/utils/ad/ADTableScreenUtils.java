/*
 * A lazily built singleton whose LoadFullVideo runs the given slots through the full-screen loader
 * with show type 1 and a fresh ImageView. The success listener does nothing and no container is
 * passed, so the caller gets nothing back.
 */
package com.video.lizhi.utils.ad;

import android.widget.ImageView;

import com.video.lizhi.server.entry.NewAdSubstituteAll;
import com.video.lizhi.utils.BaseActivity;

import java.util.ArrayList;

/**
 * The interstitial ads: on entering home (KPHOM) and on coming back to it (RETURNHOM).
 */
public class ADTableScreenUtils {
    public enum TableType {
        KPHOM, RETURNHOM
    }

    private static ADTableScreenUtils utils;

    public static ADTableScreenUtils ins() {
        if (utils == null) {
            utils = new ADTableScreenUtils();
        }
        return utils;
    }

    public void LoadFullVideo(BaseActivity activity, ArrayList<NewAdSubstituteAll> code_list, TableType type) {
        ADQPVideoUtils.ins().LoadQPVideo(activity, code_list, 1, new ImageView(activity), null, (adtype, ids, isPlay) -> {
        });
    }
}
