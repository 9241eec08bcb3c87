/*
 * A plain ImageView with only the layout-inflation constructor, so it is meant to be declared in
 * XML.
 */
package com.video.lizhi.future.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The user's avatar view.
 */
public class RoundedAuthImageView extends ImageView {
    public RoundedAuthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
