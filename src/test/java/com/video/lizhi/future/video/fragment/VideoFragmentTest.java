/*
 * Hosts VideoFragment, the tab page over the columns, in a bare FragmentActivity and checks the
 * tab strip, the header buttons, the search screen, tab sorting kept in preferences, and the first
 * tab's list. Each test starts BackendServer itself. startVideoFragment returns only after the
 * "精选" tab label is in the window. texts gathers every TextView's trimmed text in depth-first
 * order so that tab order can be compared by index, while hasText stops at the first exact trimmed
 * match. Some tests write shared static state (UserManager, AppConfig2.appConfig and the
 * PreferenceHelper tab keys) and put it back at the end.
 */
package com.video.lizhi.future.video.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.video.lizhi.AppConfig2;
import com.video.lizhi.R;
import com.video.lizhi.Wait;
import com.video.lizhi.backend.BackendServer;
import com.video.lizhi.future.login.LoginActivity;
import com.video.lizhi.future.search.SearchActivity;
import com.video.lizhi.future.user.activity.DownloadTestActivity;
import com.video.lizhi.future.video.activity.TVParticularsActivity;
import com.video.lizhi.server.entry.DisparkInfo;
import com.video.lizhi.utils.GsonUtils;
import com.video.lizhi.utils.PreferenceHelper;
import com.video.lizhi.utils.logic.UserManager;
import com.video.lizhi.utils.views.dialog.PaiXuDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoFragmentTest {

    @Test
    public void tabStripShowsTheStandInColumnsAndItsButtonsOpenTheirScreens() throws Exception {
        BackendServer.start();
        // Saving a null user leaves the app with no user, which is why the history tap must lead
        // to LoginActivity.
        UserManager.ins().saveUserInfo(null);
        FragmentActivity act = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new VideoFragment()).commitNow();
        View decor = act.getWindow().getDecorView();
        Wait.until(100, () -> hasText(decor, "精选") && hasText(decor, "电视剧"));

        // the buttons: search, history (login first for a guest), download, share (copies the text), the tab sort dialog
        int[] buttons = {R.id.search_rel, R.id.rel_history, R.id.rel_download};
        Class<?>[] screens = {SearchActivity.class, LoginActivity.class, DownloadTestActivity.class};
        // buttons[i] pairs with screens[i]; each tap must be the next activity started.
        for (int i = 0; i < buttons.length; i++) {
            act.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        }
        // A config is set only for the share tap, and share_content must reach the clipboard
        // unchanged; it is set back to null afterwards so later code sees no config.
        AppConfig2.appConfig = GsonUtils.json2Bean("{\"share_content\":\"看剧 http://127.0.0.1:17771/share\",\"share_link\":\"http://127.0.0.1:17771/share\"}", DisparkInfo.class);
        act.findViewById(R.id.rl_share).performClick();
        ClipboardManager clip = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("看剧 http://127.0.0.1:17771/share", clip.getPrimaryClip().getItemAt(0).getText().toString());
        AppConfig2.appConfig = null;
        // The sort icon must open a PaiXuDialog.
        act.findViewById(R.id.iv_xl).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PaiXuDialog);
    }

    @Test
    public void searchListsTheVideosWhoseNameHoldsAWordOrTheEmptyState() throws Exception {
        BackendServer.start();
        FragmentActivity act = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new VideoFragment()).commitNow();
        act.findViewById(R.id.search_rel).performClick();
        // The search screen is built from the started intent, so it runs as it would after the
        // tap.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(act).getNextStartedActivity()).setup().get();
        RecyclerView list = search.findViewById(R.id.rv_list);
        ((EditText) search.findViewById(R.id.et_search)).setText("长河 青石");
        // The query holds two words, and the wait expects one result for each.
        search.findViewById(R.id.tv_search).performClick();
        Wait.until(() -> list.getAdapter().getItemCount() == 2);
        // The list must be measured and laid out before getChildAt returns rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertTrue(hasText(list, "长河落日") && hasText(list, "青石巷"));
        // The detail screen is started from the search activity, so the started intent is read
        // from search.
        list.getChildAt(0).findViewById(R.id.iv_cover).performClick();
        assertEquals(TVParticularsActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());

        ((EditText) search.findViewById(R.id.et_search)).setText("无此片");
        search.findViewById(R.id.tv_search).performClick();
        Wait.until(() -> hasText(search.getWindow().getDecorView(), "暂无内容"));
        // A count of 0 shows the earlier two results are cleared, not kept, when the new search
        // finds nothing.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aSortedTabOrderIsKeptAcrossARestartWithoutAnErrorToast() throws Exception {
        BackendServer.start();
        // Both tab keys are written and committed before the fragment is created, so it starts
        // from a known tab state; the same writes at the end restore it for later tests.
        PreferenceHelper.ins().storeShareStringData("tab_user_seeting_string", "");
        PreferenceHelper.ins().storeBooleanShareData("tab_user_seeting_key", true);
        PreferenceHelper.ins().commit();
        FragmentActivity act = startVideoFragment();
        act.findViewById(R.id.iv_xl).performClick();
        PaiXuDialog dialog = (PaiXuDialog) ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(R.id.ll_tabs)).getChildAt(3).performClick(); // 电影 moves above 电视剧
        // Done applies the new order, after which the tabs are rebuilt.
        dialog.findViewById(R.id.tv_done).performClick();
        // the rebuilt tabs run the page listener once a page change: the search hint is set once
        Wait.until(100, () -> {
            List<String> sorted = texts(act.findViewById(R.id.magic_indicator), new ArrayList<>());
            return sorted.indexOf("电影") < sorted.indexOf("电视剧");
        });
        // A one-element array lets the anonymous watcher increment a count the test can read.
        int[] hints = {0};
        ((TextView) act.findViewById(R.id.search_title)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                hints[0]++;
            }
        });
        ((ViewPager) act.findViewById(R.id.tabs_viewpager)).setCurrentItem(2);
        // Moving to page 2 must change search_title exactly once; two calls would mean the page
        // listener ran twice.
        assertEquals(1, hints[0]);

        // A fresh activity and fragment read the saved order, so the order surviving here shows it
        // was stored, and no toast may have been shown along the way.
        View decor = startVideoFragment().getWindow().getDecorView();
        List<String> tabs = texts(decor.findViewById(R.id.magic_indicator), new ArrayList<>());
        assertTrue(tabs.indexOf("电影") < tabs.indexOf("电视剧"));
        assertEquals(0, ShadowToast.shownToastCount());
        PreferenceHelper.ins().storeShareStringData("tab_user_seeting_string", "");
        PreferenceHelper.ins().storeBooleanShareData("tab_user_seeting_key", true);
        PreferenceHelper.ins().commit();
    }

    @Test
    public void theRefreshTabIsFirstButTheSecondOpensAndItListsEachVideoOnce() throws Exception {
        BackendServer.start();
        FragmentActivity act = startVideoFragment();
        ViewPager pager = act.findViewById(R.id.tabs_viewpager);
        // The pager opens on item 1 even though item 0 carries the "刷一刷" label.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("刷一刷", texts(act.findViewById(R.id.magic_indicator), new ArrayList<>()).get(0));
        pager.setCurrentItem(0);
        // The page fragments are children of the VideoFragment, which is the activity's first
        // fragment.
        Fragment fragment = act.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MovieListFragment).findFirst().get();
        RecyclerView list = fragment.getView().findViewById(R.id.rv_list);
        Wait.until(() -> list.getAdapter().getItemCount() > 0);
        // After the first rows arrive, a 500 ms sleep and an idle let any late second delivery
        // land, so the exact count of 6 shows that no video was appended twice.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertEquals(6, list.getAdapter().getItemCount());
    }

    /**
     * Returns only once the "精选" tab label is present, so callers can use the tab strip right
     * away.
     */
    private static FragmentActivity startVideoFragment() throws Exception {
        FragmentActivity act = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new VideoFragment()).commitNow();
        Wait.until(100, () -> hasText(act.getWindow().getDecorView(), "精选"));
        return act;
    }

    /**
     * Appends to out and returns it, so a caller passes a new list; trimming keeps padding spaces
     * from breaking indexOf comparisons.
     */
    private static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString().trim());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /**
     * Unlike the visibility-checking search in TVFragmentTest, this one also matches hidden views.
     */
    private static boolean hasText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().equals(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
