/*
 * Opens MaJiaActivity through the intent that its startActivity helper starts, and waits for the
 * server to supply the tab set. It checks the page count and the second title, then waits for the
 * list in the second fragment to fill. Tapping the first row must start a screen with news_id
 * "101".
 */
package com.video.lizhi.future.main.acitivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.video.lizhi.R;
import com.video.lizhi.Wait;
import com.video.lizhi.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MaJiaActivityTest {

    @Test
    public void tabsComeFromTheServerAndEachShowsItsColumn() throws Exception {
        BackendServer.start();
        FragmentActivity launcher = Robolectric.setupActivity(FragmentActivity.class);
        MaJiaActivity.startActivity(launcher);
        MaJiaActivity activity = Robolectric.buildActivity(MaJiaActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        ViewPager pager = activity.findViewById(R.id.tabs_viewpager);
        // The pager gets its adapter only after the tab list arrives from the server.
        Wait.until(() -> pager.getAdapter() != null);
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals("精选", pager.getAdapter().getPageTitle(1).toString());

        // The second fragment's root view is the list itself, so it is cast directly to
        // RecyclerView.
        RecyclerView list = (RecyclerView) activity.getSupportFragmentManager().getFragments().get(1).getView();
        Wait.until(() -> list.getAdapter().getItemCount() > 0);
        assertTrue(list.getAdapter().getItemCount() > 0);
        // a row opens its video
        list.measure(0, 0);
        // A RecyclerView creates no children until it has been measured and laid out at a real
        // size, so getChildAt(0) would be null without these two calls.
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        assertEquals("101", shadowOf(activity).getNextStartedActivity().getStringExtra("news_id"));
    }
}
