/*
 * Drives the app under Robolectric from its launcher intent. run() builds the launched activity,
 * then advances the main looper in steps and follows every activity start it sees, answering
 * permission prompts with denial and reporting intents that leave the app. start() prints the
 * activity left at the end, the visible texts in its window, and those of the latest dialog if it
 * is still showing.
 */
package com.video.lizhi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.video.lizhi.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: starts the backend stand-in, launches the app from its launcher intent, starts each activity
 * the app asks for until the start-up chain settles, and prints the activity showing and its visible texts (and those
 * of a dialog on top). At a permission prompt it answers as a new user who allows nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        BackendServer.start();
        Context app = RuntimeEnvironment.getApplication();
        // The launcher intent carries the main activity's component, which run() turns into a
        // class.
        Activity showing = run(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        System.out.println("Showing: " + showing.getClass().getName());
        print(showing.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog on top:");
            print(dialog.getWindow().getDecorView());
        }
    }

    /**
     * Runs the activity the intent names and follows the app into each activity it starts, for up to 30 s.
     */
    static Activity run(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // 300 steps of 100 ms of looper time cover 30 s; the short real sleep gives other threads
        // time to post their results between steps.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            // Only one started intent is taken per step; any others are picked up in later steps.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                continue;
            }
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                // A new user answers the permission prompt "Don't allow"; the host grants nothing.
                String[] names = next.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
                System.out.println("Prompt: " + String.join(", ", names) + " -> Don't allow");
                int[] denied = new int[names.length];
                Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
                // The result goes back with the request code of the last permission request, so
                // the activity gets an answer to the call it made, with every entry denied.
                activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, names, denied);
            } else if (next.getComponent() == null) {
                System.out.println("Outside the app: " + next);
            } else {
                // The new activity replaces the old one as the one watched; the old one is not
                // finished or destroyed here.
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        }
        return activity;
    }

    static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A text is printed only if it is non-empty and part of it lies on screen; an invisible
        // view skips its whole subtree.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(new Rect())) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
