/*
 * Tests the video detail and player screen against the local backend. It covers the title and
 * episode labels, episode picking, the play URLs written to history, recommendations, VIP gating,
 * sending and tapping danmaku, favourites, and moving to the next episode. open launches the
 * screen through one of the static instens overloads from a throwaway FragmentActivity, builds the
 * recorded intent, and waits for the title to load. leave pauses the screen so that it writes its
 * history and returns the newest record. Glide is torn down before and after every test, and
 * private view state is read through ReflectionHelpers.
 */
package com.video.lizhi.future.video.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nextjoy.library.event.dispatch.EventListener;
import com.nextjoy.library.event.dispatch.EventManager;
import com.tencent.liteav.demo.play.danmu.DanmukuBean;
import com.tencent.liteav.demo.play.view.MyDanMuView;
import com.nextjoy.library.widget.recycle.ReboundRecyclerView;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.R;
import com.video.lizhi.Wait;
import com.video.lizhi.backend.BackendServer;
import com.video.lizhi.future.user.activity.HistoryActivity;
import com.video.lizhi.future.login.LoginActivity;
import com.video.lizhi.future.video.adapter.VideoRecommendStyleAdapter;
import com.video.lizhi.server.entry.VideoThmeStyleModel;
import com.video.lizhi.utils.AddVideoHistoryUtils;
import com.video.lizhi.utils.GsonUtils;
import com.video.lizhi.utils.logic.UserManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TVParticularsActivityTest {
    /**
     * Base for the episode files of video 101. Episode indexes count from 0, so episode 1 plays
     * 0.m3u8 and the episode at index 4 plays 4.m3u8.
     */
    private static final String MEDIA = "http://127.0.0.1:" + BackendServer.PORT + "/media/101/";
    private final Application app = AppConfig2.application;
    /**
     * Holds the controller from the latest open, which leave and the danmaku test use to drive the
     * lifecycle.
     */
    private ActivityController<TVParticularsActivity> controller;

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        Glide.tearDown();
    }

    /**
     * Glide keeps the first test's context; a later test must not meet it.
     */
    @After
    public void tearDown() {
        Glide.tearDown();
    }

    private TVParticularsActivity open(String... args) throws Exception {
        FragmentActivity launcher = Robolectric.setupActivity(FragmentActivity.class);
        // One argument passes only the video id; three pass the id, an episode index and a start
        // position.
        if (args.length == 1) TVParticularsActivity.instens(launcher, args[0]);
        else TVParticularsActivity.instens(launcher, args[0], args[1], args[2]);
        controller = Robolectric.buildActivity(TVParticularsActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
        TextView title = controller.get().findViewById(R.id.tv_title);
        // The details load asynchronously; a non-empty title marks them as shown.
        Wait.until(() -> title.getText().length() > 0);
        return controller.get();
    }

    private JSONObject leave() throws Exception {
        // Pausing is what makes the screen save its history. The last-history check means leave
        // only works for video 101, and the method returns the first element of the stored JSON
        // array.
        controller.pause();
        assertEquals("101", AppConfig2.getLastHistory().getNews_id());
        return new JSONArray(AddVideoHistoryUtils.getVideoHistory()).getJSONObject(0);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String toast() {
        ShadowLooper.idleMainLooper();
        return text(ShadowToast.getLatestToast().getView(), R.id.toast);
    }

    private static CharSequence lastDanmaku(TVParticularsActivity a) {
        // Reads the view's private "danmakus" list; the method gives null when it is empty,
        // otherwise the text of the last entry.
        List<?> shown = ReflectionHelpers.getField(a.findViewById(R.id.danmu_view), "danmakus");
        return shown.isEmpty() ? null : ReflectionHelpers.getField(shown.get(shown.size() - 1), "text");
    }

    @Test
    public void gridItemShowsTitleAndEpisodesAndPlaysTheFirst() throws Exception {
        TVParticularsActivity a = open("101");
        assertEquals("长河落日", text(a.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("选集 · 全36集", text(a.getWindow().getDecorView(), R.id.tv_select));
        assertEquals("第1集", text(a.getWindow().getDecorView(), R.id.tv_episode));
        assertEquals(MEDIA + "0.m3u8", leave().getString("play_url"));
        assertEquals("长河落日", AppConfig2.getLastHistory().getTitle());
    }

    @Test
    public void recommendationOpensItsVideo() throws Exception {
        TVParticularsActivity a = open("101");
        RecyclerView list = a.findViewById(R.id.rv_recommend);
        Wait.until(() -> list.getAdapter() != null);
        list.measure(0, 0);
        // A 4000-pixel-tall layout creates several rows, so findViewHolderForAdapterPosition(0)
        // finds a bound holder.
        list.layout(0, 0, 1080, 4000);
        String title = text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_title);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        String id = shadowOf(a).getNextStartedActivity().getStringExtra("news_id");
        // Opens the recorded id and compares titles, so the tap must carry the id of the row that
        // was shown.
        assertEquals(title, text(open(id).getWindow().getDecorView(), R.id.tv_title));
    }

    @Test
    public void theRecommendationsAdRowIsRemovedWhenTheAdSdkHasNoAd() throws Exception {
        RecyclerView list = open("101").findViewById(R.id.rv_recommend);
        Wait.until(() -> list.getAdapter() != null);
        // The count is taken before the layout because binding the rows starts the ad load; when
        // no ad comes back, one row is removed.
        int rows = list.getAdapter().getItemCount();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        Wait.until(() -> list.getAdapter().getItemCount() == rows - 1);
    }

    @Test
    public void aReusedRecommendationRowShowsTheLabelOfAnItemWithoutAnId() {
        FragmentActivity a = Robolectric.setupActivity(FragmentActivity.class);
        List<VideoThmeStyleModel> items = new ArrayList<>();
        items.add(GsonUtils.json2Bean("{\"id\":\"101\",\"showType\":101,\"title\":\"长河落日\"}", VideoThmeStyleModel.class));
        items.add(GsonUtils.json2Bean("{\"showType\":101,\"title\":\"青石巷\",\"news_type\":\"12\",\"total_count\":\"40\",\"up_count\":\"12\"}", VideoThmeStyleModel.class));
        VideoRecommendStyleAdapter adapter = new VideoRecommendStyleAdapter(a, items, 0);
        RecyclerView list = new RecyclerView(a);
        list.setLayoutManager(new LinearLayoutManager(a));
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, VideoRecommendStyleAdapter.TYPE_NEWS);
        // Binds the same holder first to the item with an id and then to the one without, so any
        // state left over from the first bind would show in the second.
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);
        TextView label = row.itemView.findViewById(R.id.tv_label);
        assertEquals(View.VISIBLE, label.getVisibility());
        // The label is built from up_count, 12, for the item without an id.
        assertEquals("更新至第12集", label.getText().toString());
    }

    @Test
    public void episodeAndPositionStartThere() throws Exception {
        // Gives 4.m3u8 a duration of 2,400,000 in the shadow retriever, which the history record
        // later reports as total_seconds.
        ShadowMediaMetadataRetriever.addMetadata(MEDIA + "4.m3u8", MediaMetadataRetriever.METADATA_KEY_DURATION, "2400000");
        TVParticularsActivity a = open("101", "4", "61000");
        ShadowLooper.idleMainLooper();
        // Index "4" is the fifth episode.
        assertEquals("第5集", text(a.getWindow().getDecorView(), R.id.tv_episode));
        JSONObject his = leave();
        assertEquals(MEDIA + "4.m3u8", his.getString("play_url"));
        // The start position handed in, "61000", is what history records as the current position.
        assertEquals("61000", AppConfig2.getLastHistory().getCurrent());
        assertEquals("2400000", his.getString("total_seconds"));
    }

    @Test
    public void pickingAnEpisodeSwitchesThePlayUrl() throws Exception {
        TVParticularsActivity a = open("101");
        a.findViewById(R.id.tv_select).performClick();
        // The episode grid sits inside the latest popup window's ReboundRecyclerView.
        RecyclerView grid = ((ReboundRecyclerView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.wrcl_root)).getRecyclerView();
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 4000);
        assertEquals(36, grid.getAdapter().getItemCount());
        // Adapter position 2 is the third episode, which plays 2.m3u8.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("第3集", text(a.getWindow().getDecorView(), R.id.tv_episode));
        assertEquals(MEDIA + "2.m3u8", leave().getString("play_url"));
    }

    @Test
    public void aVipEpisodeHasAPlayAddressOnlyForAVipUser() throws Exception {
        UserManager.ins().saveUserInfo(null);
        open("101", "35", "0");
        // Index 35, the last of the 36 episodes, gets an empty play URL when nobody is logged in.
        assertEquals("", leave().getString("play_url"));
        Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.tv_login_wx).performClick();
        Wait.until(() -> UserManager.ins().isLogin());
        String token = UserManager.ins().getToken();
        // Marks the new user as VIP on the backend; the URL then carries that user's token as a
        // query parameter.
        BackendServer.setVip(token, true);
        open("101", "35", "0");
        assertEquals(MEDIA + "35.m3u8?token=" + token, leave().getString("play_url"));
        // Clears the VIP flag and the login, so other tests see a logged-out, non-VIP state.
        BackendServer.setVip(token, false);
        UserManager.ins().saveUserInfo(null);
    }

    @Test
    public void sentDanmakuReachesTheServerAndShowsOverThePlayer() throws Exception {
        TVParticularsActivity a = open("101");
        a.findViewById(R.id.tv_danmu).performClick();
        View input = shadowOf(app).getLatestPopupWindow().getContentView();
        input.findViewById(R.id.ib_pop_send).performClick();
        // Sending with an empty input only shows a prompt toast.
        assertEquals("请您先输入内容喔！", toast());
        ((EditText) input.findViewById(R.id.et_pop_input)).setText("好看");
        input.findViewById(R.id.ib_pop_send).performClick();
        Wait.until(() -> "发送成功".equals(toast()));
        assertEquals("好看", lastDanmaku(a).toString());
        controller.pause().stop().destroy();
        // After the screen is destroyed and reopened, the comment shows up again, so it came back
        // from the backend and not from the old view.
        assertEquals("好看", lastDanmaku(open("101")).toString());
    }

    @Test
    public void aTappedDanmakuOpensItsOwnLinkAndComesAtThePickedSpeed() throws Exception {
        MyDanMuView danmu = open("101").findViewById(R.id.danmu_view);
        danmu.setTextSpeed(4); // 1.0: 3.8 s on screen
        danmu.danmuStart(new Gson().fromJson("[{content:'第一条',progress:'0',type:'1',jump_type:'0'},"
                + "{content:'第二条',progress:'0',type:'1',jump_type:'1',jump_url:'http://127.0.0.1:17771/h5/games.html'}]",
                new TypeToken<List<DanmukuBean>>() { }.getType()));
        List<BaseDanmaku> shown = ReflectionHelpers.getField(danmu, "danmakus");
        assertEquals(3800, shown.get(1).duration.value());
        // One second of looper time and a draw onto a 1080x600 bitmap give the danmaku on-screen
        // bounds, which the simulated tap below needs.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        danmu.draw(new Canvas(Bitmap.createBitmap(1080, 600, Bitmap.Config.ARGB_8888)));
        List<Object> jumps = new ArrayList<>();
        EventListener listener = (id, a, b, url) -> {
            // Keeps only events with this id and records their last argument, the link.
            if (id == 615539) jumps.add(url);
        };
        EventManager.getInstance().addListener(listener);
        danmu.setSimulateClick(shown.get(1).bounds.centerX(), shown.get(1).bounds.centerY());
        // The listener is removed right after the click, so the check relies on the event being
        // dispatched during the click itself.
        EventManager.getInstance().removeListener(listener);
        // Only the second item, with jump_type 1 and a jump_url, is expected to produce an event.
        assertEquals(Collections.singletonList("http://127.0.0.1:17771/h5/games.html"), jumps);
    }

    /**
     * The titles 我收藏的 lists.
     */
    private List<String> favourites() {
        Intent intent = new Intent(app, HistoryActivity.class).putExtra("isCollect", 2);
        // Mode 2 opens the favourites list.
        RecyclerView list = Robolectric.buildActivity(HistoryActivity.class, intent).setup().get().findViewById(R.id.rv_history);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        List<String> titles = new ArrayList<>();
        // Only children created by the 1080x1920 layout are read.
        for (int i = 0; i < list.getChildCount(); i++) titles.add(text(list.getChildAt(i), R.id.tv_title));
        return titles;
    }

    @Test
    public void favouriteAddsTheVideoToMyFavouritesAndAgainRemovesIt() throws Exception {
        // Starts from empty favourites so that the list holds only the videos this test adds.
        HistoryActivity.clearCollect();
        TextView control = open("101").findViewById(R.id.tv_collect);
        control.performClick();
        assertEquals("已收藏", control.getText().toString());
        open("201").findViewById(R.id.tv_collect).performClick();
        // The later favourite, "201", comes first.
        assertEquals(List.of("星海归途", "长河落日"), favourites());
        control = open("101").findViewById(R.id.tv_collect);
        // Reopening video 101 restores its favourite state from the store.
        assertEquals("已收藏", control.getText().toString());
        control.performClick();
        assertEquals("收藏", control.getText().toString());
        assertEquals(List.of("星海归途"), favourites());
    }

    @Test
    public void shareShowsTheShareResult() throws Exception {
        open("101").findViewById(R.id.tv_share).performClick();
        assertEquals("分享失败~", toast());
    }

    @Test
    public void nextPlaysTheFollowingEpisodeAndAnEpisodesEndStartsTheNext() throws Exception {
        // Gives episode 2 (1.m3u8) a two-second duration so that its end can be reached by moving
        // the looper on.
        ShadowMediaMetadataRetriever.addMetadata(MEDIA + "1.m3u8", MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        TVParticularsActivity a = open("101");
        a.findViewById(R.id.tv_next).performClick();
        assertEquals("第2集", text(a.getWindow().getDecorView(), R.id.tv_episode));
        // Two seconds of looper time play episode 2 to its end, which starts the third episode.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("第3集", text(a.getWindow().getDecorView(), R.id.tv_episode));
    }

    @Test
    public void aVipEpisodeHandedInIsRefused() throws Exception {
        UserManager.ins().saveUserInfo(null);
        // Handing in the VIP episode while logged out shows the VIP toast and leaves the episode
        // label empty.
        TVParticularsActivity a = open("101", "35", "0");
        assertEquals("开通VIP后观看", toast());
        assertEquals("", text(a.getWindow().getDecorView(), R.id.tv_episode));
    }
}
