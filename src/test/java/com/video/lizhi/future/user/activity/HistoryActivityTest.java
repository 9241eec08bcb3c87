package com.video.lizhi.future.user.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.video.lizhi.R;
import com.video.lizhi.Wait;
import com.video.lizhi.backend.BackendServer;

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
    }

    private HistoryActivity open(int mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class).putExtra("isCollect", mode);
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();
        return activity;
    }

    private String row(HistoryActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rv_history);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.getChildAt(position).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void historyIsNewestFirstAndEditModeDeletesARow() {
        HistoryActivity.addHisModle("101", "长河落日", "", "", "1", "0", "0", "0");
        HistoryActivity.addHisModle("201", "星海归途", "", "", "2", "0", "0", "0");
        HistoryActivity activity = open(1);
        RecyclerView list = activity.findViewById(R.id.rv_history);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("星海归途", row(activity, 0));
        assertEquals("长河落日", row(activity, 1));
        list.getChildAt(0).performClick();
        assertEquals("201", shadowOf(activity).getNextStartedActivity().getStringExtra("news_id"));

        TextView edit = activity.findViewById(R.id.his_edit);
        edit.performClick();
        assertEquals("取消", edit.getText().toString());
        row(activity, 0);
        list.getChildAt(0).performClick();
        activity.findViewById(R.id.tv_delete).performClick();
        assertEquals("编辑", edit.getText().toString());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("长河落日", row(activity, 0));
        assertEquals(1, HistoryActivity.getLocalHis().size());
    }

    @Test
    public void theAdSlotIsHiddenWhenTheAdSdkHasNoAd() throws Exception {
        BackendServer.start();
        View ad = open(1).findViewById(R.id.fl_ad);
        Wait.until(() -> ad.getVisibility() == View.GONE);
    }

    @Test
    public void historyKeepsTheFiftyNewest() {
        for (int i = 0; i < 51; i++) {
            HistoryActivity.addHisModle("v" + i, "t" + i, "", "", "1", "0", "0", "0");
        }
        assertEquals(50, HistoryActivity.getLocalHis().size());
        assertEquals("v50", HistoryActivity.getLocalHis().get(0).getNews_id());
    }

    @Test
    public void selectAllThenDeleteEmptiesFavourites() {
        HistoryActivity.addCollectModle("401", "小狐狸探险记", "", "", "4", "0", "0");
        HistoryActivity.addCollectModle("402", "机甲少年", "", "", "4", "0", "0");
        HistoryActivity activity = open(2);
        assertEquals("我收藏的", ((TextView) activity.findViewById(R.id.textTitle)).getText().toString());
        assertEquals("机甲少年", row(activity, 0));
        activity.findViewById(R.id.his_edit).performClick();
        activity.findViewById(R.id.tv_select_all).performClick();
        activity.findViewById(R.id.tv_delete).performClick();
        assertEquals(0, HistoryActivity.getLocalCollect().size());
    }
}
