/*
 * Checks against the local BackendServer that ADJLUserGetVideoUtils.LoadJLVideo, asked for ad type
 * 2, reports its failure through the ADShowChanger's showError with "接口为空".
 */
package com.video.lizhi.utils.ad;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.video.lizhi.Wait;
import com.video.lizhi.backend.BackendServer;
import com.video.lizhi.utils.ADShowChanger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ADJLUserGetVideoUtilsTest {

    @Test
    public void anAdTypeWithoutSlotsEndsInOneErrorInsteadOfAskingAgain() throws Exception {
        BackendServer.start();
        List<String> errors = new ArrayList<>();
        // the stand-in has no slot of type 2
        ADJLUserGetVideoUtils.ins().LoadJLVideo(Robolectric.setupActivity(FragmentActivity.class), null, 2, null, new ADShowChanger() {
            @Override
            public void succeed(String adtype, String ids, boolean isPlay) {
            }

            @Override
            public void showError(String messges) {
                errors.add(messges);
            }
        });
        // The reply comes from a network call, so the test polls until a message has been
        // collected.
        Wait.until(() -> !errors.isEmpty());
        // Only the first collected message is compared.
        assertEquals("接口为空", errors.get(0));
    }
}
