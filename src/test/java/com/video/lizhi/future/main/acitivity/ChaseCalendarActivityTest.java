/*
 * Opens the chase calendar from a plain launcher activity, using the intent that
 * ChaseCalendarActivity.statActivity starts. It waits for the pager adapter, which only appears
 * once the server's data arrives. The tab strip holds seven days with today in the middle, so
 * page() and index() turn a weekday into a tab position and a pager page. Clicking a day's tab
 * switches the page; a show row opens the detail screen, and a day without shows displays the
 * empty view.
 */
package com.video.lizhi.future.main.acitivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.video.lizhi.R;
import com.video.lizhi.Wait;
import com.video.lizhi.backend.BackendServer;
import com.video.lizhi.future.video.activity.TVParticularsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class ChaseCalendarActivityTest {

    private static View page(ViewPager pager) {
        // Runs pending fragment work first, so the fragment for the newly selected page has a view
        // before it is read.
        ShadowLooper.idleMainLooper();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /**
     * Where weekday w is in the strip of seven days centred on today.
     */
    private static int index(int w, int dow) {
        // Forward distance from today to weekday w, folded into -3..3 so today sits at position 3;
        // e.g. today Sunday (7), w Thursday (4): delta = ((4-7)%7+7)%7 = 4, which is over 3, so
        // 4-7 = -3 and the position is 0.
        int delta = ((w - dow) % 7 + 7) % 7;
        return 3 + (delta > 3 ? delta - 7 : delta);
    }

    @Test
    public void opensOnTodayAndShowsEachDaysShows() throws Exception {
        BackendServer.start();
        FragmentActivity launcher = Robolectric.setupActivity(FragmentActivity.class);
        ChaseCalendarActivity.statActivity(launcher);
        ChaseCalendarActivity activity = Robolectric.buildActivity(ChaseCalendarActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        ViewPager pager = activity.findViewById(R.id.v_page);
        // The adapter is set only after the server answers, so its presence marks the data as
        // loaded.
        Wait.until(() -> pager.getAdapter() != null);
        RecyclerView tabs = activity.findViewById(R.id.rv_tab);
        ShadowLooper.idleMainLooper();
        int dow = LocalDate.now().getDayOfWeek().getValue();
        TextView today = (TextView) tabs.getLayoutManager().findViewByPosition(3);
        // dow is ISO (Monday 1 … Sunday 7), so dow-1 indexes "一二三四五六日": a Monday shows 周一, a
        // Sunday 周日.
        assertEquals("周" + "一二三四五六日".charAt(dow - 1), today.getText().toString());
        assertTrue(today.isSelected());
        assertEquals(3, pager.getCurrentItem());

        // Thursday: 小狐狸探险记; Sunday: none in the stand-in's data
        tabs.getLayoutManager().findViewByPosition(index(4, dow)).performClick();
        // When today is Thursday, index(4, dow) is 3, so the click re-selects today's tab; the
        // expected first show is the same either way.
        RecyclerView shows = page(pager).findViewById(R.id.rv_list);
        assertEquals("小狐狸探险记", ((TextView) shows.getLayoutManager().findViewByPosition(0)).getText().toString());
        shows.getLayoutManager().findViewByPosition(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(TVParticularsActivity.class.getName(), detail.getComponent().getClassName());

        // Sunday's tab must show tv_empty on its page, since the server lists no shows for that
        // day.
        tabs.getLayoutManager().findViewByPosition(index(7, dow)).performClick();
        assertEquals(View.VISIBLE, page(pager).findViewById(R.id.tv_empty).getVisibility());
    }
}
