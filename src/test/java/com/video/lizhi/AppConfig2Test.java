package com.video.lizhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.video.lizhi.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppConfig2Test {
    @Test
    public void lastHistoryIsNewestStoredEntry() {
        PreferenceHelper.ins().storeShareStringData("KEY_HIS_LOCAL",
                "[{\"news_id\":\"9\",\"title\":\"B\",\"pl_id\":\"3\",\"current\":\"61000\"},{\"news_id\":\"8\",\"title\":\"A\"}]");
        assertEquals("9", AppConfig2.getLastHistory().getNews_id());
        assertEquals("61000", AppConfig2.getLastHistory().getCurrent());
    }

    @Test
    public void noHistoryGivesNull() {
        PreferenceHelper.ins().storeShareStringData("KEY_HIS_LOCAL", "");
        assertNull(AppConfig2.getLastHistory());
    }
}
