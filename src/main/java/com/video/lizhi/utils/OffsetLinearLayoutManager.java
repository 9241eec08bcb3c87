/*
 * A plain vertical LinearLayoutManager with no changes to layout; only the context constructor is
 * offered.
 */
package com.video.lizhi.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The linear layout manager of the episode picker's page strip.
 */
public class OffsetLinearLayoutManager extends LinearLayoutManager {
    public OffsetLinearLayoutManager(Context context) {
        super(context);
    }
}
