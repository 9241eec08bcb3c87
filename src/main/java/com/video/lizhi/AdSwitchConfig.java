/*
 * Static helpers that ad slots consult; the two int switches stay 0 until other code assigns them.
 */
package com.video.lizhi;

import android.view.View;
import android.widget.ImageView;

/**
 * The ad switches: retry a failed slot (retrySwitch 1), the review state, and the ad networks this build carries.
 */
public class AdSwitchConfig {
    public static int retrySwitch, reviewState;

    public static String getAdType(String companyId) {
        // A null id gives "company null".
        return "company " + companyId;
    }

    /**
     * Every slot loads through the one mediation SDK this build carries, so a slot needs only a company id.
     */
    public static boolean isAdSupported(String companyId) {
        return companyId != null && !companyId.isEmpty();
    }

    public static void setAdIcon(String companyId, ImageView icon) {
        // The icon is hidden for every company id; a null view is ignored.
        if (icon != null) {
            icon.setVisibility(View.GONE);
        }
    }
}
