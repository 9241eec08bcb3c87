/*
 * Runs the speed-test fragment end to end without a network. It feeds ShadowTrafficStats a rising
 * received-bytes counter and moves the paused main looper forward one second at a time, so the
 * fragment's timed sampling sees a steady download rate. The first run must end with the result
 * card, a peak near the fed rate, and, once the dialog's positive button is tapped, a stored entry
 * containing "maxdown". A second, slower run must then show its own lower peak, and a tap made
 * during that run must not start another run.
 */
package com.video.lizhi.future.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.video.lizhi.R;
import com.video.lizhi.backend.BackendServer;
import com.video.lizhi.common.sp.SpHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTrafficStats;

import java.time.Duration;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CesuFragmentTest {

    /**
     * Running byte total handed to the shadow counter. It is never reset, so the second run keeps
     * counting up from where the first stopped and the counter never goes backwards.
     */
    private int received;

    /**
     * The device's counter for the given seconds: bytes every 100 ms while the test downloads.
     */
    private void download(int seconds, int bytesPerTenth) throws InterruptedException {
        for (int second = 0; second < seconds; second++) {
            for (int i = 0; i < 10; i++) {
                // The compound assignment raises the total and sets the counter in one step: with
                // 2 << 20 = 2,097,152 bytes per tenth, each simulated second adds 20,971,520
                // bytes.
                ShadowTrafficStats.setTotalRxBytes(received += bytesPerTenth);
                Thread.sleep(100);
            }
            // Only after ten increments is the main looper moved on by one second, so any callback
            // the fragment posted for that second runs against a counter that has already grown by
            // a full second's worth.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    @Test
    public void fifteenSecondTestEndsWithASavedSpeedResult() throws Exception {
        BackendServer.start();
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY); // a comma as the decimal separator
        try {
            FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CesuFragment()).commitNow();
            activity.findViewById(R.id.tv_cesu).performClick();
            // Sixteen simulated seconds, one more than the fifteen-second test, so the tick that
            // ends the test has run before the asserts.
            download(16, 2 << 20);
            assertEquals("重新测试", ((TextView) activity.findViewById(R.id.tv_cesu)).getText().toString());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.cv_ceshi).getVisibility());
            String maxDown = ((TextView) activity.findViewById(R.id.tv_max_down)).getText().toString();
            // The integer part must be 15 to 25, around the 20 MiB per second being fed. Under the
            // German default the pattern's dot still has to match, so the value must be formatted
            // without the locale's comma.
            assertTrue(maxDown, maxDown.matches("最高下载：(1[5-9]|2[0-5])(\\.\\d+)?/ms"));

            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(SpHelper.getInstance().getString("CesuFragment", "").contains("\"maxdown\""));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_bom).getVisibility());

            // a slower second run shows its own peak, and a tap while it runs starts no second run
            activity.findViewById(R.id.tv_cesu).performClick();
            // Five seconds at 1 << 20 bytes per tenth (10 MiB per second), then a tap mid-run,
            // then eleven more seconds: the run still ends after sixteen seconds in total only if
            // the tap did not restart it.
            download(5, 1 << 20);
            activity.findViewById(R.id.tv_cesu).performClick();
            download(11, 1 << 20);
            maxDown = ((TextView) activity.findViewById(R.id.tv_max_down)).getText().toString();
            // The 7 to 13 window surrounds the 10 MiB per second of this run, so a peak carried
            // over from the first run (about 20) would fail.
            assertTrue(maxDown, maxDown.matches("最高下载：([7-9]|1[0-3])(\\.\\d+)?/ms"));
            AlertDialog second = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            // Ten further seconds on the looper must not produce a new dialog, so the one from the
            // second run stays the latest.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            assertSame(second, ShadowAlertDialog.getLatestDialog());
        } finally {
            Locale.setDefault(locale);
        }
    }
}
