/*
 * Waits for a condition in tests whose requests are answered on other threads. Each step sleeps 20
 * ms so those threads can work, then runs the main looper's due work. It stops when the condition
 * holds or after 500 steps, and then fails the test if the condition still does not hold.
 */
package com.video.lizhi;

import static org.junit.Assert.assertTrue;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Runs the main looper while the backend stand-in answers on its own threads, until {@code done} holds (10 s at most).
 */
public final class Wait {
    private Wait() {
    }

    public static void until(BooleanSupplier done) throws InterruptedException {
        until(0, done);
    }

    /** {@code tickMillis}: how far the main looper's clock moves each step, for screens that post delayed work. */
    public static void until(long tickMillis, BooleanSupplier done) throws InterruptedException {
        // 500 steps of 20 ms sleep give the roughly 10 s limit; with tickMillis 0 the looper only
        // runs tasks already due and its clock stays put.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(tickMillis, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }
}
