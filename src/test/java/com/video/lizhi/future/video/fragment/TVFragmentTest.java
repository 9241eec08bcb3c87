/*
 * Drives TVFragment inside a bare FragmentActivity under Robolectric and checks what a column page
 * shows and where its taps lead. host builds the activity, attaches the fragment with commitNow
 * and then calls lazyLoad itself, so loading starts without any pager selecting the page. Each
 * test then waits for the loaded views before touching them. Every test starts BackendServer and
 * clears ClickUtil's lastClick in setUp, and the column id given to host decides the content: "1"
 * and "2" fill a page, while "99" leads to the empty state.
 */
package com.video.lizhi.future.video.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.nextjoy.library.util.ClickUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.video.lizhi.R;
import com.video.lizhi.Wait;
import com.video.lizhi.backend.BackendServer;
import com.video.lizhi.future.rankalbum.activity.AllBumNewActivity;
import com.video.lizhi.future.video.activity.AllVideoActivity;
import com.video.lizhi.future.video.activity.TVParticularsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;


@RunWith(RobolectricTestRunner.class)
public class TVFragmentTest {
    /**
     * Set by host; the controller is kept so a test can recreate the activity and read the
     * fragment the system restores.
     */
    private FragmentActivity act;
    private TVFragment fragment;
    private ActivityController<FragmentActivity> controller;

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        ReflectionHelpers.setStaticField(ClickUtil.class, "lastClick", 0L); // earlier tests' taps
    }

    /**
     * The user-visible hint is set before the commit, and commitNow makes the fragment's view
     * exist synchronously, so the direct lazyLoad call has a view to fill; tests must call this
     * before banner or grid.
     */
    private void host(String columnId, String name) throws Exception {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        act = controller.get();
        fragment = TVFragment.newInstance(columnId, name, 0);
        fragment.setUserVisibleHint(true);
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.lazyLoad();
    }

    /**
     * Searched from the window's decor view, so it returns null until the header holding vp_title
     * is attached; callers check for null inside their waits.
     */
    private ViewPager banner() {
        return act.getWindow().getDecorView().findViewById(R.id.vp_title);
    }

    /**
     * Reads the fragment's own list, so it needs host to have run and the view to exist.
     */
    private RecyclerView grid() {
        return fragment.getView().findViewById(R.id.rv_community);
    }

    @Test
    public void columnShowsBannerIconsAndGridAndOpensTheirScreens() throws Exception {
        host("1", "精选");
        // 1 + 2 counts item 0, which is not a section (sections are read from child 1 on), plus at
        // least two sections.
        Wait.until(100, () -> banner() != null && banner().getAdapter() != null && grid().getAdapter().getItemCount() >= 1 + 2);
        ViewPager banner = banner();
        assertEquals(3, banner.getAdapter().getCount());
        RecyclerView icons = fragment.getView().getRootView().findViewById(R.id.wr_header_tab);
        assertEquals(3, icons.getAdapter().getItemCount());

        // findViewById returns the first iv_cover in the pager, which is the cover of a loaded
        // banner page.
        banner.findViewById(R.id.iv_cover).performClick();
        Intent detail = shadowOf(act).getNextStartedActivity();
        assertEquals(TVParticularsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("news_id"));

        // A RecyclerView creates no child views until it is measured and laid out, so without
        // these two calls getChildAt(1) would be null.
        icons.measure(0, 0);
        icons.layout(0, 0, 1080, 300);
        // Child 1 is the second icon; it opens AllVideoActivity carrying this column's id.
        icons.getChildAt(1).performClick();
        Intent all = shadowOf(act).getNextStartedActivity();
        assertEquals(AllVideoActivity.class.getName(), all.getComponent().getClassName());
        assertEquals("1", all.getStringExtra("column_id"));

        // Grid child 1 is the first section row, and its first cover leads to the same detail id
        // as the banner.
        RecyclerView row = grid().getChildAt(1).findViewById(R.id.rv_section);
        row.getChildAt(0).findViewById(R.id.iv_cover).performClick();
        assertEquals("101", shadowOf(act).getNextStartedActivity().getStringExtra("news_id"));
    }

    @Test
    public void loadMoreRunsUntilTheStandInHasNoMoreAndPullRefreshes() throws Exception {
        host("2", "电视剧");
        Wait.until(100, () -> grid().getAdapter().getItemCount() >= 1 + 2);
        SmartRefreshLayout refresh = fragment.getView().findViewById(R.id.smart_refresh);
        // Starting at -1 makes the loop run at least once; it stops when a load-more adds nothing.
        // For example, counts 3, 5, 5 end the loop with last = 5.
        int last = -1;
        while (grid().getAdapter().getItemCount() != last) {
            last = grid().getAdapter().getItemCount();
            refresh.autoLoadMore();
            // Twenty rounds of a 50 ms real sleep plus 100 ms of main-looper time give the
            // response time to arrive and post its result before the count is read again.
            for (int i = 0; i < 20; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
        }
        // More than the first page's three items means at least one load-more appended rows.
        assertTrue(last > 1 + 2);
        // 下拉刷新重取第一页, 第一页换上新的 GridLayoutManager
        Object firstPageLayout = grid().getLayoutManager();
        Object firstBanner = banner().getAdapter();
        refresh.autoRefresh();
        Wait.until(100, () -> grid().getLayoutManager() != firstPageLayout && banner().getAdapter() != firstBanner);
        // 刷新后走马头条仍是一条, 不重复
        assertEquals(1, ((ViewGroup) act.getWindow().getDecorView().findViewById(R.id.vf_news)).getChildCount());
    }

    @Test
    public void aColumnRecreatedByTheSystemKeepsItsColumn() throws Exception {
        host("2", "电视剧");
        // The fragment is rebuilt by the fragment manager rather than by host, so only its saved
        // arguments can carry the column id.
        controller.recreate();
        TVFragment restored = (TVFragment) controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals("2", restored.getArguments().getString("column_id"));
        assertTrue(restored.getView().findViewById(R.id.smart_refresh) != null);
    }

    @Test
    public void anAdBannerIsHiddenWhenTheAdSdkHasNoAd() throws Exception {
        host("2", "电视剧");
        // The first wait ensures the ad view exists; the second is needed because it is hidden
        // only after the ad view has appeared.
        Wait.until(100, () -> banner() != null && banner().findViewById(R.id.view_ad_root) != null);
        View ad = banner().findViewById(R.id.view_ad_root);
        Wait.until(100, () -> ad.getVisibility() == View.GONE);
    }

    @Test
    public void allVideosAndHotTopicIconsOpenListsWithVideos() throws Exception {
        host("1", "精选");
        Wait.until(100, () -> banner() != null && banner().getAdapter() != null);
        RecyclerView icons = fragment.getView().getRootView().findViewById(R.id.wr_header_tab);
        icons.measure(0, 0);
        icons.layout(0, 0, 1080, 300);
        // 全部影片 (all columns) and 热门专题 (the topic's videos)
        List<Class<? extends Activity>> screens = Arrays.asList(AllVideoActivity.class, AllBumNewActivity.class);
        // Icon i + 1 pairs with screens[i], so icons 1 and 2 are checked and item 0 is skipped.
        for (int i = 0; i < screens.size(); i++) {
            // Reset before each tap, as in setUp, so the first icon's tap leaves no lastClick
            // value to affect the second.
            ReflectionHelpers.setStaticField(ClickUtil.class, "lastClick", 0L);
            icons.getChildAt(i + 1).performClick();
            // The intent the tap started is passed to buildActivity, so the list screen receives
            // the same extras the fragment put in.
            Activity list = Robolectric.buildActivity(screens.get(i), shadowOf(act).getNextStartedActivity()).setup().get();
            RecyclerView grid = list.findViewById(R.id.rv_list);
            Wait.until(100, () -> grid.getAdapter().getItemCount() > 0);
        }
    }

    @Test
    public void emptyColumnShowsTheEmptyState() throws Exception {
        host("99", "空");
        Wait.until(100, () -> findText(act.getWindow().getDecorView(), "暂无影片"));
    }

    /**
     * Depth-first search that also requires isShown, so an empty-state text that sits in the tree
     * but is hidden does not count; contentEquals compares any CharSequence, including styled
     * text.
     */
    private static boolean findText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (findText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
