package com.video.lizhi.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;
import com.nextjoy.library.net.StringResponseCallback;
import com.video.lizhi.Wait;
import com.video.lizhi.backend.BackendServer;
import com.video.lizhi.server.api.API_Domain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class AuditLogUtilTest {
    private int count;

    /**
     * How many reports the stand-in holds (its answer to a report counts itself).
     */
    private int reports() throws InterruptedException {
        count = -1;
        API_Domain.ins().setUserUp("", new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String data, int code, String msg, int next, boolean isCache) {
                count = JsonParser.parseString(data).getAsJsonObject().get("count").getAsInt();
                return false;
            }
        });
        for (int i = 0; i < 250 && count < 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return count;
    }

    @Test
    public void screenshotIsReportedOnceThePrivacyTermsAreAccepted() throws Exception {
        BackendServer.start();
        PreferenceHelper.ins().storeBooleanShareData("user_privacy", false);
        int before = reports();
        AuditLogUtil.uplog(1);
        Thread.sleep(300);
        // other runs may share the stand-in's port, so at least: the report and this count's own
        assertTrue(reports() >= before + 2);
    }

    @Test
    public void theDevicesSecondScreenshotReportEndsTheApp() throws Exception {
        BackendServer.start();
        ShadowBuild.setModel("phone-" + System.nanoTime()); // a device that has reported nothing yet
        PreferenceHelper.ins().storeBooleanShareData("user_privacy", false);
        SecurityManager host = System.getSecurityManager();
        int[] status = {-1};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit");
            }
        });
        try {
            AuditLogUtil.uplog(1);
            Thread.sleep(300);
            ShadowLooper.idleMainLooper();
            assertEquals(-1, status[0]); // the first report: the app goes on
            AuditLogUtil.uplog(1);
            try {
                Wait.until(() -> status[0] != -1);
            } catch (SecurityException e) {
            }
        } finally {
            System.setSecurityManager(host);
            PreferenceHelper.ins().storeBooleanShareData("user_privacy", true);
        }
        assertEquals(0, status[0]);
    }
}
