/*
 * Checks that AddVideoHistoryUtils.getVideoHistory reads the text stored under KEY_HIS_LOCAL and
 * gives each entry an index copied from its current value. Text that cannot be parsed as an array
 * comes back unchanged.
 */
package com.video.lizhi.utils;

import static org.junit.Assert.assertEquals;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddVideoHistoryUtilsTest {
    @Test
    public void storedHistoryGetsIndexFromCurrent() throws Exception {
        PreferenceHelper.ins().storeShareStringData("KEY_HIS_LOCAL", "[{\"news_id\":\"7\",\"current\":\"42000\"}]");
        PreferenceHelper.ins().commit();
        assertEquals("42000", new JSONArray(AddVideoHistoryUtils.getVideoHistory()).getJSONObject(0).getString("index"));
    }

    @Test
    public void textThatIsNoArrayComesBackAsStored() {
        PreferenceHelper.ins().storeShareStringData("KEY_HIS_LOCAL", "{broken");
        // Malformed text raises no exception here; the stored string itself is returned.
        assertEquals("{broken", AddVideoHistoryUtils.getVideoHistory());
    }
}
