/*
 * Supplies the Pangle SDK with a TTCustomController that overrides nothing, so every setting keeps
 * the SDK's own default.
 */
package com.video.lizhi.utils;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTCustomController;

/**
 * The Pangle privacy controller the app hands the ad SDK.
 */
public class ADCustomUtils {
    public ADCustomUtils(Context context) {
    }

    public TTCustomController getTTCSJADCustom() {
        return new TTCustomController() {
        };
    }
}
