/*
 * Records a reservation: reads the stored MAKE_LIVE JSON array, adds the item's cont_id once,
 * writes the array back and commits, then toasts and calls succeed.
 */
package com.video.lizhi.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.video.lizhi.server.entry.VideoThmeStyleModel;

import java.util.ArrayList;

/**
 * 预约上映: keeps the subscribed cont_id in the MAKE_LIVE list.
 */
public class LiveMakeUtils {

    public interface LiveMackCall {
        void succeed();
    }

    public void setLiveMake(Context context, VideoThmeStyleModel item, LiveMackCall call) {
        ArrayList<String> ids = GsonUtils.jsonToList(PreferenceHelper.ins().getStringShareData("MAKE_LIVE", ""), String.class);
        if (ids == null) {
            ids = new ArrayList<>();
        }
        // Reserving twice leaves one entry: with ["a"] stored, adding "b" twice gives ["a","b"].
        if (!ids.contains(item.getCont_id())) {
            ids.add(item.getCont_id());
        }
        PreferenceHelper.ins().storeShareStringData("MAKE_LIVE", new Gson().toJson(ids));
        PreferenceHelper.ins().commit();
        ToastUtil.showBottomToast("预约成功，上映后将提醒您");
        call.succeed();
    }
}
