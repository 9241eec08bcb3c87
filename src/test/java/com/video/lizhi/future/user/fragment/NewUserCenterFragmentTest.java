/*
 * Hosts the user-center fragment in a BaseActivity, logged out, and checks that its entries open
 * the right screens. setUp and logOut both clear the saved user, so a login made in one test does
 * not carry into another. tap clicks a view inside the fragment and returns the intent the host
 * recorded. The tests then build that intent into a real activity to check the destination.
 */
package com.video.lizhi.future.user.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.video.lizhi.R;
import com.video.lizhi.Wait;
import com.video.lizhi.backend.BackendServer;
import com.video.lizhi.future.login.LoginActivity;
import com.video.lizhi.future.user.activity.DownloadTestActivity;
import com.video.lizhi.information.SettingActivity;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.logic.UserManager;
import com.video.lizhi.utils.majia.FeedBackActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class NewUserCenterFragmentTest {
    private BaseActivity host;
    private NewUserCenterFragment fragment;

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        UserManager.ins().saveUserInfo(null);
        host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        fragment = new NewUserCenterFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    private Intent tap(int id) {
        fragment.getView().findViewById(id).performClick();
        // Returns null when the click started no activity.
        return shadowOf(host).getNextStartedActivity();
    }

    @After
    public void logOut() {
        UserManager.ins().saveUserInfo(null);
    }

    @Test
    public void loginFromTheHeaderShowsTheUser() throws Exception {
        TextView name = fragment.getView().findViewById(R.id.user_name);
        // Logged out, the header shows the guest name.
        assertEquals("游客", name.getText().toString());
        Intent login = tap(R.id.rl_user_bg);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        activity.findViewById(R.id.tv_login_qq).performClick();
        // Login finishes asynchronously after the QQ click, so this polls until UserManager
        // reports a user.
        Wait.until(() -> UserManager.ins().isLogin());
        assertTrue(activity.isFinishing());
        // The header's name view updates in place after login, without the fragment being
        // reopened.
        assertEquals(UserManager.ins().getNickname(), name.getText().toString());
        assertTrue(name.getText().toString().startsWith("用户"));
    }

    @Test
    public void settingsFeedbackAndDownloadsOpen() {
        Intent settings = tap(R.id.rl_setting);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, settings).setup().get();
        // Feedback is reached from inside settings, not from the fragment.
        setting.findViewById(R.id.rl_feedback).performClick();
        Intent feedback = shadowOf(setting).getNextStartedActivity();
        assertTrue(Robolectric.buildActivity(FeedBackActivity.class, feedback).setup().get().findViewById(R.id.feedBack) != null);
        Intent downloads = tap(R.id.ll_my_dow);
        DownloadTestActivity list = Robolectric.buildActivity(DownloadTestActivity.class, downloads).setup().get();
        // With nothing downloaded, the list screen shows its empty text.
        assertEquals("暂无下载", ((TextView) list.findViewById(R.id.tv_list)).getText().toString());
    }
}
