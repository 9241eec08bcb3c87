/*
 * Checks through the local BackendServer that a device's second AuditLogUtil.uplog(1) report ends
 * the app with status 0, while the first does not. A fresh Build model makes the device unknown to
 * the server, and ExitCatcher records the exit status, which is -1 while there has been none.
 */
package com.video.lizhi.utils;

import static org.junit.Assert.assertEquals;

import com.video.lizhi.Wait;
import com.video.lizhi.ExitCatcher;
import com.video.lizhi.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
public class AuditLogUtilTest {
    @Test
    public void theDevicesSecondScreenshotReportEndsTheApp() throws Exception {
        BackendServer.start();
        ShadowBuild.setModel("phone-" + System.nanoTime()); // a device that has reported nothing yet
        PreferenceHelper.ins().storeBooleanShareData("user_privacy", false);
        ExitCatcher exit = new ExitCatcher();
        try {
            AuditLogUtil.uplog(1);
            // The pause lets the first report's reply arrive, and idling the main looper runs what
            // it posted, so the -1 check sees its outcome.
            Thread.sleep(300);
            ShadowLooper.idleMainLooper();
            assertEquals(-1, exit.status); // the first report: the app goes on
            AuditLogUtil.uplog(1);
            try {
                Wait.until(() -> exit.status != -1);
            } catch (SecurityException e) {
            }
        } finally {
            exit.close();
            PreferenceHelper.ins().storeBooleanShareData("user_privacy", true);
        }
        assertEquals(0, exit.status);
    }
}
