/*
 * Checks the one-tap sign-in against the local BackendServer: it starts logged out, clicks
 * tv_login_wx, and polls until UserManager reports a login. It then checks the nickname and the
 * 32-character token from the server, that event 4097 went out through EventManager, and that the
 * screen finished.
 */
package com.video.lizhi.future.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.nextjoy.library.event.dispatch.EventListener;
import com.nextjoy.library.event.dispatch.EventManager;
import com.video.lizhi.R;
import com.video.lizhi.Wait;
import com.video.lizhi.backend.BackendServer;
import com.video.lizhi.utils.logic.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @After
    public void logOut() {
        // The login is stored in UserManager rather than in the activity, so it is cleared here;
        // otherwise it would leak into later tests.
        UserManager.ins().saveUserInfo(null);
    }

    @Test
    public void signInStandInLogsInThroughTheServerAndTellsTheScreens() throws Exception {
        BackendServer.start();
        UserManager.ins().saveUserInfo(null);
        List<Integer> events = new ArrayList<>();
        EventListener listener = (id, a, b, o) -> events.add(id);
        EventManager.getInstance().addListener(listener);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.tv_login_wx).performClick();
        Wait.until(() -> UserManager.ins().isLogin());
        // The listener is removed before the asserts, so a failing assert cannot leave it
        // registered with EventManager.
        EventManager.getInstance().removeListener(listener);
        assertTrue(UserManager.ins().isLogin());
        assertTrue(UserManager.ins().getNickname().startsWith("用户"));
        assertEquals(32, UserManager.ins().getToken().length());
        assertTrue(events.contains(4097));
        assertTrue(activity.isFinishing());
    }
}
