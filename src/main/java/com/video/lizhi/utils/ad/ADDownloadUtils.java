package com.video.lizhi.utils.ad;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Banner and feed ads for a screen's ad container. The ad SDKs answer "no ad", so the container stays empty and hidden.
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
        container.removeAllViews();
        container.setVisibility(View.GONE);
    }
}
