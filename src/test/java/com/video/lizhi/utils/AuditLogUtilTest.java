package com.video.lizhi.utils;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;
import com.nextjoy.library.net.StringResponseCallback;
import com.video.lizhi.Wait;
import com.video.lizhi.backend.BackendServer;
import com.video.lizhi.server.api.API_Domain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        Wait.until(() -> count >= 0);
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
}
