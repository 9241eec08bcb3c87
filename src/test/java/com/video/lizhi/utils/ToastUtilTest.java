/*
 * Checks ToastUtil's custom toast view. The text goes into R.id.toast, and the coin icon
 * R.id.toast_ico is visible for "+50金币" but hidden for "50金币".
 */
package com.video.lizhi.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.video.lizhi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilTest {

    @Test
    public void toastShowsTextAndCoinIconOnlyForGainedCoins() {
        ToastUtil.showBottomToast("+50金币");
        // Idling the main looper runs any work the call posted, so the toast exists before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        View view = ShadowToast.getLatestToast().getView();
        assertEquals("+50金币", ((TextView) view.findViewById(R.id.toast)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.toast_ico).getVisibility());

        ToastUtil.showToast("50金币");
        shadowOf(Looper.getMainLooper()).idle();
        // The view kept from the first toast is read here, so this passes only if showToast reuses
        // that same view.
        assertEquals(View.GONE, view.findViewById(R.id.toast_ico).getVisibility());
    }

    @Test
    public void jiubiToastShowsItsText() {
        ToastUtil.showToastForJiuBi(org.robolectric.RuntimeEnvironment.getApplication(), "获得10酒币");
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("获得10酒币", ((TextView) toast.getView().findViewById(R.id.toast)).getText().toString());
    }
}
