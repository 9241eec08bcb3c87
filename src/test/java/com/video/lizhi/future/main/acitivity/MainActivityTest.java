/*
 * Drives MainActivity against the local BackendServer, after setUp has written the preferences a
 * new user has once the splash is done. start() builds the activity the way the splash launches it
 * and replaces controller and main. idle() and Wait.until let server replies, which arrive on
 * other threads, reach the main looper. The tests cover tab switching and the events the activity
 * sends or reacts to, launches from push extras, the screenshot report and the start-up dialog
 * chain. They also cover the exit dialog and the download queue, whose state lives in DLUtils and
 * PreferenceHelper, shared with later tests.
 */
package com.video.lizhi.future.main.acitivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.nextjoy.library.event.dispatch.EventListener;
import com.nextjoy.library.event.dispatch.EventManager;
import com.nextjoy.library.net.StringResponseCallback;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.ExitCatcher;
import com.video.lizhi.R;
import com.video.lizhi.Wait;
import com.video.lizhi.backend.BackendServer;
import com.video.lizhi.future.rankalbum.fragment.RankListFragment;
import com.video.lizhi.future.user.activity.SignInWebActivity;
import com.video.lizhi.future.user.activity.DownloadTestActivity;
import com.video.lizhi.future.user.activity.GameWallWebActivity;
import com.video.lizhi.future.user.fragment.NewUserCenterFragment;
import com.video.lizhi.future.video.activity.TVParticularsActivity;
import com.video.lizhi.future.video.fragment.VideoFragment;
import com.video.lizhi.rest.Acticity.GeneralWebActivity;
import com.video.lizhi.server.api.API_Domain;
import com.video.lizhi.server.entry.User;
import com.video.lizhi.utils.DLUtils;
import com.video.lizhi.utils.DowloadTransferUtils;
import com.video.lizhi.utils.PreferenceHelper;
import com.video.lizhi.utils.logic.UserManager;
import com.video.lizhi.utils.views.dialog.LaterDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.function.BooleanSupplier;

