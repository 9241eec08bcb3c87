package com.video.lizhi.utils.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.video.lizhi.server.entry.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {
    @Test
    public void savedUserIsLoggedInUntilLogout() {
        UserManager.ins().saveUserInfo(User.formatUser("{\"uid\":\"15\",\"token\":\"t1\",\"nickname\":\"Ann\"}"));
        assertTrue(UserManager.ins().isLogin());
        assertEquals("t1", UserManager.ins().getToken());
        UserManager.ins().logout(RuntimeEnvironment.getApplication());
        assertFalse(UserManager.ins().isLogin());
        assertTrue(UserManager.ins().isLoginStartAuto());
    }
}
