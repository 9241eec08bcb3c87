/*
 * A lazily built singleton that hands the activity and container to the banner loader, with null
 * as its third argument, and adds nothing of its own.
 */
package com.video.lizhi.utils.ad;

import android.app.Activity;
import android.widget.FrameLayout;

import com.video.lizhi.utils.ADBannerUtils;

/**
 * The ad in a screen's ad container: walks the ad slots as the banner does; when none has an ad the container is
 * emptied and hidden.
 */
public class ADDownloadUtils {
    private static ADDownloadUtils utils;

    public static ADDownloadUtils ins() {
        if (utils == null) {
            utils = new ADDownloadUtils();
        }
        return utils;
    }

    public void loadAllAdList(Activity activity, FrameLayout container) {
        ADBannerUtils.ins().loadAllAdList(activity, container, null);
    }
}
