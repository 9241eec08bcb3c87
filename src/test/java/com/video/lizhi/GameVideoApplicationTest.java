package com.video.lizhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.video.lizhi.utils.ClassIDs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameVideoApplicationTest {
    @Test
    public void startSetsContextAndIds() {
        assertSame(RuntimeEnvironment.getApplication(), AppConfig2.getContext());
        assertEquals("YOUR_UMENG_APP_KEY", ClassIDs.um_init_appid);
    }
}
