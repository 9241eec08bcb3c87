/*
 * Drives FeedBackActivity against the local BackendServer. An empty description is refused with
 * "请输入描述信息", and a filled one is posted and answered by "问题反馈成功~". With the base address pointed
 * at a closed port, the toast changes. held() counts the stored feedback before and after, to show
 * that the form's post reached the server.
 */
package com.video.lizhi.utils.majia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonParser;
import com.nextjoy.library.net.StringResponseCallback;
import com.video.lizhi.Wait;
import com.video.lizhi.R;
import com.video.lizhi.backend.BackendServer;
import com.video.lizhi.server.api.API_Stting;
import com.video.lizhi.server.net.ServerAddressManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class FeedbackFragmentTest {
    /**
     * Written by held()'s response callback and polled by Wait.until; -1 means there is no reply
     * yet.
     */
    private int id;

    /**
     * Posts a feedback of its own; the stand-in answers with how many it holds.
     */
    private int held() throws InterruptedException {
        id = -1;
        API_Stting.ins().feedBack("", "", "probe", "", "", new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String data, int code, String msg, int next, boolean isCache) {
                id = JsonParser.parseString(data).getAsJsonObject().get("id").getAsInt();
                return false;
            }
        });
        Wait.until(() -> id >= 0);
        return id;
    }

    private static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast)).getText().toString();
    }

    @Test
    public void emptyFeedbackIsRefusedAndAFilledOneIsPosted() throws Exception {
        BackendServer.start();
        // If this probe leaves 5 held, the form's post makes 6 and the second probe 7, which is
        // before + 2.
        int before = held();
        FragmentActivity launcher = Robolectric.setupActivity(FragmentActivity.class);
        FeedBackActivity.startView(launcher, "12", "3");
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();

        // ed_fankui has not been filled yet, so this commit meets an empty description.
        activity.findViewById(R.id.tv_commit).performClick();
        assertEquals("请输入描述信息", toast());

        ((EditText) activity.findViewById(R.id.ed_fankui)).setText("播放卡顿");
        activity.findViewById(R.id.tv_commit).performClick();
        Wait.until(() -> "问题反馈成功~".equals(toast()));
        assertEquals("问题反馈成功~", toast());
        // other runs may share the stand-in's port, so at least: the form's post and this count's own
        assertTrue(held() >= before + 2);

        // with the server out of reach the post fails, and the toast says so instead of 问题反馈成功
        String base = ServerAddressManager.DEFAULT_BASE_ADDRESS;
        // Binding port 0 takes a free port, and try-with-resources closes it before use, so
        // nothing listens at the new base address.
        try (ServerSocket free = new ServerSocket(0)) {
            ServerAddressManager.DEFAULT_BASE_ADDRESS = "http://127.0.0.1:" + free.getLocalPort() + "/";
        }
        try {
            activity.findViewById(R.id.tv_commit).performClick();
            Wait.until(() -> !"问题反馈成功~".equals(toast()));
        } finally {
            // The static base address is put back even if the wait fails, so later tests still
            // reach the backend.
            ServerAddressManager.DEFAULT_BASE_ADDRESS = base;
        }
    }
}
