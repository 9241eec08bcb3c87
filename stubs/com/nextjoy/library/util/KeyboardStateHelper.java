// Stand-in for the nextjoy library (the maker's own, not served): tells when the soft keyboard opens or closes.
package com.nextjoy.library.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

public class KeyboardStateHelper {
    public interface KeyboardStateListener {
        void onKeyboardShown(int height);

        void onKeyboardClosed();
    }

    public static void register(Activity activity, KeyboardStateListener listener) {
        final View root = activity.getWindow().getDecorView();
        final boolean[] shown = {false};
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect frame = new Rect();
            root.getWindowVisibleDisplayFrame(frame);
            int height = root.getRootView().getHeight() - frame.bottom;
            boolean open = height > root.getRootView().getHeight() / 4;
            if (open != shown[0]) {
                shown[0] = open;
                if (open) {
                    listener.onKeyboardShown(height);
                } else {
                    listener.onKeyboardClosed();
                }
            }
        });
    }
}
