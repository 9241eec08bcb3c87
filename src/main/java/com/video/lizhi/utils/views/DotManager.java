/*
 * Draws a row of page dots. setDotsView creates the plain views, and setDotPosition gives them
 * their shape and colour, so it has to be called after each setDotsView for the dots to show.
 */
package com.video.lizhi.utils.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 轮播图指示点: one dot per page, the current one drawn wide and white.
 */
public class DotManager extends LinearLayout {

    public DotManager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setDotsView(Context context, int count) {
        removeAllViews();
        // Six dp in pixels: at density 3 a dot is 18 px, with 9 px of margin on each side.
        int size = (int) (6 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(context);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
    }

    public void setDotPosition(int position) {
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < getChildCount(); i++) {
            View dot = getChildAt(i);
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(size);
            shape.setColor(i == position ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            dot.setBackground(shape);
            // The current dot is twice as wide, 36 px at density 3, and a radius equal to size
            // rounds its ends. A position outside the range leaves every dot dim.
            dot.getLayoutParams().width = i == position ? size * 2 : size;
            dot.setSelected(i == position);
        }
        // The widths were changed on the existing params, so a new layout pass is needed to apply
        // them.
        requestLayout();
    }
}
