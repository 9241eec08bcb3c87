/*
 * Checks that confirming an EliminatePopup empties the activity's cache directory, runs the
 * callback given to the constructor, dismisses the popup and shows the "清除成功" toast.
 */
package com.video.lizhi.kotlin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.video.lizhi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EliminatePopupTest {

    @Test
    public void confirmClearsTheCache() throws Exception {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // The file sits in a subdirectory, so the empty-directory check also proves that nested
        // folders are removed, not only top-level files.
        File cached = new File(activity.getCacheDir(), "img/a.jpg");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        final boolean[] confirmed = {false};
        EliminatePopup popup = new EliminatePopup(activity, () -> confirmed[0] = true);
        popup.show();
        popup.findViewById(R.id.bt_confirm).performClick();
        // The main looper is idled so that work posted after the click, such as the clearing, the
        // dismissal and the toast, has run before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, activity.getCacheDir().listFiles().length);
        assertTrue(confirmed[0]);
        assertFalse(popup.isShowing());
        // The toast uses a custom view, so its text is read from R.id.toast rather than from the
        // toast itself.
        assertEquals("清除成功", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast)).getText().toString());
    }
}
