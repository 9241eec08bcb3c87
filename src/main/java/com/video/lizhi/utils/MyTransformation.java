/*
 * Scales each page's height by its distance from the centre.
 */
package com.video.lizhi.utils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Banner page transformer: side pages shrink to 90% of their height.
 */
public class MyTransformation implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        // Position 0 gives 1.0, 0.5 gives 0.95, 1 gives 0.9; pages farther out are held at 0.9 by
        // max.
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE));
        page.setScaleY(scale);
    }
}
