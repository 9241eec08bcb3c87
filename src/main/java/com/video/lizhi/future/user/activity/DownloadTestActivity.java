/*
 * Rebuilds the whole text list from DLUtils on each call, with one line per queued download
 * showing its title and a state word. The listener is registered with EvtRunManager after the
 * first draw in initView and removed in onDestroy, so redraws only happen while the screen exists.
 */
package com.video.lizhi.future.user.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.nextjoy.library.event.dispatch.EventListener;
import com.video.lizhi.R;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.DLUtils;
import com.video.lizhi.utils.EvtRunManager;

import jaygoo.library.m3u8downloader.bean.DownBean;

/**
 * My downloads: the episodes of the download queue (DLUtils) with each one's state, kept up to date by the
 * queue's progress (20487) and completion (20488) events.
 */
public class DownloadTestActivity extends BaseActivity {
    /**
     * The DownBean status value is used directly as the index here: 0 waiting, 1 downloading, 2
     * paused and 3 finished.
     */
    private static final String[] STATES = {"等待下载", "下载中", "已暂停", "已完成"};
    private final EventListener eventListener = new EventListener() {
        @Override
        public void handleMessage(int eventId, int arg0, int arg1, Object obj) {
            // Other event ids are ignored. Either handled event rebuilds every line rather than
            // updating one entry.
            if (eventId == 20487 || eventId == 20488) {
                showList();
            }
        }
    };

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, DownloadTestActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_download_test;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("我的下载");
        findViewById(R.id.iv_back).setOnClickListener(this);
        // The list is drawn once before the listener is registered, so the queue shows even if no
        // event ever arrives.
        showList();
        EvtRunManager.Companion.startEvent(eventListener);
    }

    private void showList() {
        StringBuilder names = new StringBuilder();
        for (DownBean bean : DLUtils.ins().getDownLoadInfo()) {
            // Each entry becomes "title  state" followed by a newline. The trim below drops the
            // last newline, and an empty queue shows 暂无下载 instead.
            names.append(bean.getTitle()).append("  ").append(STATES[bean.getStatus()]).append('\n');
        }
        ((TextView) findViewById(R.id.tv_list)).setText(names.length() == 0 ? "暂无下载" : names.toString().trim());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from calling showList on a destroyed activity.
        EvtRunManager.Companion.delect(eventListener);
    }
}
