/*
 * Implementers must supply succeed; the empty defaults let them skip the failure and timeout
 * cases.
 */
package com.video.lizhi.utils;

/**
 * How an ad loader reports its end: shown (succeed), failed (showError) or timed out (timerOut).
 */
public interface ADShowChanger {
    void succeed(String adtype, String ids, boolean isPlay);

    default void showError(String messges) {
    }

    default void timerOut() {
    }
}
