/*
 * Initialises UMUnionSdk with the application only once. Later init calls do nothing, because the
 * application field is set only on the first call.
 */
package com.video.lizhi.future.video.utils;

import android.app.Application;

import com.umeng.union.UMUnionSdk;

/**
 * The ad manager made at start-up; init hands the application to the ad SDKs.
 */
public class AdsHelper {
    private Application application;

    public AdsHelper(Application application) {
        init(application);
    }

    public void init(Application application) {
        if (this.application == null) {
            this.application = application;
            UMUnionSdk.init(application);
        }
    }
}
