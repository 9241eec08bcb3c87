/*
 * Home video screen: it builds the top bar (search box, history, download, share and sort buttons)
 * and a ViewPager with one child fragment per server-supplied tab. onCreateView fires a tab-type
 * request; tabListener then either rebuilds the tabs from the stored tab JSON or calls
 * loadTabList, and either way setTabs rebuilds the navigator titles and the shared fragments list
 * behind pagerAdapter. pageListener keeps currentIndex and the search hint in step with the
 * selected page, and the sort dialog's dismissal uses currentIndex and pendingIndex to keep the
 * same tab and fragment selected after reordering. eventListener is registered with EvtRunManager
 * in onCreateView and removed in onDestroy; it reacts to a return-to-home event and to
 * scroll-distance events that recolour the top bar.
 */
package com.video.lizhi.future.video.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.nextjoy.library.net.StringResponseCallback;
import com.nextjoy.library.base.BaseFragment;
import com.nextjoy.library.event.dispatch.EventListener;
import com.nextjoy.library.log.LogUtils;
import com.nextjoy.library.util.ClipboardUtil;
import com.nextjoy.library.util.TimeUtils;
import com.nextjoy.library.util.DisplayUtil;
import com.nextjoy.library.widget.magicindicator.MagicIndicator;
import com.nextjoy.library.widget.magicindicator.ViewPagerHelper;
import com.nextjoy.library.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.nextjoy.library.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.nextjoy.library.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.nextjoy.library.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.R;
import com.video.lizhi.constants.SkinColors;
import com.video.lizhi.future.login.LoginActivity;
import com.video.lizhi.future.search.SearchActivity;
import com.video.lizhi.future.user.activity.DownloadTestActivity;
import com.video.lizhi.future.user.activity.HistoryActivity;
import com.video.lizhi.server.api.API_GameVideo;
import com.video.lizhi.server.entry.AppSplashImageBean;
import com.video.lizhi.server.entry.TabTypeBeans;
import com.video.lizhi.server.entry.VideoTab;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.BitmapLoader;
import com.video.lizhi.utils.EvtRunManager;
import com.video.lizhi.utils.GsonUtils;
import com.video.lizhi.utils.PreferenceHelper;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.UMUpLog;
import com.video.lizhi.utils.ad.ADTableScreenUtils;
import com.video.lizhi.utils.adapter.CalanderFragmentAdapter;
import com.video.lizhi.utils.logic.UserManager;
import com.video.lizhi.utils.views.dialog.PaiXuDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class VideoFragment extends BaseFragment {
    private View rootView;
    private RelativeLayout searchLayout;
    private TextView searchText;
    private MagicIndicator indicator;
    private ViewPager pager;
    private CommonNavigator navigator;
    private CommonNavigatorAdapter navAdapter;
    private CalanderFragmentAdapter pagerAdapter;
    /**
     * Owned list of page fragments; pagerAdapter holds this same list, so setTabs clears and
     * refills it in place instead of replacing it.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Entries from the "☆"-separated "search_date_list" preference; the first entry becomes the
     * initial search hint.
     */
    private String[] dateList = new String[] {};
    private String lastDate = "";
    private String dateCache;
    /**
     * Index of the selected page, set by pageListener and read by the title click handler and the
     * sort dialog.
     */
    private int currentIndex = 0;

    private String textColor;
    private String selectedColor;
    private VideoTab tabData;
    private View sortView;
    private ImageView moreIcon;
    private ImageView historyIcon;
    private ImageView downloadIcon;
    private View shareLayout;
    private RelativeLayout historyLayout;
    private RelativeLayout downloadLayout;
    private Fragment currentFragment;
    /**
     * True until the first setTabs call finishes, which then picks the start page by tab name
     * instead of pendingIndex.
     */
    private boolean firstLoad = true;
    /**
     * Position, in the newly sorted list, of the tab that was showing when the sort dialog opened;
     * setTabs reuses currentFragment at this slot and selects it on every call after the first.
     */
    private int pendingIndex = -1;

    private View loadingView;
    private ImageView loadingIcon;
    private AnimationDrawable loadingAnim;

    private ImageView topBackground;
    private LinearLayout topBar;
    private View errorView;
    private View topContainer;
    /**
     * Set from the top bar's alpha in the scroll event handler: false once alpha passes 0.8, true
     * otherwise; static, so it is shared by all instances.
     */
    static boolean isLightBar = true;
    private String logTag = "VideoFragment";
    private boolean isResumed = false;


    /**
     * Inflates and wires the view only once per fragment instance: rootView is cached, so later
     * calls return the same view and do not repeat the listeners, the tab request or the event
     * registration.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_video, null);
            searchText = rootView.findViewById(R.id.search_title);
            loadingView = rootView.findViewById(R.id.loding_pd);
            loadingIcon = rootView.findViewById(R.id.iv_loding);
            historyIcon = rootView.findViewById(R.id.iv_history);
            downloadIcon = rootView.findViewById(R.id.iv_download);
            // The "applock" preference defaults to 1; only a different value shows the history and
            // download icons, and the same check gates loadSplashImages.
            if(PreferenceHelper.ins().getIntShareData("applock", 1) != 1) {
                historyIcon.setVisibility(View.VISIBLE);
                downloadIcon.setVisibility(View.VISIBLE);
            } else {
                historyIcon.setVisibility(View.GONE);
                downloadIcon.setVisibility(View.GONE);
            }
            moreIcon = rootView.findViewById(R.id.iv_more);
            sortView = rootView.findViewById(R.id.iv_xl);
            shareLayout = rootView.findViewById(R.id.rl_share);
            // Assumes the loading icon's background drawable is an AnimationDrawable; the spinner
            // runs until a tab list arrives and loadingView is hidden.
            loadingAnim = (AnimationDrawable) loadingIcon.getBackground();
            loadingAnim.setExitFadeDuration(50);
            loadingAnim.start();

            topBackground = rootView.findViewById(R.id.top_wite);
            topBar = rootView.findViewById(R.id.top_bg);
            View stateBar = rootView.findViewById(R.id.v_titlebar);
            errorView = rootView.findViewById(R.id.error_bg);
            topContainer = rootView.findViewById(R.id.top_rl);

            ViewGroup.LayoutParams layoutParams1 = topBackground.getLayoutParams();
            // The top background image spans the status bar plus 98dp, so it reaches behind the
            // title row as well as the status-bar spacer sized below.
            layoutParams1.height = AppConfig2.getStatusBarHeight(getActivity()) + DisplayUtil.dip2px(getActivity(), 98);

            ViewGroup.LayoutParams layoutParams = stateBar.getLayoutParams();
            layoutParams.height = AppConfig2.getStatusBarHeight(getActivity());
            stateBar.setLayoutParams(layoutParams);
            indicator = rootView.findViewById(R.id.magic_indicator);
            pager = rootView.findViewById(R.id.tabs_viewpager);
            // Uses the child fragment manager, so the tab pages are nested inside this fragment's
            // lifecycle.
            pagerAdapter = new CalanderFragmentAdapter(getChildFragmentManager(), fragments);
            loadSplashImages();
            searchLayout = rootView.findViewById(R.id.search_rel);
            historyLayout = rootView.findViewById(R.id.rel_history);
            if (TextUtils.equals(AppConfig2.historyHideFlag, "1")) {
                historyLayout.setVisibility(View.GONE);
            }
            historyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, String> maps = new HashMap<>();
                    maps.put("source","home");
                    UMUpLog.upLog(VideoFragment.this.getActivity(),"click_user_history",maps);
                    // If the user manager asks for login, LoginActivity opens with request code
                    // 10000 instead of the history screen.
                    if (UserManager.ins().isLoginStartAuto()) {
                        LoginActivity.start(VideoFragment.this.getActivity(), 10000);
                    } else {
                        HistoryActivity.startActivity(VideoFragment.this.getActivity());
                    }
                }
            });
            downloadLayout = rootView.findViewById(R.id.rel_download);
            downloadLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, String> maps = new HashMap<>();
                    maps.put("source","home");
                    UMUpLog.upLog(VideoFragment.this.getActivity(),"user_dowload",maps);

                    DownloadTestActivity.startActivity(VideoFragment.this.getActivity());
                }
            });
            searchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, String> maps = new HashMap<>();
                    maps.put("source","home");
                    UMUpLog.upLog(VideoFragment.this.getActivity(),"search_page_start",maps);
                    LogUtils.d("MobclickAgent.onEvent--------search_page_start");
                    // The current hint text is handed to the search screen as its starting text.
                    SearchActivity.statrt(VideoFragment.this.getActivity(), searchText.getText().toString() + "");
                }
            });
            shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Acts only when the app config has share content: it opens the share link in
                    // a viewer activity, then copies the share content to the clipboard and shows
                    // a toast.
                    if (AppConfig2.appConfig != null && !TextUtils.isEmpty(AppConfig2.appConfig.getShare_content())) {
                        Uri uri = Uri.parse(AppConfig2.appConfig.getShare_link());
                        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                        startActivity(intent);
                        ClipboardUtil.copyText(VideoFragment.this.getActivity(), AppConfig2.appConfig.getShare_content());
                        ToastUtil.showBottomToast("链接已经拷贝至粘贴板，快去分享给好友吧");
                    }
                }
            });
            sortView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no tabs loaded, currentIndex would not point into the list, so the
                    // dialog is not opened.
                    if(tabData == null || tabData.getList() == null || tabData.getList().size() == 0) {
                        return;
                    }
                    // The tab and fragment on screen are captured before the dialog opens, so the
                    // tab can be found again by name after the list is reordered.
                    VideoTab.ListBean currentTab = tabData.getList().get(currentIndex);
                    currentFragment = fragments.get(currentIndex);
                    UMUpLog.upLog(getActivity(), "start_tab_sort");
                    PaiXuDialog dialog = new PaiXuDialog(getActivity(), tabData);
                    dialog.show();
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog2) {
                            // After dismissal, the "tab_user_seeting_key" preference (default
                            // true) picks the path: true refetches the list from the server, false
                            // applies the dialog's list directly. Both paths first set
                            // pendingIndex to the last position whose name matches the captured
                            // tab. Example: the tab showing at index 2 is moved to index 4, so
                            // pendingIndex becomes 4 and setTabs puts the old fragment at slot 4.
                            // If no name matches, pendingIndex keeps its previous value.
                            dialog.getUpData();
                            if(PreferenceHelper.ins().getBooleanShareData("tab_user_seeting_key",true)){
                                if (dialog.getData() != null) {
                                    for (int i = 0; i < dialog.getData().getList().size(); i++) {
                                        if (TextUtils.equals(dialog.getData().getList().get(i).getName(), currentTab.getName())) {
                                            pendingIndex = i;
                                        }
                                    }
                                    loadTabList();
                                }
                            } else {
                                if(dialog.getData() != null) {
                                    for(int i = 0; i < dialog.getData().getList().size(); i++) {
                                        if(TextUtils.equals(dialog.getData().getList().get(i).getName(), currentTab.getName())) {
                                            pendingIndex = i;
                                        }
                                    }
                                    setTabs(dialog.getData());
                                }
                            }
                        }
                    });
                }
            });
            LogUtils.d("打印加载速度AAA");
            // Starts the startup flow: tabListener decides between the stored tab layout and a
            // fresh loadTabList request.
            API_GameVideo.ins().getVideoTabListType(logTag, tabListener);
            EvtRunManager.Companion.startEvent(eventListener);
            dateCache = PreferenceHelper.ins().getStringShareData("search_date_list", "");
            if (!TextUtils.isEmpty(dateCache)) {
                // A value made only of separators splits to an empty array, which the length check
                // guards against; "a☆b" gives ["a","b"] and hint "a".
                String[] list = dateCache.split("☆");
                dateList = list;
                if (list.length > 0) {
                    setSearchText(dateList[0]);
                    lastDate = dateList[0];
                }
            }

        }

        return rootView;
    }

    /**
     * Removes the eventListener registered in onCreateView, so the fragment stops getting events
     * once it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EvtRunManager.Companion.delect(eventListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    /**
     * Sets isResumed, which the return-home event branch checks, resets the shared skin position
     * to -1, and picks the white or dark history and download icons from AppConfig2.useWhiteIcons.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (errorView.getVisibility() == View.VISIBLE) {
            retryLoad();
        }
        isResumed = true;
        SkinColors.currentPosition = -1;

        if(historyIcon != null){
            if( AppConfig2.useWhiteIcons(getActivity())){
                historyIcon.setBackgroundResource(R.drawable.icon_video_history_w);
                downloadIcon.setBackgroundResource(R.drawable.icon_video_download_w);
            }else {
                historyIcon.setBackgroundResource(R.drawable.icon_video_history);
                downloadIcon.setBackgroundResource(R.drawable.icon_video_download);
            }
        }
    }

    /**
     * 请求 Tab 列表
     */
    private void loadTabList() {
        // Fetches the full tab list. On failure it shows the error view, and a tap on it restarts
        // the whole flow through tabListener. On success it stores the raw JSON under
        // "tab_user_seeting_string", sets "tab_user_seeting_key" to true, takes the hint from the
        // first tab, hides the loading spinner and builds the tabs.
        API_GameVideo.ins().getVideoTabList(logTag, new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String data, int code, String msg, int type, boolean isCache) {
                if (TextUtils.isEmpty(data) || code != 200) {
                    ToastUtil.showCenterToast("网络出错啦！");
                    errorView.setVisibility(View.VISIBLE);
                    errorView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            API_GameVideo.ins().getVideoTabListType(logTag, tabListener);
                        }
                    });
                }else{
                    tabData = GsonUtils.json2Bean(data, VideoTab.class);
                    PreferenceHelper.ins().storeShareStringData("tab_user_seeting_string", data);
                    PreferenceHelper.ins().commit();
                    PreferenceHelper.ins().storeBooleanShareData("tab_user_seeting_key",true);
                    PreferenceHelper.ins().commit();
                    searchText.setText(tabData.getList().get(0).getSearch_default_text());
                    loadingView.setVisibility(View.GONE);
                    setTabs(tabData);
                    errorView.setVisibility(View.GONE);
                }
                // Every branch returns false from the callback.
                return false;
            }
        });
    }

    /**
     * Applies server-configured top-bar images from the cached "splash_image_result" JSON. It
     * needs a non-empty cache, "applock" not equal to 1, is_show equal to 1 and all five image
     * URLs non-empty; then it loads three of them into the top background, history icon and
     * download icon.
     */
    private void loadSplashImages() {
        String data = PreferenceHelper.ins().getStringShareData("splash_image_result", "");
        if (TextUtils.isEmpty(data) || PreferenceHelper.ins().getIntShareData("applock", 1) == 1) {
            return;
        }
        AppSplashImageBean bean = new Gson().fromJson(data, AppSplashImageBean.class);
        if (bean.getIs_show() != 1) {
            return;
        }
        if (TextUtils.isEmpty(bean.getDynamic_main_bottom_bg()) || TextUtils.isEmpty(bean.getDynamic_main_top_more_icon()) ||
                TextUtils.isEmpty(bean.getDynamic_main_top_shadow_icon()) || TextUtils.isEmpty(bean.getDynamic_main_top_download_icon()) ||
                TextUtils.isEmpty(bean.getDynamic_main_top_history_icon())) {
            return;
        } else {
            BitmapLoader.ins().loadImage(getActivity(), bean.getDynamic_main_bottom_bg(), topBackground);
            BitmapLoader.ins().loadImage(getActivity(), bean.getDynamic_main_top_history_icon(), historyIcon);
            BitmapLoader.ins().loadImage(getActivity(), bean.getDynamic_main_top_download_icon(), downloadIcon);
        }
    }

    /**
     * Safe to call before onCreateView: it does nothing while the search text view is still null.
     */
    public void setSearchText(String s) {
        if (searchText != null) {
            searchText.setText(s);
            searchText.clearFocus();
        }
    }

    /**
     * Rebuilds the navigator and the page fragments for the given tabs. tabData is replaced before
     * the empty check, so an empty or null argument still overwrites it. The method stops early if
     * the activity is gone or finishing.
     */
    private void setTabs(final VideoTab tabs) {
        tabData = tabs;
        if (tabs == null || tabs.getList().size() == 0)
            return;
        textColor = SkinColors.normalTextColor;
        selectedColor = SkinColors.selectedTextColor;
        if (getActivity() == null || getActivity().isFinishing())
            return;


        try {
            // The first tab's name is logged unless it is "刷一刷"; any exception here is swallowed,
            // so logging cannot stop the tab build.
            if (!TextUtils.equals("刷一刷", tabs.getList().get(0).getName())) {
                HashMap<String, String> maps = new HashMap<>();
                maps.put("name", tabs.getList().get(0).getName());
                LogUtils.d("精选1", tabs.getList().get(0).getName());
                UMUpLog.upLog(getActivity(), "home_top_tab", maps);
            }
        } catch (Exception e) {

        }
        navigator = new CommonNavigator(getContext());
        // Removing before adding keeps a single pageListener on the pager across repeated setTabs
        // calls.
        pager.removeOnPageChangeListener(pageListener);
        pager.addOnPageChangeListener(pageListener);
        navAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                if (tabs != null && tabs.getList().size() > 0) {
                    return tabs.getList().size();
                }
                return 0;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                LogUtils.d("打印inext--" + index);
                com.nextjoy.library.widget.magicindicator.titles.ColorPagerTitleView simplePagerTitleView = new com.nextjoy.library.widget.magicindicator.titles.ColorPagerTitleView(context);
                simplePagerTitleView.setText(" " + tabs.getList().get(index).getName());
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                simplePagerTitleView.setNormalColor(Color.parseColor(SkinColors.normalTextColor));
                simplePagerTitleView.setSelectedColor(Color.parseColor(SkinColors.selectedTextColor));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Jumps of more than one page switch without animation, so the pager does
                        // not scroll through every page in between. Example: from currentIndex 0,
                        // tapping index 3 switches at once; tapping index 1 scrolls smoothly.
                        if ((index - currentIndex > 1) || (currentIndex - index > 1)) {
                            pager.setCurrentItem(index, false);
                        } else {
                            pager.setCurrentItem(index);
                        }
                    }
                });
                return simplePagerTitleView;
            }

            // No indicator view is supplied; only the title colours mark the selected tab.
            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        };
        navigator.setAdapter(navAdapter);

        indicator.setNavigator(navigator);
        ViewPagerHelper.bind(indicator, pager);
        fragments.clear();
        for (int i = 0; i < tabs.getList().size(); i++) {
            // The slot matching pendingIndex gets the fragment captured when the sort dialog
            // opened, so the visible page keeps its state. Other slots get new fragments chosen by
            // tab name: "刷一刷", "颜值" and "直播" each have their own type, and any other name gets a
            // TVFragment built from its column id, name and position.
            if (pendingIndex == i) {
                fragments.add(currentFragment);
                pager.setAdapter(pagerAdapter);
                pagerAdapter.notifyDataSetChanged();
            } else {
                BaseFragment fragment;
                if(TextUtils.equals("刷一刷",tabs.getList().get(i).getName())){
                    fragment = MovieListFragment.newInstance("刷一刷",-1);
                }
                else if(TextUtils.equals("颜值",tabs.getList().get(i).getName()))
                    fragment = YanZhiListFragment.newInstance("颜值_首页");
                else if(TextUtils.equals("直播",tabs.getList().get(i).getName()))
                    fragment = TVLiveFragment.newInstance(tabs.getList().get(i).getName());
                else
                    fragment = TVFragment.newInstance(tabs.getList().get(i).getColumn_id(), tabs.getList().get(i).getName(), i);
                fragments.add(fragment);
                pager.setAdapter(pagerAdapter);
                pagerAdapter.notifyDataSetChanged();
            }
        }

        // On the first build, the start page is position 1 when the first tab is "刷一刷" and
        // position 0 otherwise. Later builds select pendingIndex, which is set only by the sort
        // dialog.
        if (firstLoad) {
            firstLoad = false;
            if(TextUtils.equals("刷一刷",tabs.getList().get(0).getName())){
                indicator.b(1);
                pager.setCurrentItem(1);
            }else {
                indicator.b(0);
                pager.setCurrentItem(0);
            }
        } else {
            indicator.b(pendingIndex);
            pager.setCurrentItem(pendingIndex);
        }

    }


    private void retryLoad() {

    }

    /**
     * Handles the tab-type response. On failure it logs an error, calls loadTabList and shows the
     * error view. On success it reuses the stored tab JSON only when the server's times value
     * equals the stored "tab_user_seeting_boolen" value, the stored JSON is non-empty and
     * "tab_user_seeting_key" is false. In every other case it stores the new times value and
     * fetches the list with loadTabList.
     */
    final StringResponseCallback tabListener = new StringResponseCallback() {
        @Override
        public boolean onStringResponse(String data, int code, String msg, int type, boolean isCache) {
            if (TextUtils.isEmpty(data) || code != 200) {
                loadTabList();
                UMUpLog.upLog(getActivity(), "network_service_procedure_error");
                ToastUtil.showCenterToast("网络出错啦！");
                errorView.setVisibility(View.VISIBLE);
                errorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        retryLoad();
                    }
                });
            }else {
                String data2 = PreferenceHelper.ins().getStringShareData("tab_user_seeting_string", "");
                int times = PreferenceHelper.ins().getIntShareData("tab_user_seeting_boolen", 0);
                // The response is parsed without a null check on the result, so only its times
                // value is read here.
                TabTypeBeans bean = new Gson().fromJson(data, TabTypeBeans.class);
                if(bean.getTimes() == times && !TextUtils.isEmpty(data2) &&  !PreferenceHelper.ins().getBooleanShareData("tab_user_seeting_key", true)) {
                    tabData = GsonUtils.json2Bean(data2, VideoTab.class);
                    searchText.setText(tabData.getList().get(0).getSearch_default_text());
                    loadingView.setVisibility(View.GONE);
                    setTabs(tabData);
                    errorView.setVisibility(View.GONE);
                }else{
                    PreferenceHelper.ins().storeIntShareData("tab_user_seeting_boolen", bean.getTimes());
                    PreferenceHelper.ins().commit();
                    loadTabList();
                }
            }
            return false;
        }
    };

    /**
     * Receives events started by EvtRunManager in onCreateView; message 2352 and message 21767 are
     * the only ones handled.
     */
    EventListener eventListener = new EventListener() {
        @Override
        public void handleMessage(int message, int arg1, int arg2, Object obj) {
            switch (message) {
                case 2352:
                // 回到首页时，当天未展示过则加载全屏广告
                if (isResumed) {
                    // The stored value is in epoch seconds, and "-1" means no ad has been shown
                    // yet. The current time is saved afterwards whether or not an ad was loaded,
                    // and the activity is assumed to be a BaseActivity.
                    String imTime = PreferenceHelper.ins().getStringShareData("hom_retrun_ad", "-1");
                    if (!imTime.equals("-1") && TimeUtils.formatDay(imTime).equals("今天")) {
                    } else {
                        ADTableScreenUtils.ins().LoadFullVideo((BaseActivity) getActivity(), null, ADTableScreenUtils.TableType.RETURNHOM);
                    }
                    PreferenceHelper.ins().storeShareStringData("hom_retrun_ad", System.currentTimeMillis() / 1000 + "");
                    PreferenceHelper.ins().commit();
                }
                    break;
                case 21767:
                    // 根据滑动距离调整顶部栏的颜色和透明度
                    if (navigator == null) return;
                    // arg1 is the scroll distance, capped at 505. Example: arg1 300 gives custom
                    // 150, and 255-150=105 is "69", so the text colour is "#c0696969" and the
                    // selected colour "#FF6969"; at the cap, custom 252 gives "3", padded to "03".
                    if (arg1 > 505) {
                        arg1 = 505;
                    }
                    int custom = arg1 / 2;
                    String hex = Integer.toHexString(255 - custom);
                    if (hex.length() == 1) {
                        hex = "0" + hex;
                    }
                    textColor = "#c0" + hex + hex + hex;
                    selectedColor = "#FF" + hex + hex;
                    //修改搜索颜色
                    navigator.a();
                    searchText.setTextColor(Color.parseColor(textColor));
                    String alpha = Integer.toHexString(custom);
                    if (alpha.length() == 1) alpha = "0" + alpha;
                    topContainer.setVisibility(View.VISIBLE);
                    // When arg2 is 100 the alpha and isLightBar are left unchanged. Otherwise
                    // alpha is arg1/505: arg1 404 gives 0.8, which keeps isLightBar true, while
                    // 405 gives about 0.802 and sets it false.
                    if (arg2 != 100) {
                        topContainer.setAlpha((float) arg1 / (float) 505);
                        if ((float) arg1 / (float) 505 > 0.8) {
                            isLightBar = false;
                        } else {
                            isLightBar = true;
                        }
                    }
                    // The search box switches from the transparent frame to the white frame once
                    // arg1 reaches 255.
                    if (arg1 < 255) {
                        searchLayout.setBackgroundResource(R.drawable.shape_search_kuang_tm);
                    } else {
                        searchLayout.setBackgroundResource(R.drawable.shape_search_kuang_tm_white);
                    }
                    break;
            }
        }
    };

    ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        // Only TVFragment pages get lazyLoad on selection. The search hint and currentIndex then
        // follow the new position, and the tab's name and column id are logged with exceptions
        // swallowed.
        @Override
        public void onPageSelected(int position) {
            if(fragments.get(position) instanceof TVFragment){
                ((TVFragment)pagerAdapter.getItem(position)).lazyLoad();
            }

            searchText.setText(tabData.getList().get(position).getSearch_default_text());
            currentIndex = position;
            navAdapter.b();


            try {
                HashMap<String, String> maps = new HashMap<>();
                maps.put("name", tabData.getList().get(position).getName());
                maps.put("column_id", tabData.getList().get(position).getColumn_id());
                LogUtils.d("精选1", tabData.getList().get(position).getName());
                UMUpLog.upLog(getActivity(), "home_top_tab", maps);
            } catch (Exception e) {

            }

            SkinColors.currentPosition = -1;
            LogUtils.d("position2====-1");
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };


}
