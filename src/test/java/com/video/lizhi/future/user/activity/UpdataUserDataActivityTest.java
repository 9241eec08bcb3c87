/*
 * Checks the error-report screen. Report types come from the backend. A failed refetch on resume
 * must keep the loaded types, and tapping a type copies its name into the type field. Submitting
 * is refused without a reason text and accepted once one is given, which ends with the screen
 * finishing and a success toast.
 */
package com.video.lizhi.future.user.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.video.lizhi.R;
import com.video.lizhi.Wait;
import com.video.lizhi.backend.BackendServer;
import com.video.lizhi.server.net.ServerAddressManager;
import com.video.lizhi.utils.logic.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UpdataUserDataActivityTest {
    /**
     * Idles the main looper so the posted toast is shown, then reads the text of the custom
     * layout's R.id.toast view.
     */
    static String toast() {
        ShadowLooper.idleMainLooper();
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast)).getText().toString();
    }

    @Test
    public void typesComeFromTheServerAndAReasonIsNeededToSubmit() throws Exception {
        BackendServer.start();
        UserManager.ins().saveUserInfo(null);
        ActivityController<UpdataUserDataActivity> controller = Robolectric.buildActivity(UpdataUserDataActivity.class).setup();
        UpdataUserDataActivity activity = controller.get();
        RecyclerView types = activity.findViewById(R.id.rl_type_select);
        Wait.until(() -> types.getAdapter().getItemCount() > 0);
        // back on the screen with the server out of reach: the refetch fails and the five types stay
        String base = ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME;
        // Port 0 makes the system pick a free port. The socket closes when the try block ends, so
        // the address points at a port with nothing listening and requests to it fail.
        try (ServerSocket free = new ServerSocket(0)) {
            ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME = "http://127.0.0.1:" + free.getLocalPort() + "/";
        }
        try {
            // Pausing and resuming triggers a refetch of the types. The sleep gives the failing
            // request time to return on its own thread, and idling delivers its callback before
            // the count is checked.
            controller.pause().resume();
            Thread.sleep(300);
            ShadowLooper.idleMainLooper();
            assertEquals(5, types.getAdapter().getItemCount());
        } finally {
            // Restores the backend address even if the assertion fails, so later requests reach
            // the backend again.
            ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME = base;
        }
        // Forces a layout so that child index 1, the second type, has a view to click.
        types.measure(0, 0);
        types.layout(0, 0, 1080, 1920);
        types.getChildAt(1).performClick();
        assertEquals("画面卡顿", ((TextView) activity.findViewById(R.id.et_type)).getText().toString());

        activity.findViewById(R.id.commit).performClick();
        assertEquals("异常原因必填", toast());
        ((EditText) activity.findViewById(R.id.error_name)).setText("第3集无法播放");
        // Moves the shadow clock two seconds forward, so the second commit tap does not come
        // within two seconds of the first.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        activity.findViewById(R.id.commit).performClick();
        Wait.until(activity::isFinishing);
        assertEquals("提交成功", toast());
    }
}
