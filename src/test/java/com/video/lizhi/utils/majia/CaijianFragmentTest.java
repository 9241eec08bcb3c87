/*
 * Runs the trim screen end to end on a real 10-second MP4 made with the ffmpeg binary that
 * org.bytedeco bundles, whose length is registered with Robolectric's MediaMetadataRetriever
 * shadow. It opens FragmentContainerActivityNew through instens and marks a start and an end on
 * the thumbnail strip. It then starts the trim, polls toasts until the job reports it is done, and
 * uses ffmpeg to check that the single file in AppConfig2.VIDEO_DIR lasts 3 seconds and heads
 * LocalVideoPlayActivity's list.
 */
package com.video.lizhi.utils.majia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.video.lizhi.AppConfig2;
import com.video.lizhi.R;
import com.video.lizhi.common.sp.SpHelper;
import com.video.lizhi.future.main.acitivity.FragmentContainerActivityNew;
import com.video.lizhi.kotlin.LocalVideoPlayActivity;

import org.bytedeco.javacpp.Loader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CaijianFragmentTest {

    /**
     * Runs the executable whose path Loader.load returns with the given arguments, and returns
     * everything it printed; the exit code is ignored.
     */
    private static String ffmpeg(String... args) throws Exception {
        String[] cmd = new String[args.length + 1];
        cmd[0] = Loader.load(org.bytedeco.ffmpeg.ffmpeg.class);
        System.arraycopy(args, 0, cmd, 1, args.length);
        // stderr is merged into stdout because ffmpeg prints file information, the Duration line
        // included, on stderr. All output is read before waitFor, so a full pipe cannot stall the
        // process.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        p.waitFor();
        return out;
    }

    @Test
    public void trimsTheMarkedSeconds() throws Exception {
        SpHelper.getInstance().putString("local_video_path", "");
        File video = File.createTempFile("src", ".mp4");
        // At 10 frames a second, -g 10 puts a keyframe at every whole second.
        ffmpeg("-y", "-f", "lavfi", "-i", "testsrc=duration=10:size=160x120:rate=10", "-g", "10", video.getPath());
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
        FragmentActivity launcher = Robolectric.setupActivity(FragmentActivity.class);
        FragmentContainerActivityNew.instens(launcher, 0, video.getPath());
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        FragmentContainerActivityNew activity = Robolectric.buildActivity(FragmentContainerActivityNew.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView strip = activity.findViewById(R.id.wl_cover);
        assertEquals(17, strip.getAdapter().getItemCount());

        activity.findViewById(R.id.cv_start).performClick();
        assertEquals("截止时间需要大于开始时间", latestToast());
        activity.findViewById(R.id.tv_start).performClick();
        ((LinearLayoutManager) strip.getLayoutManager()).scrollToPositionWithOffset(3, 0);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_end).performClick();
        assertEquals("结束：00:03", ((TextView) activity.findViewById(R.id.tv_end_content)).getText().toString());

        activity.findViewById(R.id.cv_start).performClick();
        // The trim runs off the main thread, so toasts are polled up to 100 times, 100 ms apart,
        // for about 10 seconds. If the trim never finishes, the loop just ends and the file checks
        // below fail.
        for (int i = 0; i < 100 && !"任务已完成".equals(latestToast()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        File[] out = new File(AppConfig2.VIDEO_DIR).listFiles();
        assertEquals(1, out.length);
        // ffmpeg -i with no output file still prints the input's Duration line, which shows the
        // 3-second cut.
        assertTrue(ffmpeg("-i", out[0].getPath()).contains("Duration: 00:00:03"));
        // the result opens the trimmed videos' list, the new file on top
        LocalVideoPlayActivity list = Robolectric.buildActivity(LocalVideoPlayActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView paths = list.findViewById(R.id.lv_list);
        // Measuring and laying out the list makes it create child views; without that,
        // getChildAt(0) would be null.
        paths.measure(0, 0);
        paths.layout(0, 0, 1080, 1920);
        assertEquals(out[0].getPath(), ((TextView) paths.getChildAt(0).findViewById(R.id.tv_path)).getText().toString());
        Files.delete(out[0].toPath());
    }

    /**
     * Returns null when there is no toast yet or its view has no R.id.toast, so the polling loop
     * can compare it without throwing.
     */
    private static String latestToast() {
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = ShadowToast.getLatestToast() == null ? null : ShadowToast.getLatestToast().getView().findViewById(R.id.toast);
        return text == null ? null : text.getText().toString();
    }
}
