/*
 * Opens a tapped video card. Of all the arguments, only the card's news id is passed on, to
 * TVParticularsActivity.instens.
 */
package com.video.lizhi.utils;

import android.content.Context;

import com.video.lizhi.future.video.activity.TVParticularsActivity;
import com.video.lizhi.server.entry.VideoThmeStyleModel;

/**
 * 点击工具: the opening of a video card.
 */
public class ClickUtils {
    public static void cliCkModelItem(String clickSource, VideoThmeStyleModel item, Context context, int viewType, String channelName) {
        TVParticularsActivity.instens(context, item.getNews_id());
    }
}
