/*
 * Registers with Robolectric as the shadow for TabHost and TabHost.TabSpec without overriding any
 * methods, so tab calls run Android's own code.
 */
package com.video.lizhi.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The host's TabHost: Android's own code, in place of Robolectric's ShadowTabHost, which keeps the tabs to itself
 * and never puts their indicators into the TabWidget.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
