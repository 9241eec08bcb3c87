/*
 * Runs LocalVideoPlayActivity under Robolectric: one test plays a given path and deletes a saved
 * entry, the other toggles full screen and back. Saved local videos are a JSON array of paths in
 * SpHelper under "local_video_path". The on-screen list has one row per entry, and deleting a row
 * rewrites the stored array. The video duration comes from metadata registered with
 * ShadowMediaMetadataRetriever for the played path.
 */
package com.video.lizhi.kotlin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.video.lizhi.AppConfig2;
import com.video.lizhi.R;
import com.video.lizhi.common.sp.SpHelper;
import com.video.lizhi.utils.views.tencentview.MySuperPlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LocalVideoPlayActivityTest {

    @Test
    public void playsTheGivenVideoAndDeletesASavedOne() {
        // Registers 10000 ms as a.mp4's duration, which the player later reports as schedule[1].
        ShadowMediaMetadataRetriever.addMetadata("/sdcard/a.mp4", MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
        // Two saved paths, so the list must show two rows.
        SpHelper.getInstance().putString("local_video_path", "[\"/sdcard/a.mp4\",\"/sdcard/b.mp4\"]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocalVideoPlayActivity.class)
                .putExtra(LocalVideoPlayActivity.playUrl, "/sdcard/a.mp4");
        LocalVideoPlayActivity activity = Robolectric.buildActivity(LocalVideoPlayActivity.class, intent).setup().get();
        // Holds the last position and duration reported through the controller callback.
        long[] schedule = new long[2];
        ((MySuperPlayerView) activity.findViewById(R.id.superVodPlayerView)).setMyTCVodControllerLargeCallback(
                new MySuperPlayerView.MyTCVodControllerLargeCallback() {
                    @Override
                    public void setUpSchedule(long startSchedule, long duration) {
                        schedule[0] = startSchedule;
                        schedule[1] = duration;
                    }
                });
        // After 3 s of main-looper time, the reported position must be 3000 ms and the duration
        // 10000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(3000, schedule[0]);
        assertEquals(10000, schedule[1]);

        RecyclerView list = activity.findViewById(R.id.lv_list);
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 0 is a.mp4; deleting asks for confirmation, and only the positive button removes the
        // entry, leaving the stored array as b.mp4 alone.
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("[\"/sdcard/b.mp4\"]", SpHelper.getInstance().getString("local_video_path", ""));
    }

    @Test
    public void fullScreenAndBackRunThePagesOwnSizes() {
        // Started without a playUrl extra, because the full-screen toggle is checked without any
        // video.
        LocalVideoPlayActivity activity = Robolectric.buildActivity(LocalVideoPlayActivity.class).setup().get();
        View root = activity.findViewById(R.id.rl_video_root);
        TextView full = activity.findViewById(R.id.tv_full_screen);
        full.performClick();
        // In full screen the width and height are swapped. Going back sets the height to screen
        // height × 9 / 16; for example, 1920 gives 1080.
        assertEquals(AppConfig2.getScreenWidth(), root.getLayoutParams().height);
        assertEquals(AppConfig2.getScreenHeight(), root.getLayoutParams().width);
        assertEquals("退出全屏", full.getText().toString());
        full.performClick();
        assertEquals(AppConfig2.getScreenHeight() * 9 / 16, root.getLayoutParams().height);
    }
}
