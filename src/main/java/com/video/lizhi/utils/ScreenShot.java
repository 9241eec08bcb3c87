package com.video.lizhi.utils;

/**
 * The screenshot watcher of the main screen.
 */
public class ScreenShot {
    public void unregister() {
    }
}