import jaygoo.library.m3u8downloader.bean.DownBean;
import jaygoo.library.m3u8downloader.f_2;
import jaygoo.library.m3u8downloader.p.h_2;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Set by start(); a second start() in the same test builds a fresh activity without destroying
     * the earlier one.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /**
     * Where the splash leaves a new user on the stand-in: privacy agreed, the lock config "unlocked" stored; no
     * letter seen, no history, no downloads.
     */
    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        // A static flag, so it stays set for every later test in the same process.
        AppConfig2.privacyAgreed = true;
        PreferenceHelper.ins().storeIntShareData("applock", 0);
        // Together with the next two lines this clears the letter marker, the local watch history
        // and the saved download list, so every test starts with none of them.
        PreferenceHelper.ins().storeShareStringData("main_messeger", "-1");
        PreferenceHelper.ins().storeShareStringData("KEY_HIS_LOCAL", "");
        PreferenceHelper.ins().storeShareStringData("down_load_info", "[]");
        PreferenceHelper.ins().commit();
    }

    /**
     * The preference store outlives the test's app: leave the lock as a new install reads it (unset counts as 1).
     */
    @After
    public void tearDown() {
        PreferenceHelper.ins().storeIntShareData("applock", 1);
        PreferenceHelper.ins().storeBooleanShareData("user_privacy", true);
        PreferenceHelper.ins().commit();
    }

    private void start(Intent intent) {
        // The default of 1 matches what a new install reads; setUp stores 0, so tests normally
        // start with applock 0.
        intent.putExtra("applock", PreferenceHelper.ins().getIntShareData("applock", 1)); // as SplashActivity.toMain
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        main = controller.get();
    }

    /**
     * Runs the main looper and lets the requests answer, for up to steps tenths of a second or until the condition
     * holds.
     */
    private static void idle(int steps, BooleanSupplier until) throws Exception {
        for (int i = 0; i < steps && !until.getAsBoolean(); i++) {
            // Each step moves the looper clock 100 ms and runs what became due, then sleeps 20 ms
            // for network threads; 250 steps cover 25 s of looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    @Test
    public void eachTabOpensItsPageAndADoubleTapOnTheFirstSends2374() throws Exception {
        start(new Intent());
        TabWidget tabs = main.findViewById(R.id.tabhost).findViewById(android.R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        Class<?>[] pages = {RankListFragment.class, NewUserCenterFragment.class, VideoFragment.class};
        for (int i = 0; i < 3; i++) {
            // The (i+1)%3 order visits tabs 1, 2, then 0, matching pages[i]: tab 1 holds
            // RankListFragment, tab 2 NewUserCenterFragment, tab 0 VideoFragment.
            tabs.getChildTabViewAt((i + 1) % 3).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment page = main.getSupportFragmentManager().findFragmentById(R.id.rl_content);
            assertEquals(pages[i], page.getClass());
            assertTrue(page.isResumed());
        }
        List<Integer> events = new ArrayList<>();
        EventListener listener = (id, a, b, o) -> events.add(id);
        EventManager.getInstance().addListener(listener);
        // Advances the clock a second past the loop's last click on tab 0, then expects the first
        // new click to send nothing and only the second to send 2374.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tabs.getChildTabViewAt(0).performClick();
        assertFalse(events.contains(2374));
        tabs.getChildTabViewAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EventManager.getInstance().removeListener(listener);
        assertTrue(events.contains(2374));
    }

    @Test
    public void events2386And2387ShowAndHideTheRewardedAdLayer() {
        start(new Intent());
        EventManager.getInstance().sendEvent(2386, 0, 0, null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.AD_JL).getVisibility());
        EventManager.getInstance().sendEvent(2387, 0, 0, null);
        // The layer is hidden as INVISIBLE, not GONE, and the assertion pins that exact value.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.AD_JL).getVisibility());
        // Taking the activity through pause, stop and destroy also runs its teardown code under
        // the test.
        controller.pause().stop().destroy();
    }

    @Test
    public void logoutFromSettingsReturnsTheUserTabToTheGuest() {
        UserManager.ins().saveUserInfo(User.formatUser("{\"uid\":\"7\",\"token\":\"t7\",\"nickname\":\"用户7\"}"));
        start(new Intent());
        TabWidget tabs = main.findViewById(R.id.tabhost).findViewById(android.R.id.tabs);
        // Tab 2 is the user center, per the order checked in the tab test.
        tabs.getChildTabViewAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView name = main.findViewById(R.id.user_name);
        assertEquals("用户7", name.getText().toString());
        // SettingActivity's log-out sends 4371 and closes: MainActivity logs out, the tab shows the guest on resume
        EventManager.getInstance().sendEvent(4371, 0, 0, null);
        // The pause and resume are needed because the tab refreshes the name only when it resumes.
        controller.pause().resume();
        assertFalse(UserManager.ins().isLogin());
        assertEquals("游客", name.getText().toString());
    }

    @Test
    public void theGameWallPendantShowsOnTheFirstTabAndOpensTheGameWall() throws Exception {
        // Clearing the static config makes the later wait prove that this activity fetched a fresh
        // one from the server.
        AppConfig2.appConfig = null;
        start(new Intent());
        idle(250, () -> AppConfig2.appConfig != null);
        TabWidget tabs = main.findViewById(R.id.tabhost).findViewById(android.R.id.tabs);
        tabs.getChildTabViewAt(0).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_game_wall).getVisibility());
        // Drops the activities started so far, so the next read sees only what the pendant's click
        // starts.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.img_game_wall).performClick();
        assertEquals(GameWallWebActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPushOrDeepLinkOpensItsScreen() {
        // msgType "2" with a linkUrl must open GeneralWebActivity with that link as "url".
        start(new Intent().putExtra("msgType", "2").putExtra("linkUrl", "http://127.0.0.1:17771/h5/games.html"));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(GeneralWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1:17771/h5/games.html", web.getStringExtra("url"));

        // A second activity is built here; main now refers to it, and "4" with newId opens the
        // detail screen with that id as news_id.
        start(new Intent().putExtra("msgType", "4").putExtra("newId", "101"));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(TVParticularsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("news_id"));
        // A push arriving on the running activity through onNewIntent must be handled the same way
        // as one at launch.
        controller.newIntent(new Intent().putExtra("msgType", "4").putExtra("newId", "203"));
        assertEquals("203", shadowOf(main).getNextStartedActivity().getStringExtra("news_id"));
    }

    @Test
    public void aSignInPushOnAColdStartOpensTheSignInPageBeforeTheSettingsArrive() {
        // With appConfig null the server settings have not arrived yet, so the sign-in page must
        // come from signInUrl alone.
        AppConfig2.appConfig = null;
        AppConfig2.signInUrl = RuntimeEnvironment.getApplication().getString(R.string.server_base) + "h5/signin.html"; // as the splash sets it
        start(new Intent().putExtra("msgType", "5"));
        Intent signIn = shadowOf(main).getNextStartedActivity();
        assertEquals(SignInWebActivity.class.getName(), signIn.getComponent().getClassName());
        assertEquals(AppConfig2.signInUrl, signIn.getStringExtra("web_url"));
        assertEquals("", signIn.getStringExtra("title"));
        // signInUrl is static and is reset here, so later tests do not see it.
        AppConfig2.signInUrl = null;
    }

    /**
     * How many reports the stand-in holds (its answer to a report counts itself).
     */
    private static int reports() throws Exception {
        // -1 marks "no answer yet"; a real count is 0 or more, which ends the wait, and Wait.until
        // fails the test after about 10 s without one.
        int[] count = {-1};
        API_Domain.ins().setUserUp("", new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String data, int code, String msg, int next, boolean isCache) {
                // The server's reply carries a JSON object whose "count" field holds the number of
                // reports, including this request.
                count[0] = JsonParser.parseString(data).getAsJsonObject().get("count").getAsInt();
                return false;
            }
        });
        Wait.until(() -> count[0] >= 0);
        return count[0];
    }

    @Test
    public void threeNewScreenshotsReachTheScreenshotReport() throws Exception {
        PreferenceHelper.ins().storeBooleanShareData("user_privacy", false); // the terms accepted
        ShadowBuild.setModel("phone-" + System.nanoTime()); // a device that has reported nothing yet
        start(new Intent());
        // The condition never holds, so all 30 steps run and the start-up requests settle before
        // the first count is taken.
        idle(30, () -> false);
        int before = reports();
        // the device's media store: the newest image first
        MatrixCursor[] newest = {null};
        // Registers a provider under the "media" authority, so the activity's queries of the image
        // store return whatever cursor newest[0] holds at that moment.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) { return newest[0]; }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues values) { return null; }
            public int delete(Uri uri, String where, String[] args) { return 0; }
            public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
        });
        for (int i = 1; i <= 3; i++) {
            newest[0] = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED});
            // Each round adds one row with a distinct path and a DATE_ADDED of now in seconds, so
            // each of the three notifications looks like a new screenshot.
            newest[0].addRow(new Object[]{"/sdcard/Pictures/Screenshots/Screenshot_" + i + ".png", System.currentTimeMillis() / 1000});
            main.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
            // Delivers the content-change callback, which is posted to the main looper.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Gives the report, sent on another thread, time to reach the server before counting
        // again.
        Thread.sleep(300);
        // the third distinct screenshot sends the report; other runs may share the port: at least it and the count's own
        assertTrue(reports() >= before + 2);
    }

    @Test
    public void popupChainShowsTheStandInsLetterOnceThenContinueWatching() throws Exception {
        start(new Intent());
        // Dialogs recorded by ShadowDialog are never cleared during this test, so the counts below
        // include every dialog shown since it began.
        idle(250, () -> ShadowDialog.getLatestDialog() != null);
        // the stand-in asks for no upgrade and no activity popup: the letter (show rule 1) is the first dialog
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        LaterDialog letter = (LaterDialog) ShadowDialog.getLatestDialog();
        letter.cancel();
        // The condition never holds, so all 50 steps run and give the chain time to show a further
        // dialog if it would.
        idle(50, () -> false);
        // no history yet: the chain stops with no further dialog and the history layer hidden
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(View.GONE, main.findViewById(R.id.rl_his_video).getVisibility());

        PreferenceHelper.ins().storeShareStringData("KEY_HIS_LOCAL", "[{\"news_id\":\"101\",\"title\":\"长河落日\",\"pl_id\":\"2\",\"current\":\"65000\"}]");
        PreferenceHelper.ins().commit();
        // A new activity reads the stored history; a total of 2 below means the letter did not
        // show again and the history dialog was added.
        start(new Intent());
        idle(250, () -> ShadowDialog.getShownDialogs().size() > 1);
        AlertDialog history = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        // The entry's pl_id "2" is expected to show as 第3集.
        assertEquals("继续观看《长河落日》 第3集", shadowOf(history).getTitle().toString());
        history.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals("101", detail.getStringExtra("news_id"));
        assertEquals("2", detail.getStringExtra("pl_id"));
        // The positive button passes news_id, pl_id and current from the history entry straight on
        // to the detail screen.
        assertEquals("65000", detail.getStringExtra("current"));
    }

    @Test
    public void backShowsTheExitDialogAndConfirmExits() throws Exception {
        start(new Intent());
        // Back returns true, so the key is consumed and the exit dialog appears instead of the
        // activity closing.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("exit")).getDialog();
        ExitCatcher exit = new ExitCatcher();
        try {
            // The confirm click may end in a SecurityException, which is caught; exit.close() runs
            // in every case, and the test then requires exit.status to be 0 and the activity to be
            // finishing.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } catch (SecurityException e) {
        } finally {
            exit.close();
        }
        assertEquals(0, exit.status);
        assertTrue(main.isFinishing());
    }

    private static LinkedList<DownBean> queue(String... paths) {
        List<String> beans = new ArrayList<>();
        for (int i = 0; i < paths.length; i++) {
            // Only the first entry gets status 1 and the rest 0; e.g. queue("a","b") parses
            // [{"path":"a","status":1},{"path":"b","status":0}].
            beans.add("{\"path\":\"" + paths[i] + "\",\"status\":" + (i == 0 ? 1 : 0) + "}");
        }
        return new Gson().fromJson("[" + String.join(",", beans) + "]", new TypeToken<LinkedList<DownBean>>() {
        }.getType());
    }

    private static int status(int i) {
        // Reads the i-th entry of the download list kept by DLUtils, which this test also sets
        // directly.
        return DLUtils.ins().getDownLoadInfo().get(i).getStatus();
    }

    @Test
    public void aWifiDropPausesTheRunningDownload() throws Exception {
        start(new Intent());
        try (ServerSocket slow = new ServerSocket(0)) {
            // Port 0 picks a free port, and the 10 s timeout bounds accept() if the downloader
            // never connects.
            slow.setSoTimeout(10000);
            LinkedList<DownBean> list = queue("http://127.0.0.1:" + slow.getLocalPort() + "/media/101/0.m3u8",
                    main.getString(R.string.server_base) + "media/101/1.m3u8");
            DLUtils.ins().setDownLoadInfo(list);
            DowloadTransferUtils.Companion.get().DowloadTruns(list.get(0), main);
            // Accepting without answering holds the first download open, so the event below
            // arrives while it is still running.
            try (Socket request = slow.accept()) {
                EventManager.getInstance().sendEvent(20487, 102, 0, null);
                idle(250, () -> ShadowToast.getLatestToast() != null);
                // After event 20487 (argument 102) and its toast, the first entry must read 2 and
                // the second must stay 0, so the queue does not move on.
                assertEquals(2, status(0));
                assertEquals(0, status(1));
                OutputStream out = request.getOutputStream();
                String m3u8 = "#EXTM3U\n#EXTINF:10.0,\n" + main.getString(R.string.server_base) + "media/seg.ts\n#EXT-X-ENDLIST\n";
                // Content-Length uses the string length, which equals the byte count for this
                // ASCII body; Connection: close ends the reply after the playlist.
                out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + m3u8.length() + "\r\nConnection: close\r\n\r\n" + m3u8).getBytes(StandardCharsets.US_ASCII));
                out.flush();
                // the downloader itself was told: the task stops instead of completing
                idle(250, () -> !f_2.f().b());
                assertEquals(2, status(0));
            }
        }
    }

    @Test
    public void twoEpisodesDownloadedFromTheDetailAreListedAndRunOneAfterTheOther() throws Exception {
        // Starts from an empty download list, so the two sizes waited on below count only this
        // test's downloads.
        DLUtils.ins().setDownLoadInfo(new LinkedList<>());
        start(new Intent());
        TVParticularsActivity.instens(main, "102");
        TVParticularsActivity detail = Robolectric.buildActivity(TVParticularsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The episode label fills only after the detail data arrives, and the download button
        // needs that data.
        Wait.until(() -> ((TextView) detail.findViewById(R.id.tv_episode)).length() > 0);
        detail.findViewById(R.id.tv_dowload).performClick();
        Wait.until(() -> DLUtils.ins().getDownLoadInfo().size() == 1);
        detail.findViewById(R.id.tv_next).performClick();
        // tv_next moves to the next episode, so the second download is a different entry from the
        // first.
        detail.findViewById(R.id.tv_dowload).performClick();
        Wait.until(() -> DLUtils.ins().getDownLoadInfo().size() == 2);
        TextView list = Robolectric.setupActivity(DownloadTestActivity.class).findViewById(R.id.tv_list);
        // Both entries must reach 已完成 in the order they were added.
        Wait.until(() -> list.getText().toString().equals("青石巷 第1集  已完成\n青石巷 第2集  已完成"));
        for (DownBean done : DLUtils.ins().getDownLoadInfo()) {
            // Every finished download must have local.m3u8 under the directory h_2.a returns for
            // its path.
            assertTrue(new File(h_2.a(done.getPath()), "local.m3u8").exists());
        }
    }
}
