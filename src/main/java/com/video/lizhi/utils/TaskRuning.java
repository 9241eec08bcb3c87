/*
 * Posts a repeating report on the main thread: the first goes out interval seconds after start,
 * and each run posts the next. reStart cancels any pending run first, so only one loop runs;
 * interval 30 gives a report every 30000 ms.
 */
package com.video.lizhi.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.video.lizhi.server.api.API_Domain;

/**
 * Reports the user as active every interval seconds while it runs.
 */
public class TaskRuning {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int interval;
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            API_Domain.ins().setUserUp("TaskRuning", null);
            handler.postDelayed(this, interval * 1000L);
        }
    };

    public TaskRuning(Activity activity, int interval) {
        reStart(interval);
    }

    public void reStart(int interval) {
        stop();
        this.interval = interval;
        handler.postDelayed(report, interval * 1000L);
    }

    public void stop() {
        handler.removeCallbacks(report);
    }
}
