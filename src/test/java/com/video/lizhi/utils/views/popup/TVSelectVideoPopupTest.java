/*
 * Builds TVSelectVideoPopup with picked::add as its pick callback, lays out its lists and clicks
 * episode cells. The callback gets a zero-based episode index, while cells show one-based numbers.
 * With 120 episodes in pages of 50, the third page holds 20 cells starting from "101", and its
 * cell 4 gives 100 + 4 = 104.
 */
package com.video.lizhi.utils.views.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nextjoy.library.widget.recycle.ReboundRecyclerView;
import com.video.lizhi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class TVSelectVideoPopupTest {
    /**
     * JUnit makes a new instance for each test, so each test starts with an empty list.
     */
    private final ArrayList<Integer> picked = new ArrayList<>();

    /**
     * Unwraps a ReboundRecyclerView to its inner list, then measures it unconstrained and lays it
     * out at 1080 by 4000, so view holders are bound for the positions looked up.
     */
    private RecyclerView list(TVSelectVideoPopup popup, int id) {
        android.view.View v = popup.getContentView().findViewById(id);
        RecyclerView list = v instanceof ReboundRecyclerView ? ((ReboundRecyclerView) v).getRecyclerView() : (RecyclerView) v;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private String number(RecyclerView grid, int position) {
        return ((TextView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_number)).getText().toString();
    }

    @Test
    public void vipEpisodesStayLockedForANonVipUser() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        TVSelectVideoPopup popup = new TVSelectVideoPopup(activity, 36, 0, 0, picked::add, 2, null);
        RecyclerView grid = list(popup, R.id.wrcl_root);
        grid.scrollToPosition(35);
        // scrollToPosition takes effect only on the next layout, so the list is laid out again
        // before holder 35 is fetched.
        list(popup, R.id.wrcl_root);
        grid.findViewHolderForAdapterPosition(35).itemView.performClick();
        grid.findViewHolderForAdapterPosition(33).itemView.performClick();
        assertEquals("[33]", picked.toString());
    }

    @Test
    public void pageStripListsTheChosenFiftyEpisodes() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        TVSelectVideoPopup popup = new TVSelectVideoPopup(activity, 120, 0, 0, picked::add, 0, null);
        RecyclerView grid = list(popup, R.id.wrcl_root);
        assertEquals(50, grid.getAdapter().getItemCount());
        list(popup, R.id.hs_slelct).findViewHolderForAdapterPosition(2).itemView.performClick();
        list(popup, R.id.wrcl_root);
        assertEquals(20, grid.getAdapter().getItemCount());
        assertEquals("101", number(grid, 0));
        grid.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals("[104]", picked.toString());
        assertFalse(popup.isShowing());
    }
}
