/*
 * Keeps the set of menu item names that show a red point. Because it is a HashSet, marking an
 * already marked name or clearing an unmarked one changes nothing.
 */
package com.video.lizhi.future.user.adpater;

import java.util.HashSet;
import java.util.Set;

/**
 * The user centre's menu: a tap hands on the item's name; items can carry a red point.
 */
public class UserCenterAdapter {
    private final Set<String> redPoints = new HashSet<>();

    public interface OnMenuClickListener {
        void onMenuClick(String itemName);
    }

    public void showRedPoint(String itemName) {
        redPoints.add(itemName);
    }

    public void hideRedPoint(String itemName) {
        redPoints.remove(itemName);
    }
}
