package com.video.lizhi.utils;

import static org.junit.Assert.assertEquals;

import com.video.lizhi.Wait;
import com.video.lizhi.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class AuditLogUtilTest {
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
