/*
 * Calls API_TV and API_User against BackendServer and checks what reaches a
 * StringResponseCallback. The callback records the data, code and next-page number, whether it ran
 * on the main thread, and sets done, which each test waits on. JUnit creates a new instance for
 * each test, so these fields start empty for each one.
 */
package com.video.lizhi.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.google.gson.Gson;
import com.nextjoy.library.net.StringResponseCallback;
import com.video.lizhi.Wait;
import com.video.lizhi.backend.BackendServer;
import com.video.lizhi.server.api.API_TV;
import com.video.lizhi.server.api.API_User;
import com.video.lizhi.server.entry.TVThmeListBean;
import com.video.lizhi.server.entry.User;
import com.video.lizhi.server.net.ServerAddressManager;
import com.video.lizhi.utils.logic.UserManager;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerApiTest {
    private String data;
    private int code, next;
    private boolean done, onMain;

    private final StringResponseCallback callback = new StringResponseCallback() {
        @Override
        public boolean onStringResponse(String d, int c, String msg, int n, boolean isCache) {
            data = d;
            code = c;
            next = n;
            // Records the delivery thread so that a test can require results on the main thread.
            onMain = Looper.myLooper() == Looper.getMainLooper();
            done = true;
            return false;
        }
    };

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
    }

    @Test
    public void columnPageComesFromTheDataFile() throws Exception {
        // Column "1", page 1: the response holds two sections out of two total pages, so the next
        // page reported is 2.
        API_TV.ins().getColumntList("", 1, "1", callback);
        Wait.until(() -> done);
        assertEquals(200, code);
        TVThmeListBean bean = new Gson().fromJson(data, TVThmeListBean.class);
        assertEquals(2, bean.getSection_list().size());
        assertEquals(2, bean.getSection_total_page());
        assertEquals(2, next);
        assertTrue(onMain);
    }

    @Test
    public void aFailedConnectionReachesTheCallback() throws Exception {
        String base = ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME;
        // Port 1 on the local host makes the connection fail; the finally block restores the
        // address even if the wait throws, so later tests still reach the server.
        ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME = "http://127.0.0.1:1/";
        try {
            API_TV.ins().getCalendarList("", callback);
            Wait.until(() -> done);
        } finally {
            ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME = base;
        }
        // A failed connection must still call the callback, with code -1 and no data.
        assertEquals(-1, code);
        assertNull(data);
    }

    @Test
    public void theUsersTokenGoesAlong() throws Exception {
        // Logs in first and saves the returned user, so the later call runs as that user.
        API_User.ins().thirdLogin("", "", "open-1", "qq", new com.nextjoy.library.net.JsonResponseCallback() {
            @Override
            public boolean onJsonResponse(JSONObject user, int c, String msg, int n, boolean isCache) {
                UserManager.ins().saveUserInfo(User.formatUser(user.toString()));
                done = true;
                return false;
            }
        });
        Wait.until(() -> done);
        // done is cleared between the calls; otherwise the second wait would return at once.
        done = false;
        API_User.ins().getUserInfo("", callback);
        Wait.until(() -> done);
        assertEquals(200, code);
        // The uid returned must match the saved user's, which shows the request carried that
        // user's token.
        assertEquals(UserManager.ins().getUid(), new JSONObject(data).getJSONObject("userinfo").getString("uid"));
    }
}
