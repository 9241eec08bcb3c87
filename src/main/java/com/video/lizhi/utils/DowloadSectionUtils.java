/*
 * Turns an episode request into a queue entry. dowload asks API_GameVideo for the episode's
 * play_url and title and rejects a url that is already queued. It starts the new bean at once only
 * when no queued bean has status 1. The list is DLUtils's shared instance, so adding to it and
 * calling setDownLoadInfo saves the change.
 */
package com.video.lizhi.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nextjoy.library.net.StringResponseCallback;
import com.video.lizhi.server.api.API_GameVideo;

import java.util.LinkedList;

import jaygoo.library.m3u8downloader.bean.DownBean;

/**
 * The episode download helper of the main screen: queues an episode in DLUtils and starts it when no download runs;
 * MainActivity's downloader listener starts the next one when a download completes.
 */
public class DowloadSectionUtils {
    private static final String TAG = "DowloadSectionUtils";
    private final Activity activity;

    public DowloadSectionUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * Asks the server for the episode's download address (plId is the 0-based episode) and queues it under title.
     */
    public void dowload(String newsId, String title, int plId) {
        API_GameVideo.ins().downloadPL(TAG, newsId, String.valueOf(plId), new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String data, int code, String msg, int next, boolean isCache) {
                // A non-200 code or empty data shows the server's msg and queues nothing.
                if (code != 200 || TextUtils.isEmpty(data)) {
                    ToastUtil.showBottomToast(msg);
                    return false;
                }
                JsonObject pl = JsonParser.parseString(data).getAsJsonObject();
                LinkedList<DownBean> list = DLUtils.ins().getDownLoadInfo();
                boolean running = false;
                for (DownBean bean : list) {
                    // Duplicates are found by play url alone; one match ends the request before
                    // anything changes.
                    if (TextUtils.equals(bean.getPath(), pl.get("play_url").getAsString())) {
                        ToastUtil.showBottomToast("已在下载列表中");
                        return false;
                    }
                    // Status 1 marks the running download, so any such bean makes the new one
                    // wait.
                    running |= bean.getStatus() == 1;
                }
                DownBean bean = new DownBean();
                bean.setPath(pl.get("play_url").getAsString());
                // The caller's title, a space and the server's episode title are joined: "Show"
                // and "EP3" give "Show EP3".
                bean.setTitle(title + " " + pl.get("title").getAsString());
                if (!running) {
                    DowloadTransferUtils.Companion.get().DowloadTruns(bean, activity);
                    // The status is set after the bean is handed over and before it is saved, so
                    // the stored queue records it as running.
                    bean.setStatus(1);
                }
                list.add(bean);
                DLUtils.ins().setDownLoadInfo(list);
                ToastUtil.showBottomToast("已加入下载列表");
                return false;
            }
        });
    }
}
