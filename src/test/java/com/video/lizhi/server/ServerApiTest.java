package com.video.lizhi.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.google.gson.Gson;
import com.nextjoy.library.net.StringResponseCallback;
import com.video.lizhi.backend.BackendServer;
import com.video.lizhi.server.api.API_GameVideo;
import com.video.lizhi.server.api.API_TV;
import com.video.lizhi.server.api.API_User;
import com.video.lizhi.server.entry.TVThmeListBean;
import com.video.lizhi.server.entry.User;
import com.video.lizhi.server.entry.VideoTab;
import com.video.lizhi.server.net.ServerAddressManager;
import com.video.lizhi.utils.logic.UserManager;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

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
            onMain = Looper.myLooper() == Looper.getMainLooper();
            done = true;
            return false;
        }
    };

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
    }

    private void await() throws InterruptedException {
        for (int i = 0; i < 250 && !done; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done);
    }

    @Test
    public void columnPageComesFromTheDataFile() throws Exception {
        API_TV.ins().getColumntList("", 1, "1", callback);
        await();
        assertEquals(200, code);
        TVThmeListBean bean = new Gson().fromJson(data, TVThmeListBean.class);
        assertEquals(2, bean.getSection_list().size());
        assertEquals(2, bean.getSection_total_page());
        assertEquals(2, next);
        assertTrue(onMain);
    }

    @Test
    public void tabListComesFromTheDataFile() throws Exception {
        API_GameVideo.ins().getVideoTabList("", callback);
        await();
        assertEquals(200, code);
        assertEquals(6, new Gson().fromJson(data, VideoTab.class).getList().size());
    }

    @Test
    public void aFailedConnectionReachesTheCallback() throws Exception {
        String base = ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME;
        ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME = "http://127.0.0.1:1/";
        try {
            API_TV.ins().getCalendarList("", callback);
            await();
        } finally {
            ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME = base;
        }
        assertEquals(-1, code);
        assertNull(data);
    }

    @Test
    public void missingParameterGetsTheErrorEnvelope() throws Exception {
        API_TV.ins().getColumntList("", 1, null, callback);
        await();
        assertEquals(400, code);
        assertNull(data);
    }

    @Test
    public void theUsersTokenGoesAlongAndAnUnknownOneIsRefused() throws Exception {
        API_User.ins().thirdLogin("", "", "open-1", "qq", new com.nextjoy.library.net.JsonResponseCallback() {
            @Override
            public boolean onJsonResponse(JSONObject user, int c, String msg, int n, boolean isCache) {
                UserManager.ins().saveUserInfo(User.formatUser(user.toString()));
                done = true;
                return false;
            }
        });
        await();
        done = false;
        API_User.ins().getUserInfo("", callback);
        await();
        assertEquals(200, code);
        assertEquals(UserManager.ins().getUid(), new JSONObject(data).getJSONObject("userinfo").getString("uid"));

        UserManager.ins().saveUserInfo(User.formatUser("{\"uid\":\"1\",\"token\":\"unknown\"}"));
        done = false;
        API_User.ins().getUserInfo("", callback);
        await();
        assertEquals(401, code);
        assertNull(data);
    }
}
