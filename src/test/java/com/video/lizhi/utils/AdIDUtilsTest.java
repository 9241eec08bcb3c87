/*
 * Checks that AdIDUtils.setADIDFromServe, given a TvADEntry.IDConfigBean parsed by Gson, replaces
 * only the static ad keys whose section appears in the JSON. It also checks that a section sent
 * without init turns its key to null.
 */
package com.video.lizhi.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.video.lizhi.server.entry.TvADEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdIDUtilsTest {

    @Test
    public void serverIdsReplaceOnlyTheSectionsSent() {
        // Saved so the shared static KS_INIT can be put back at the end for later tests.
        String ks = AdIDUtils.KS_INIT;
        AdIDUtils.setADIDFromServe(new Gson().fromJson("{\"chuanshanjia\":{\"init\":\"c1\"},\"youlianghui\":{\"init\":\"g1\"}}",
                TvADEntry.IDConfigBean.class));
        assertEquals("c1", AdIDUtils.CSJ_KEY);
        assertEquals("g1", AdIDUtils.GDT_KEY);
        // No kuaishou section was sent, so KS_INIT keeps its earlier value.
        assertEquals(ks, AdIDUtils.KS_INIT);
        // a section without its init value, applied twice as a later ad config does
        TvADEntry.IDConfigBean noInit = new Gson().fromJson("{\"kuaishou\":{}}", TvADEntry.IDConfigBean.class);
        AdIDUtils.setADIDFromServe(noInit);
        AdIDUtils.setADIDFromServe(noInit);
        assertNull(AdIDUtils.KS_INIT);
        AdIDUtils.KS_INIT = ks;
    }
}
