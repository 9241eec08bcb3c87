/*
 * A shared loader over Glide, where Glide.with(context) ties each request to that context's
 * lifecycle. The overloads skip a null ImageView.
 */
package com.video.lizhi.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads images with Glide.
 */
public class BitmapLoader {
    private static final BitmapLoader instance = new BitmapLoader();

    public static BitmapLoader ins() {
        return instance;
    }

    public void loadImage(Context context, String url, ImageView view) {
        if (view != null) {
            Glide.with(context).load(url).into(view);
        }
    }

    public void loadImage(Context context, String url, int placeholder, ImageView view) {
        if (view != null) {
            // The one resource shows while the image loads and again when the load fails.
            Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(view);
        }
    }

    /**
     * An empty url shows the default image alone.
     */
    public void loadSpecilImage(Context context, String url, int def, ImageView view) {
        // An empty or null url skips Glide. A non-empty one shows def while it loads and on error.
        if (android.text.TextUtils.isEmpty(url)) {
            view.setImageResource(def);
        } else {
            loadImage(context, url, def, view);
        }
    }
}
