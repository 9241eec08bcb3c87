package com.video.lizhi;

import android.app.Application;

import com.video.lizhi.utils.ids.QuannengIds;

public class GameVideoApplication extends Application {
    public static GameVideoApplication instance;
    public static int restartCout;
    public static int mFinalCount;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppConfig2.application = this;
        QuannengIds.setIds();
        registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
    }
}
