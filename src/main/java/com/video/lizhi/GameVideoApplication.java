/*
 * Application entry point. onCreate publishes the instance in two static fields before setting ids
 * and registering the activity tracker. addAlias later relies on that saved instance.
 */
package com.video.lizhi;

import android.app.Application;

import com.umeng.message.PushAgent;
import com.video.lizhi.utils.ids.QuannengIds;
import com.video.lizhi.utils.logic.UserManager;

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

    // Binds the logged-in user's uid as the push alias.
    public static void addAlias() {
        // The uid is read at call time, so call this after the user has been saved; the result
        // callback ignores the outcome.
        PushAgent.getInstance(instance).addAlias(UserManager.ins().getUid(), "uid", (isSuccess, message) -> {
        });
    }
}
