/*
 * Default RecyclerView animations for adds, moves and removes, with change animations turned off
 * at construction.
 */
package com.video.lizhi.utils;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * The list's item animator: changes are not cross-faded, so a refreshed cover does not blink.
 */
public class MyCustomItemAnimator extends DefaultItemAnimator {
    public MyCustomItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
