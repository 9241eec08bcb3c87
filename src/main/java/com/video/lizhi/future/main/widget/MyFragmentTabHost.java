/*
 * Every added tab gets its own click and long-click listeners that capture its index. All tabs
 * share lastTab and lastTime, so a tap on another tab breaks a double tap.
 */
package com.video.lizhi.future.main.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.FragmentTabHost;

/**
 * A FragmentTabHost that tells its listener of a tap, a second tap on the same tab within 400 ms, and a long press.
 */
public class MyFragmentTabHost extends FragmentTabHost {
    private static final long DOUBLE_TAP = 400;
    private OnTabClickListener tabClickListener;
    private int lastTab = -1;
    private long lastTime;

    public interface OnTabClickListener {
        void onTabClick(int position);

        void onTabDoubleClick(int position);

        void onTabLongClick(int position);
    }

    public MyFragmentTabHost(Context context) {
        super(context);
    }

    public MyFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabClickListener(OnTabClickListener listener) {
        tabClickListener = listener;
    }

    @Override
    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        super.addTab(tabSpec, clss, args);
        // The tab just added is the last child of the TabWidget.
        final int index = getTabWidget().getTabCount() - 1;
        View tab = getTabWidget().getChildTabViewAt(index);
        // This replaces the tab's own click handling, so the listener must switch tabs itself with
        // setCurrentTab.
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                long now = SystemClock.uptimeMillis();
                boolean twice = lastTab == index && now - lastTime < DOUBLE_TAP;
                lastTab = index;
                // Resetting the time after a double tap stops a third quick tap from counting
                // again. Taps at 10000, 10300 and 10600 ms give a tap, a double tap and a tap.
                lastTime = twice ? 0 : now;
                // The tab switches before the listener runs, for single and double taps alike.
                setCurrentTab(index);
                if (tabClickListener != null) {
                    if (twice) {
                        tabClickListener.onTabDoubleClick(index);
                    } else {
                        tabClickListener.onTabClick(index);
                    }
                }
            }
        });
        tab.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (tabClickListener != null) {
                    tabClickListener.onTabLongClick(index);
                }
                // Returning true consumes the press, so no click follows the long click.
                return true;
            }
        });
    }
}
