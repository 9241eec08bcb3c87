package com.video.lizhi.utils.ad;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.video.lizhi.utils.ADShowChanger;

/**
 * The ad in a screen's ad container: walks the ad slots; when none has an ad the container is emptied and hidden.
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
        ADJLUserGetVideoUtils.ins().LoadJLVideo(activity, null, 1, null, new ADShowChanger() {
            @Override
            public void succeed(String adtype, String ids, boolean isPlay) {
            }

            @Override
            public void showError(String messges) {
                container.removeAllViews();
                container.setVisibility(View.GONE);
            }
        });
    }
}
