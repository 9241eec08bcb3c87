/*
 * Covers the list screen for history (mode 1), favourites (mode 2) and subscriptions (mode 3),
 * chosen by the "isCollect" extra. Records are written through HistoryActivity's static adders and
 * read back through its static getters. setUp empties history, favourites and the MAKE_LIVE
 * preference, so every test starts from an empty store. Each test adds records, opens the screen,
 * forces a layout so that row views exist, and then checks order, tap-through intents, edit-mode
 * deletion, the 50-item cap, hiding of the ad slot, and the path from subscribing in the TV
 * section grid to the subscription list.
 */
package com.video.lizhi.future.user.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.video.lizhi.R;
import com.video.lizhi.Wait;
import com.video.lizhi.backend.BackendServer;
import com.video.lizhi.future.video.fragment.TVFragment;
import com.video.lizhi.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    @Before
    public void setUp() {
        HistoryActivity.clearHis();
        HistoryActivity.clearCollect();
        // The commit persists the cleared preference before any screen in the test reads it.
        PreferenceHelper.ins().storeShareStringData("MAKE_LIVE", "");
        PreferenceHelper.ins().commit();
    }

    private HistoryActivity open(int mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class).putExtra("isCollect", mode);
        // setup() takes the activity through create, start and resume, so its list adapter is
        // filled before the activity is returned.
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();
        return activity;
    }

    private String row(HistoryActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rv_history);
        // Robolectric performs no layout pass on its own. Measuring and laying out at 1080x1920
        // creates the child row views, so that getChildAt returns a row. position is therefore a
        // child index and reaches only rows inside that area.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.getChildAt(position).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void historyIsNewestFirstAndEditModeDeletesARow() {
        HistoryActivity.addHisModle("101", "长河落日", "", "", "1", "0", "0", "0");
        // Added second, so it is expected in row 0, ahead of "101".
        HistoryActivity.addHisModle("201", "星海归途", "", "", "2", "0", "0", "0");
        HistoryActivity activity = open(1);
        RecyclerView list = activity.findViewById(R.id.rv_history);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("星海归途", row(activity, 0));
        assertEquals("长河落日", row(activity, 1));
        // Outside edit mode, tapping a row starts the detail screen with that record's news_id.
        list.getChildAt(0).performClick();
        assertEquals("201", shadowOf(activity).getNextStartedActivity().getStringExtra("news_id"));

        TextView edit = activity.findViewById(R.id.his_edit);
        edit.performClick();
        assertEquals("取消", edit.getText().toString());
        // Lays the list out again after edit mode is switched on, so the rows are rebound in their
        // edit state before the tap below.
        row(activity, 0);
        // In edit mode the tap selects the row instead of opening it.
        list.getChildAt(0).performClick();
        activity.findViewById(R.id.tv_delete).performClick();
        // A delete also leaves edit mode, so the button's label returns to its original text.
        assertEquals("编辑", edit.getText().toString());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("长河落日", row(activity, 0));
        // Checks the static store as well as the adapter, so the deletion is persisted and not
        // only hidden.
        assertEquals(1, HistoryActivity.getLocalHis().size());
    }

    @Test
    public void theAdSlotIsHiddenWhenTheAdSdkHasNoAd() throws Exception {
        BackendServer.start();
        View ad = open(1).findViewById(R.id.fl_ad);
        // The ad result arrives asynchronously, so this polls until the slot is GONE.
        Wait.until(() -> ad.getVisibility() == View.GONE);
    }

    @Test
    public void historyKeepsTheFiftyNewest() {
        // Adds 51 records, v0 to v50, one past the cap.
        for (int i = 0; i < 51; i++) {
            HistoryActivity.addHisModle("v" + i, "t" + i, "", "", "1", "0", "0", "0");
        }
        assertEquals(50, HistoryActivity.getLocalHis().size());
        // The newest record, v50, is first, which means v0 (the oldest) was the one dropped.
        assertEquals("v50", HistoryActivity.getLocalHis().get(0).getNews_id());
    }

    @Test
    public void aVideoSubscribedInTheComingSectionIsListedAndOpens() throws Exception {
        BackendServer.start();
        FragmentActivity act = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TVFragment fragment = TVFragment.newInstance("3", "电影", 0);
        // The visible hint is set before the commit and lazyLoad is called directly, so the
        // section data is fetched during the test.
        fragment.setUserVisibleHint(true);
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.lazyLoad();
        RecyclerView grid = fragment.getView().findViewById(R.id.rv_community);
        // Waits for at least three items so that position 2, the coming-soon section, exists in
        // the adapter.
        Wait.until(100, () -> grid.getAdapter().getItemCount() > 2);
        grid.scrollToPosition(2);
        // scrollToPosition only requests a scroll; this waits until the row at position 2 is
        // actually attached.
        Wait.until(100, () -> grid.getLayoutManager().findViewByPosition(2) != null);
        // 即将上映 (style 1012): its cards come out next week, so the button subscribes
        RecyclerView coming = grid.getLayoutManager().findViewByPosition(2).findViewById(R.id.rv_section);
        coming.getChildAt(0).findViewById(R.id.ll_subscribe).performClick();
        // The subscribe call completes asynchronously; the card's label changes only after the
        // backend has answered.
        Wait.until(100, () -> "已订阅".equals(((TextView) coming.getChildAt(0).findViewById(R.id.tv_subscribe)).getText().toString()));

        HistoryActivity activity = open(3);
        assertEquals("我订阅的", ((TextView) activity.findViewById(R.id.textTitle)).getText().toString());
        // The subscription list loads asynchronously, so this polls until the subscribed video's
        // title appears in row 0.
        Wait.until(() -> "夜行列车".equals(row(activity, 0)));
        ((RecyclerView) activity.findViewById(R.id.rv_history)).getChildAt(0).performClick();
        assertEquals("202", shadowOf(activity).getNextStartedActivity().getStringExtra("news_id"));
    }

    @Test
    public void selectAllThenDeleteEmptiesFavourites() {
        HistoryActivity.addCollectModle("401", "小狐狸探险记", "", "", "4", "0", "0");
        // Added last, so "402" is expected first in the list below.
        HistoryActivity.addCollectModle("402", "机甲少年", "", "", "4", "0", "0");
        HistoryActivity activity = open(2);
        assertEquals("我收藏的", ((TextView) activity.findViewById(R.id.textTitle)).getText().toString());
        assertEquals("机甲少年", row(activity, 0));
        activity.findViewById(R.id.his_edit).performClick();
        // Select-all marks every row in edit mode, so the delete empties the favourites store
        // completely.
        activity.findViewById(R.id.tv_select_all).performClick();
        activity.findViewById(R.id.tv_delete).performClick();
        assertEquals(0, HistoryActivity.getLocalCollect().size());
    }
}
