/*
 * Shows one video column: a header with an auto-advancing banner pager, a news ticker and a row of
 * nav tabs, above a list of server sections that is followed by a flat movie list fetched by
 * load-more. lazyLoad builds the views once and calls loadData, which sends two requests:
 * firstPageCallback fills the header through onThemeLoaded and refreshBanner, while pageCallback
 * fills sections page by page into a two-column grid. Once pageNumber passes totalPages, load-more
 * switches to moreCallback, which appends movies after a style 101 marker section. One Handler
 * drives banner timing, and the visible and autoScroll flags, set by setUserVisibleHint and
 * lazyLoad, gate each auto-scroll tick.
 */
package com.video.lizhi.future.video.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.nextjoy.library.base.BaseFragment;
import com.nextjoy.library.event.dispatch.EventListener;
import com.nextjoy.library.event.dispatch.EventManager;
import com.nextjoy.library.net.StringResponseCallback;
import com.nextjoy.library.log.LogUtils;
import com.nextjoy.library.util.ClipboardUtil;
import com.nextjoy.library.widget.StatusView;
import com.nextjoy.library.widget.recycle.WrapRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.GameVideoApplication;
import com.video.lizhi.R;
import com.video.lizhi.future.rankalbum.activity.AlbumDetailActivity;
import com.video.lizhi.future.rankalbum.activity.AllBumNewActivity;
import com.video.lizhi.future.video.activity.TVLiveActivity;
import com.video.lizhi.future.video.activity.TVParticularsActivity;
import com.video.lizhi.future.video.adapter.TVHeadPagerAdapter;
import com.video.lizhi.future.video.adapter.TVHeaderTabAdapter;
import com.video.lizhi.future.video.adapter.VideoRootTVtemAdapter;
import com.video.lizhi.future.video.adapter.VideoRootThreeItemAdapter;
import com.video.lizhi.location.AMapLocator;
import com.video.lizhi.rest.Acticity.GeneralWebActivity;
import com.video.lizhi.server.api.API_TV;
import com.video.lizhi.server.entry.BannerList;
import com.video.lizhi.server.entry.NavbarTabListModle;
import com.video.lizhi.server.entry.TVSectionList;
import com.video.lizhi.server.entry.TVThmeListBean;
import com.video.lizhi.server.entry.VideoThmeStyleModel;
import com.video.lizhi.utils.BitmapLoader;
import com.video.lizhi.utils.DialogUtils;
import com.video.lizhi.utils.EvtRunManager;
import com.video.lizhi.utils.FixedSpeedScroller;
import com.video.lizhi.utils.GsonUtils;
import com.video.lizhi.utils.MyCustomItemAnimator;
import com.video.lizhi.utils.MyTransformation;
import com.video.lizhi.utils.PreferenceHelper;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.UMUpLog;
import com.video.lizhi.utils.permission.OnPermissionListener;
import com.video.lizhi.utils.permission.PermissionUtil;
import com.video.lizhi.utils.views.DotManager;

import com.github.promeg.pinyinhelper.Pinyin;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds all state for one column tab; instances are made through newInstance, whose arguments
 * carry the column id, name and position that onCreateView reads.
 */
@SuppressLint("ValidFragment")
public class TVFragment extends BaseFragment {

    /**
     * Share prompt inside the header; updateShareTip shows it only when the global app config
     * carries share content.
     */
    private TextView shareTipView;
    private LinearLayout topBackground;
    private SmartRefreshLayout refreshLayout;
    /**
     * Column id from the arguments; loadData parses it with Integer.parseInt for the header
     * request, so a non-numeric id throws NumberFormatException there.
     */
    private String columnId;
    private String columnName;
    private View headerView;
    private WrapRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Starts as a VideoRootThreeItemAdapter placeholder in lazyLoad and is replaced by a
     * two-column VideoRootTVtemAdapter on each successful first section page.
     */
    private RecyclerView.Adapter adapter;
    private View rootView;
    private int position;
    /**
     * Mirrors setUserVisibleHint; auto-scroll ticks, scroll-to-top events and ad impression
     * logging act only while it is true.
     */
    private boolean visible;
    private StatusView statusView;
    private final String logTag = "TVFragment";
    private ViewPager bannerPager;
    /**
     * Shared by reference with the grid adapter, so appending here and notifying is how
     * moreCallback shows new items; cleared on every successful first section page.
     */
    private ArrayList<VideoThmeStyleModel> movies = new ArrayList<>();//上拉加载获得的数据
    private TVHeadPagerAdapter bannerAdapter;
    private TextView bannerTitle;
    private DotManager dotManager;
    private RelativeLayout headerTabRoot;
    private WrapRecyclerView headerTabList;
    private TVHeaderTabAdapter headerTabAdapter;

    private final int MSG_AUTO_SCROLL = 401;
    private final int MSG_RESET_BANNER = -401;
    /**
     * Bound to the looper of the thread that creates the fragment. A tick does nothing while the
     * fragment is paused or hidden, and clears all pending ticks when autoScroll is off. Otherwise
     * it queues the next tick before advancing the pager, so a failed page change does not stop
     * the cycle.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_AUTO_SCROLL:
                    if (!isResumed() || !visible) {
                        return;
                    }
                    if (!autoScroll) {
                        handler.removeMessages(MSG_AUTO_SCROLL);
                        return;
                    }
                    // Removing first collapses duplicate ticks queued by the many callers of
                    // sendEmptyMessageDelayed, so one tick stays pending after each run.
                    handler.removeMessages(MSG_AUTO_SCROLL);
                    handler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL, AUTO_SCROLL_DELAY);
                    if (visible) {
                        try {
                            // Any exception from advancing the pager is swallowed; the next tick
                            // is already queued.
                            bannerPager.setCurrentItem(bannerPager.getCurrentItem() + 1);
                        } catch (Exception e) {
                        }
                    }
                    break;
                case MSG_RESET_BANNER:
                    // Posted by onPageSelected when the last banner is selected, so the carousel
                    // wraps back to the first page.
                    bannerPager.setCurrentItem(0);
                    break;
                case MSG_REFRESH_BANNER:
                    // Posted with zero delay by onThemeLoaded, so the banner and ticker are
                    // rebuilt in a later handler message rather than inside the network callback.
                    refreshBanner();
                    break;
            }
        }
    };

    private final int MSG_RESERVED = 402;
    private final int MSG_REFRESH_BANNER = 405;
    /**
     * Set together with pendingPosition by scrollToPosition when the target lies below the last
     * visible child and a smooth scroll toward it has started.
     */
    boolean pendingScroll;//是否有待处理的滚动
    int pendingPosition;
    private ViewFlipper newsFlipper;

    /**
     * Puts a guess-you-like section at the top of the list while the C_TJ preference is on, which
     * is its default. The fetched section is tagged with interposition type 1 and kept in
     * guessYouLikeSection, so pageCallback can restore it at index 0 after a page-1 reset. Nothing
     * is inserted if the list already starts with a type 1 section, and with no adapter yet the
     * section is only stored. With the preference off, an existing type 1 head section gets style
     * 120 instead of being removed.
     */
    private void loadGuessYouLike() {
        if (PreferenceHelper.ins().getBooleanShareData("C_TJ", true)) {
            API_TV.ins().getGuessYouLike("add_you_like", new StringResponseCallback() {
                @Override
                public boolean onStringResponse(String json, int statusCode, String info, int type, boolean isauto) {
                    // A response arriving after the fragment has left its activity is dropped.
                    if (getActivity() == null) return false;
                    if (TextUtils.isEmpty(json) || statusCode != 200) {
                        notifyGuessResult(0);
                    } else {
                        guessYouLikeSection = new Gson().fromJson(json, TVSectionList.class);
                        guessYouLikeSection.setInterpositionType(1);
                        if (sections.size() > 0) {
                            if (sections.get(0).getInterpositionType() == 1) {
                                return false;
                            }
                        }
                        if (adapter != null) {
                            sections.add(0, guessYouLikeSection);
                            adapter.notifyDataSetChanged();
                            notifyGuessResult(1);
                        }
                    }
                    return false;
                }
            });
        } else {
            if (sections != null && sections.size() > 0) {
                if (sections.get(0).getInterpositionType() == 1) {
                    sections.get(0).setStyle("120");
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Handles the header request from loadData: on failure it logs the status code, shows the
     * error view and toasts the server message; on success it passes the parsed bean to
     * onThemeLoaded.
     */
    StringResponseCallback firstPageCallback = new StringResponseCallback() {
        @Override
        public boolean onStringResponse(String json, int statusCode, String info, int type, boolean isauto) {
            if (getActivity() == null) return false;

            if (TextUtils.isEmpty(json) || statusCode != 200) {
                UMUpLog.upLogNetWork(getActivity(), statusCode + "", "API_TV.ins().getItemTVList");
                // The error view's retry button reruns loadData with the current pageNumber.
                statusView.showError();
                ToastUtil.showBottomToast(info);
                return false;
            }
            // Clears the grid adapter's state before new header data; while the placeholder
            // adapter is still installed the cast fails and the exception is ignored.
            try {
                ((VideoRootTVtemAdapter) adapter).reset();
            } catch (Exception e) {
            }

            TVThmeListBean thmeListBean = new Gson().fromJson(json, TVThmeListBean.class);
            onThemeLoaded(thmeListBean);
            return false;
        }
    };

    /**
     * Copied from AppConfig2 on each lazyLoad call.
     */
    private ArrayList<Integer> cachedIds;
    /**
     * Current page across both paging schemes: pages 1 to totalPages come from the section API and
     * later pages from the movie-list API. Pull-to-refresh resets it to 1.
     */
    private int pageNumber = 1;

    /**
     * Section page count from the last successful section page; -1 until one arrives.
     * onThemeLoaded treats only 0 as no content.
     */
    private int totalPages = -1;  //总页数

    private int loadState = 0;
    /**
     * Section rows in display order: the guess-you-like section, then extraSection, then server
     * sections, and once movies load a trailing style 101 marker. Shared by reference with the
     * grid adapter.
     */
    private ArrayList<TVSectionList> sections = new ArrayList<>();
    private TVSectionList guessYouLikeSection;
    /**
     * Optional section placed right after the guess-you-like section, or first when that is
     * absent, on each page-1 rebuild.
     */
    private TVSectionList extraSection;
    private int sectionStyle;

    /**
     * Sends the header request and the current section page together; neither waits for the other,
     * so this code does not fix which callback runs first.
     */
    private void loadData() {
        API_TV.ins().getItemTVList("TAG", Integer.parseInt(columnId), firstPageCallback);
        API_TV.ins().getColumntList("", pageNumber, columnId, pageCallback);
    }


    /**
     * Backing list of the header tab adapter; onThemeLoaded replaces its contents in place so the
     * adapter keeps the same list.
     */
    private ArrayList<NavbarTabListModle> navTabs = new ArrayList<>();
    /**
     * Handles each section page. Each response handled while attached re-enables load-more and
     * queues an auto-scroll tick, whether it succeeded or failed. A failed page leaves a retry
     * footer and does not change pageNumber.
     */
    StringResponseCallback pageCallback = new StringResponseCallback() {
        @Override
        public boolean onStringResponse(String json, int statusCode, String info, int type, boolean isauto) {
            if (getActivity() == null) return false;
            refreshLayout.setEnableLoadMore(true);
            handler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL, AUTO_SCROLL_DELAY);

            if (!TextUtils.isEmpty(json) && statusCode == 200) {
                // A loaded page drops the error footer an earlier failure left.
                recyclerView.removeFootView();
                TVThmeListBean listBean = new Gson().fromJson(json, TVThmeListBean.class);
                ArrayList<TVSectionList> sectionList = listBean.getSection_list();
                // For example, with totalPages 3, load-more sends pages 2 and 3 here and sends
                // pages from 4 on to moreCallback.
                totalPages = listBean.getSection_total_page();
                // Page 1 means a first load or a refresh, so older rows are dropped and the
                // locally held sections are put back ahead of the server ones.
                if (pageNumber == 1) {
                    movies.clear();
                    sections.clear();
                    if (guessYouLikeSection != null) {
                        sections.add(0, guessYouLikeSection);
                        if (extraSection != null) sections.add(1, extraSection);
                    } else {
                        if (extraSection != null) sections.add(0, extraSection);
                    }
                }
                sections.addAll(sectionList);
                if (pageNumber == 1) {
                    // Empty only when the server sent no sections and no local section is held.
                    if (sections.isEmpty()) statusView.showEmpty();
                    else statusView.showContent();
                }
                sectionStyle = listBean.getStyle();
                // Turns off the off-screen view cache that lazyLoad set to 20.
                recyclerView.setItemViewCacheSize(0);

                // Each page 1 swaps in a fresh two-column grid and adapter in place of the linear
                // placeholder from lazyLoad; later pages only notify the existing adapter.
                if (pageNumber == 1) {
                    layoutManager = new GridLayoutManager(getActivity(), 2);
                    recyclerView.setLayoutManager(layoutManager);
                    adapter = new VideoRootTVtemAdapter(getActivity(), movies, sections, columnName, 2);
                    recyclerView.setAdapter(adapter);


                    if (adapter instanceof VideoRootTVtemAdapter) {
                        ((VideoRootTVtemAdapter) adapter).setOnLocationRequestListener(i -> {
                            if (guessYouLikeSection != null) {
                                requestLocationPermission(1);
                            } else {
                                requestLocationPermission(0);
                            }
                        });
                    }
                } else {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }

                onSectionsUpdated(sectionList, sections);
                LogUtils.d("打印浮层数据" + pageNumber + "--" + PreferenceHelper.ins().getBooleanShareData("user_srcoll_hit", false));
                // Event 2375 is sent when section page 3 loads, as long as the user_srcoll_hit
                // preference is still false.
                if (pageNumber == 3 && PreferenceHelper.ins().getBooleanShareData("user_srcoll_hit", false) == false) {
                    EventManager.getInstance().sendEvent(2375, 0, 0, null);
                }
                // The lookup is rebuilt after each change because setSpanSize captures the movie
                // count at the time it is called.
                setSpanSize(3, sections.size(), movies.size());
            } else {
                UMUpLog.upLogNetWork(getActivity(), statusCode + "", "API_TV.ins().getColumntList");
                // On a failed section page, one footer lets the user retry the same pageNumber. The
                // footer is removed before the retry.
                View view = View.inflate(getActivity(), R.layout.cell_error, null);
                view.findViewById(R.id.foot_rel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        recyclerView.removeFootView();
                        EventManager.getInstance().sendEvent(100242, 0, 0, null);
                        API_TV.ins().getColumntList("", pageNumber, columnId, pageCallback);
                    }
                });
                // Any earlier footer is removed first, so repeated failures still leave a single
                // retry footer.
                recyclerView.removeFootView();
                recyclerView.addFootView(view);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
            return false;
        }
    };

    //查看更多(上拉加载)
    StringResponseCallback moreCallback = new StringResponseCallback() {
        // Handles movie-list pages beyond totalPages. The server page requested is pageNumber
        // minus totalPages, so with 3 section pages the fourth load-more fetches movie page 1.
        @Override
        public boolean onStringResponse(String json, int statusCode, String info, int type, boolean isauto) {
            if (getActivity() == null) return false;
            if (TextUtils.isEmpty(json) || statusCode != 200) {
                ToastUtil.showBottomToast(info);
                // The page was not loaded, so the next load-more asks for it again.
                pageNumber--;
            } else {
                TVThmeListBean themChoiceBean = GsonUtils.json2Bean(json, TVThmeListBean.class);
                // A null bean or empty list returns early, so the share tip is not refreshed and
                // pageNumber keeps its increment; the next load-more asks for the page after.
                if (themChoiceBean == null || themChoiceBean.getList().size() == 0) {
                    return false;
                }
                // A single style 101 section is kept at the end of sections and is added only when
                // the last section is not one already; setSpanSize counts it among the full-width
                // rows ahead of the movies.
                if (sections.size() == 0 || !TextUtils.equals("101", sections.get(sections.size() - 1).getStyle())) {
                    TVSectionList sectionList = new TVSectionList();
                    sectionList.setStyle("101");
                    sections.add(sectionList);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                ArrayList<VideoThmeStyleModel> list = themChoiceBean.getList();
                movies.addAll(list);
                setSpanSize(3, sections.size(), movies.size());
                // Notifies only when both the whole list and the new page hold more than one
                // movie; for example, a page of exactly one movie is appended without a notify
                // here.
                if (movies.size() > 1 && themChoiceBean.getList().size() > 1) {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
            updateShareTip();
            return false;
        }
    };

    /**
     * Static, so one Callback2 is shared by every TVFragment instance; assigned through
     * setListener.
     */
    public static Callback2 listener;

    /**
     * Gates auto-scroll ticks together with visible; set on by setUserVisibleHint(true) and
     * lazyLoad, and off when the tab is hidden.
     */
    private boolean autoScroll = false;

    /**
     * 首页bannner的自动滚动
     */
    private final int AUTO_SCROLL_DELAY = 5000;
    /**
     * Banner pages for the pager, replaced by each header response; refreshBanner hides the pager
     * when this is null or empty.
     */
    private ArrayList<BannerList> banners;
    /**
     * Entries for the scrolling news ticker; onBannerClick indexes into this list by ticker
     * position.
     */
    private ArrayList<BannerList> newBanners;

    /**
     * Inflates the root and header only on the first call and returns the same root on later
     * calls. Arguments are read here; a null activity leaves rootView null.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            if (getActivity() != null) {
                rootView = View.inflate(getActivity(), R.layout.fragment_tv, null);
                headerView = View.inflate(getActivity(), R.layout.cell_tv_header, null);
                shareTipView = headerView.findViewById(R.id.tv_textsing);
                columnId = getArguments().getString("column_id");
                columnName = getArguments().getString("column_name");
                position = getArguments().getInt("position");
            }
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops every banner message so none runs after destruction, then unregisters the event
        // listener that lazyLoad registered.
        handler.removeMessages(MSG_AUTO_SCROLL);
        handler.removeMessages(MSG_RESET_BANNER);
        handler.removeMessages(MSG_RESERVED);
        handler.removeMessages(MSG_REFRESH_BANNER);
        EvtRunManager.Companion.delect(eventListener);
    }
    @Override
    public void onPause() {
        super.onPause();
        // Stops auto-scroll while paused; setUserVisibleHint, lazyLoad, a page response, a header
        // response or event 2355 queue it again.
        handler.removeMessages(MSG_AUTO_SCROLL);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the share tip, runs the first lazyLoad if the tab is already visible but not
        // yet set up, and keeps the news ticker flipping.
        updateShareTip();

        if (!initialized && visible) {
            lazyLoad();
        }

        if (newsFlipper != null && newsFlipper.getVisibility() == View.VISIBLE) {
            try {
                // Sets ViewFlipper's private user-present flag by reflection, since the flipper
                // needs it before it flips on its own; any failure is printed and ignored.
                Field field = ViewFlipper.class.getDeclaredField("mUserPresent");
                field.setAccessible(true);
                field.set(newsFlipper, true);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 当前fragement是否显示
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Records visibility: a visible tab turns auto-scroll on and queues a tick, and a hidden
        // one turns it off and clears pending ticks. Loading is left to onResume calling lazyLoad.
        visible = isVisibleToUser;

        if (isVisibleToUser) {
            autoScroll = true;
            handler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL, AUTO_SCROLL_DELAY);
        } else {
            autoScroll = false;
            handler.removeMessages(MSG_AUTO_SCROLL);

        }

        // A tab-classify analytics event with the column name and id is logged on every call,
        // whether the tab is shown or hidden.
        HashMap<String, String> map = new HashMap<>();
        map.put("tab_name", columnName);
        map.put("column_id", columnId);
        UMUpLog.upLog(getActivity(), "click_tab_classify", map);
    }

    /**
     * 是否已经初始化
     */
    private boolean initialized = false;
    /**
     * Reacts to app-wide events while registered: 2355 restarts the banner timer, 2374 scrolls the
     * list back to the top, and 2408 refreshes the share tip. The first two act only while the tab
     * is visible.
     */
    EventListener eventListener = new EventListener() {
        @Override
        public void handleMessage(int id, int position, int param, Object msg) {
            LogUtils.d("打印讯息--" + id);
            if (id == 2355) {
                if (visible) {
                    handler.removeMessages(MSG_AUTO_SCROLL);
                    handler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL, AUTO_SCROLL_DELAY);
                }
            }else if (id == 2374){
                if (visible) {
                    scrollToPosition(recyclerView, 0);
                }
            }else if (id == 2408) {
                LogUtils.d("收到SEND_INIT_DATA");
                updateShareTip();
            }
        }
    };
    /**
     * Builds the view tree once and starts the first load. The view block runs only while
     * topBackground is null, but event registration and the refresh and load-more listeners are
     * set on every call. Returns at once if the fragment is not added.
     */
    public void lazyLoad() {
        LogUtils.d("加载第一页A");
        if (!isAdded()) { //先判断是否被add过
            return;
        }
        LogUtils.d("加载第一页C");
        EvtRunManager.Companion.startEvent(eventListener);
        cachedIds = AppConfig2.cachedIds;
        if (autoScroll == false) {
            autoScroll = true;
            handler.removeMessages(MSG_AUTO_SCROLL);
            handler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL, AUTO_SCROLL_DELAY);
        }
        if (topBackground == null && rootView != null) {
            LogUtils.d("加载第一页D");
            topBackground = rootView.findViewById(R.id.top_bg);
            refreshLayout = rootView.findViewById(R.id.smart_refresh);

            recyclerView = rootView.findViewById(R.id.rv_community);
            recyclerView.setHasFixedSize(false);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            recyclerView.setItemAnimator(new MyCustomItemAnimator());
            statusView = new StatusView(getActivity(), recyclerView);
            statusView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
            statusView.showLoading();
            statusView.setOnRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    statusView.showLoading();
                    loadData();
                }
            });
            statusView.setEmptyImage(R.drawable.his_nodata);
            statusView.setEmptyText("暂无影片");

            headerTabRoot = headerView.findViewById(R.id.rl_header_tab);
            headerTabList = headerView.findViewById(R.id.wr_header_tab);
            newsFlipper = headerView.findViewById(R.id.vf_news);

            LinearLayoutManager tabLayoutManager = new LinearLayoutManager(getActivity());
            tabLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            headerTabList.setLayoutManager(tabLayoutManager);
            headerTabAdapter = new TVHeaderTabAdapter(getActivity(), navTabs, columnName);
            headerTabList.setAdapter(headerTabAdapter);

            bannerPager = headerView.findViewById(R.id.vp_title);
            bannerTitle = headerView.findViewById(R.id.tv_title);
            dotManager = headerView.findViewById(R.id.dotmanager);
            View rl_head_root = headerView.findViewById(R.id.rl_head_root);
            recyclerView.addHeaderView(headerView);
            recyclerView.setItemViewCacheSize(20);
            recyclerView.setDrawingCacheEnabled(true);
            recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            ViewGroup.LayoutParams layoutParams = rl_head_root.getLayoutParams();
            layoutParams.width = AppConfig2.getScreenWidth();
            // Keeps the header at a 375:203 ratio at full screen width; for example, 1080 px wide
            // gives 1080 * 203 / 375 = 584 px high after integer division.
            layoutParams.height = AppConfig2.getScreenWidth() * 203 / 375;
            rl_head_root.setLayoutParams(layoutParams);

            // A linear placeholder list until the first section page installs the grid adapter.
            adapter = new VideoRootThreeItemAdapter(getActivity(), movies, columnName, "");
            layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            // Set before the requests start, so onResume does not call lazyLoad again.
            initialized = true;
            loadData();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                }
            });
            // Load-more stays off until pageCallback handles its first response.
            refreshLayout.setEnableLoadMore(false);
        }
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // Refresh restarts paging at page 1 and stops auto-scroll until the responses
                // queue it again; the spinner is finished at once rather than after the data
                // arrives.
                pageNumber = 1;
                handler.removeMessages(MSG_AUTO_SCROLL);
                loadData();
                EventManager.getInstance().sendEvent(21768, 0, 0, null);
                refreshLayout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // For example, with totalPages 2, pageNumber 2 goes to the section API and
                // pageNumber 3 asks the movie-list API for its page 1.
                pageNumber++;
                if (pageNumber > totalPages) {
                    API_TV.ins().getListbyColumnt("TAG", columnId, pageNumber - totalPages, moreCallback);
                } else {
                    API_TV.ins().getColumntList("TAG", pageNumber, columnId, pageCallback);
                }
                refreshLayout.finishLoadMore();
            }
        });


    }

    /**
     * Shows the share prompt from the global app config, or hides it when there is no config or no
     * share content. A click checks the config again, opens the share link with ACTION_VIEW,
     * copies the share text to the clipboard and shows a toast.
     */
    public void updateShareTip() {
        if (shareTipView == null) {
            return;
        }
        if (AppConfig2.appConfig == null || TextUtils.isEmpty(AppConfig2.appConfig.getShare_content())) {
            shareTipView.setVisibility(View.GONE);
        } else {
            shareTipView.setVisibility(View.VISIBLE);
            shareTipView.setText(AppConfig2.appConfig.getShare_content());
            shareTipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppConfig2.appConfig == null || TextUtils.isEmpty(AppConfig2.appConfig.getShare_content())) {
                        return;
                    }
                    final Uri uri = Uri.parse(AppConfig2.appConfig.getShare_link());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    ClipboardUtil.copyText(getActivity(), AppConfig2.appConfig.getShare_content());
                    ToastUtil.showBottomToast("链接已经拷贝至粘贴板，快去分享给好友吧");
                }
            });
        }
    }

    private void notifyGuessResult(int guessOrError) {

    }


    /**
     * Continues after a location grant. With no stored latitude it reports at once; otherwise it
     * starts location updates and, on the first success, stops the locator and reports. Location
     * errors are not handled and exceptions are swallowed.
     */
    private void loadWithLocation(int guessOrError) {
        try {
            String lat = PreferenceHelper.ins().getStringShareData("lat", "");
            if (TextUtils.isEmpty(lat)) {
                notifyGuessResult(guessOrError);
            } else {
                AMapLocator.getInstance(GameVideoApplication.instance).startLocation();
                AMapLocator.getInstance(GameVideoApplication.instance).setCallback(new AMapLocator.AMapLocationCallback() {
                    @Override
                    public void onLocationSuccess(double latitude, double longitude) {
                        AMapLocator.getInstance(GameVideoApplication.instance).stopLocation();
                        notifyGuessResult(guessOrError);
                    }

                    @Override
                    public void onLocationError(int errorCode, String errorMsg) {
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * 走马头条点击跳转
     *
     * @param position
     */
    private void onBannerClick(final int position) {
        if (getActivity() == null) return;
        // Jump type 2 opens an album, using the new or old album page as the special info says; 3
        // opens the link in a web page; 4 opens a live room; any other value opens the video
        // details page. Each branch logs its own analytics event.
        if (TextUtils.equals(newBanners.get(position).getJump_type(), "2")) {//专辑
            HashMap<String, String> map = new HashMap<>();
            map.put("speccial_id", newBanners.get(position).getJump_news_id());
            map.put("title", newBanners.get(position).getTitle());
            map.put("column_name", columnName);
            map.put("column_name_id", columnName + "_" + newBanners.get(position).getJump_news_id());
            map.put("column_name_title", columnName + "_" + newBanners.get(position).getTitle());
            map.put("column_click_location", "滚动条");
            if (newBanners.get(position).getSpecial_info().getIs_new() == 1) {
                map.put("is_new", "新版");
                AllBumNewActivity.startActivity(getActivity(), newBanners.get(position).getJump_news_id(), columnName);

            } else {
                map.put("is_new", "老版");
                AlbumDetailActivity.startActivity(getActivity(), newBanners.get(position).getJump_news_id(), columnName);
            }
            UMUpLog.upLog(getActivity(), "click_album_list_item", map);
        } else if (TextUtils.equals(newBanners.get(position).getJump_type(), "3")) {//H5
            HashMap<String, String> map = new HashMap<>();
            String type = "H5" + newBanners.get(position).getJump_link();
            map.put("click_movice_type", type);
            UMUpLog.upLog(getActivity(), "click_movie_news_banner", map);
            GeneralWebActivity.start(getActivity(), newBanners.get(position).getTitle(), newBanners.get(position).getJump_link());
        } else if (TextUtils.equals(newBanners.get(position).getJump_type(), "4")) {//直播
            HashMap<String, String> map = new HashMap<>();
            String type = "直播" + newBanners.get(position).getTitle();
            map.put("click_movice_type", type);
            UMUpLog.upLog(getActivity(), "click_movie_news_banner", map);
            TVLiveActivity.Companion.start(getActivity(), newBanners.get(position).getJump_news_id(), "", "", 0);
        } else {//视频
            TVParticularsActivity.instens(getActivity(), newBanners.get(position).getJump_news_id());
            HashMap<String, String> map = new HashMap<>();
            map.put("type", newBanners.get(position).getType());
            map.put("movieid", newBanners.get(position).getJump_news_id());
            map.put("column", columnName);
            map.put("column_title", columnName + "_" + newBanners.get(position).getTitle());
            map.put("title", newBanners.get(position).getTitle());
            map.put("click_movice_type", "TV");
            LogUtils.d("点击---click_movie_cover");
            UMUpLog.upLog(getActivity(), "click_movie_news_banner", map);
            HashMap<String, String> map1 = new HashMap<>();
            map1.put("column", columnName);
            map1.put("column_channel", columnName + "_banner");
            // The channel click events read the banner list at the same position, and any
            // exception is ignored after navigation has already started; the second event name
            // ends with the column name in lowercase pinyin.
            try {
                map1.put("newsid", banners.get(position).getJump_news_id());
                map1.put("video_title", banners.get(position).getTitle());
                map1.put("video_all", columnName + "_news_banner_" + banners.get(position).getTitle());
                UMUpLog.upLog(getActivity(), "home_column_channel_click", map1);
                UMUpLog.upLog(getActivity(), "home_column_channel_click_" + Pinyin.toPinyin(columnName, "").toLowerCase(), map1);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Asks for fine and coarse location while showing an explanation dialog. The dialog is
     * dismissed on either answer, and only a grant continues to loadWithLocation with the same
     * tag.
     */
    public void requestLocationPermission(final int guessOrError) {
        String permission[] = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
        Dialog dialog = DialogUtils.toastDialogMain(getActivity(),  true, "定位权限使用说明", "      为了获取附近的人观看记录，需要获取设备的定位权限,如果您拒绝开启，将无法使用上述功能.");
        PermissionUtil.requestPermission(getActivity(), permission, new OnPermissionListener() {

            @Override
            public void onGranted() {
                if (dialog.isShowing())
                    dialog.dismiss();
                loadWithLocation(guessOrError);
            }

            @Override
            public void onDenied() {
                if (dialog.isShowing())
                    dialog.dismiss();
            }
        });
    }


    /**
     * The factory that sets arguments; onCreateView reads column_id, column_name and position back
     * from them.
     */
    public static TVFragment newInstance(String columId, String columnName, int position) {
        TVFragment fragment = new TVFragment(position);
        Bundle bundle = new Bundle();
        bundle.putString("column_id", columId);
        bundle.putString("column_name", columnName);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Nothing is stored here; onCreateView takes position from the arguments.
     */
    @SuppressLint("ValidFragment")
    public TVFragment(int position) {
    }

    /**
     * Used when the system recreates the fragment; newInstance's arguments come back with it.
     */
    public TVFragment() {
    }

    public interface Callback2 {
        public void onEvent();
    }

    public static void setListener(Callback2 listener) {
        TVFragment.listener = listener;
    }

    //当数据切换
    private void onThemeLoaded(TVThmeListBean thmeListBean) {
        // Applies a header response: the nav tab row is hidden when no tabs arrive and filled
        // otherwise, the banner lists are replaced, a rebuild is posted to the handler and the
        // auto-scroll timer restarts.
        if (thmeListBean.getNavbar_list() == null || thmeListBean.getNavbar_list().size() == 0) {
            headerTabRoot.setVisibility(View.GONE);
        } else {
            navTabs.clear();
            navTabs.addAll(thmeListBean.getNavbar_list());
            headerTabRoot.setVisibility(View.VISIBLE);
            if (headerTabAdapter != null)
                headerTabAdapter.notifyDataSetChanged();
        }
        banners = thmeListBean.getBanner_list();
        newBanners = thmeListBean.getNew_banner_list();
        handler.sendEmptyMessageDelayed(MSG_REFRESH_BANNER, 0);
        handler.removeMessages(MSG_AUTO_SCROLL);
        handler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL, AUTO_SCROLL_DELAY);
        // totalPages is still -1 if no section page has succeeded, which also shows content; only
        // a section response reporting 0 pages leaves the status view as it is.
        if (totalPages != 0) statusView.showContent();
    }
    /**
     * Sets how many of the grid's 2 columns each position takes. With no movies every row is full
     * width. Otherwise the header and sections fill a row and movies take one column each unless
     * their show type is 120. For example, with 3 sections, positions 0 to 3 are full width,
     * position 4 is full width in the 精选 column, and position 5 maps to movie index 1. When
     * layoutManager is not a grid, the cast fails and no lookup is set.
     */
    private void setSpanSize(final int spanCount, final int spanHind, final int newsSize) {
        try {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (newsSize == 0) return 2;
                    recyclerView.setItemAnimator(new MyCustomItemAnimator());
                    if (position < sections.size() + 1)//头部和栏目
                        return 2;
                    if (TextUtils.equals("精选", columnName) && position == sections.size() + 1)
                        return 2;
                    try {
                        if (movies.get(position - sections.size() - 1).getShowType() == 120) {
                            return 2;
                        }
                    } catch (Exception e) {

                    }
                    return 1;
                }
            });
        } catch (Exception e) {

        }
    }


    /**
     * Rebuilds the banner pager for a new list with a new adapter, a page transformer, a large
     * off-screen limit and a page listener that keeps the title, dots and timer in step. The first
     * banner's title is shown at once, and a title of ad shows as blank. The list must be
     * non-empty, which refreshBanner checks.
     */
    private void setupBanner(final ArrayList<BannerList> banners) {
        if(getActivity()==null) return;
        bannerAdapter = new TVHeadPagerAdapter(getActivity(), banners, columnName);
        bannerPager.setPageTransformer(true, new MyTransformation());
        bannerPager.setOffscreenPageLimit(100);
        try {
            Class<?> clazz = Class.forName("androidx.viewpager.widget.ViewPager");//包名+类名
            // Replaces ViewPager's private scroller by reflection so each page change animates
            // over 500 ms; if reflection fails the default scroller stays and the error is
            // printed.
            Field field = clazz.getDeclaredField("mScroller");

            FixedSpeedScroller scroller = new FixedSpeedScroller(getActivity(), new LinearOutSlowInInterpolator());
            scroller.setmDuration(500);

            field.setAccessible(true);
            field.set(bannerPager, scroller);

        } catch (Exception e) {
            e.printStackTrace();
        }

        bannerPager.setAdapter(bannerAdapter);
        bannerTitle.setText(TextUtils.equals(banners.get(0).getTitle(), "ad") ? "" : banners.get(0).getTitle());
        dotManager.setDotsView(getContext(), banners.size());
        dotManager.setDotPosition(0);

        // Clearing first stops listeners from earlier rebuilds from firing as well.
        bannerPager.clearOnPageChangeListeners();
        bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (getActivity() == null) return;
                // Logs an ad impression only for a visible, resumed tab whose banner has
                // is_ad_item 3; an empty title is logged as empty.
                if(visible&& isResumed()&&!TextUtils.isEmpty(banners.get(position%banners.size()).getIs_ad_item())
                        && TextUtils.equals("3", banners.get(position%banners.size()).getIs_ad_item())&&handler!=null){
                    HashMap<String, String> map = new HashMap<>();
                    if(!TextUtils.isEmpty(banners.get(position%banners.size()).getTitle()))
                        map.put("title", banners.get(position%banners.size()).getTitle());
                    else
                        map.put("title", "empty");
                    LogUtils.d("tester", "-------" + banners.get(position%banners.size()).getTitle());
                    UMUpLog.upLog(getActivity(), "ad_banner_show", map);
                }

                // Selecting the last index queues a jump back to page 0 after 5 s; for example,
                // with 4 banners this happens at position 3.
                if (position >= banners.size() - 1) {
                    handler.removeMessages(MSG_RESET_BANNER);
                    handler.sendEmptyMessageDelayed(MSG_RESET_BANNER, 5000);
                }
                // Positions are taken modulo the list size, so the title and dots stay in range
                // even for positions past the end.
                int currPosition = position % banners.size();
                bannerTitle.setText(TextUtils.equals(banners.get(currPosition).getTitle(), "ad") ? "" : banners.get(currPosition).getTitle());
                dotManager.setDotPosition(currPosition);
                // A manual swipe also restarts the 5 s wait before the next automatic advance.
                handler.removeMessages(MSG_AUTO_SCROLL);
                handler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL, AUTO_SCROLL_DELAY);
            }
        });
        if (bannerAdapter != null) {
            bannerAdapter.notifyDataSetChanged();
        }
    }

    private void onSectionsUpdated(ArrayList<TVSectionList> serverList, ArrayList<TVSectionList> localList) {

    }

    private void scrollToPosition(RecyclerView rv, int position) {
        // Visible positions come from the first and last attached children.
        int firstItemPosition = rv.getChildLayoutPosition(rv.getChildAt(0));
        int lastItemPosition = rv.getChildLayoutPosition(rv.getChildAt(rv.getChildCount() - 1));

        if (position < firstItemPosition) {
            // 跳转位置在第一个可见项之前(不在屏幕上)
            rv.smoothScrollToPosition(position);
        } else if (position <= lastItemPosition) {
            // 跳转位置在第一个可见项之后(在屏幕上)
            int movePosition = position - firstItemPosition;
            if (movePosition >= 0 && movePosition < rv.getChildCount()) {
                // For an item already on screen, scrolling by its top offset brings it to the top
                // edge.
                rv.smoothScrollBy(0, rv.getChildAt(movePosition).getTop());
            }
        } else {
            // 跳转位置在最后一个可见项之后(不在屏幕上)
            // RecyclerView开始向目标项平滑地移动
            rv.smoothScrollToPosition(position);
            // Records the target and marks a scroll as pending.
            pendingPosition = position;
            pendingScroll = true;
        }

    }
    /**
     * 刷新头部banner和走马头条
     */
    private void refreshBanner() {
        if (getActivity() == null) return;
        // Without banners only the pager is hidden and the ticker is left as it was; with banners
        // the ticker is rebuilt first, then the pager.
        if (banners == null || banners.size() == 0) {
            bannerPager.setVisibility(View.GONE);
        } else {
            setupNewsFlipper();
            setupBanner(banners);
        }

    }


    /**
     * 设置横向走马头条
     */
    private void setupNewsFlipper() {
        // Rebuilds the ticker from newBanners with one full-width row per entry, or hides it when
        // there are none. Each row's click passes its index to onBannerClick, and rows change
        // every 3 s using the new_in and new_out animations.
        if (getActivity() == null || getActivity().isFinishing()) return;

        if (newBanners == null || newBanners.size() <= 0) {
            newsFlipper.setVisibility(View.GONE);
        } else {
            newsFlipper.setVisibility(View.VISIBLE);
            // Old rows are removed so a repeated header response does not stack duplicates.
            newsFlipper.removeAllViews();
            if (newBanners.size() > 0) {
                for (int i = 0; i < newBanners.size(); i++) {
                    View view = View.inflate(getActivity(), R.layout.fipper_layout, null);
                    View ll_root = view.findViewById(R.id.ll_root);
                    ll_root.getLayoutParams().width = AppConfig2.getScreenWidth();
                    TextView tv_title = view.findViewById(R.id.tv_title1);
                    ImageView iv_ico = view.findViewById(R.id.iv_ico);
                    tv_title.setText(newBanners.get(i).getTitle());
                    BitmapLoader.ins().loadImage(getActivity(), newBanners.get(i).getImg_url(), iv_ico);

                    // The click listener needs an effectively final copy of the loop index.
                    int finalI = i;
                    ll_root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onBannerClick(finalI);
                        }
                    });
                    newsFlipper.addView(view);
                }
                newsFlipper.setInAnimation(getActivity(), R.anim.new_in);
                newsFlipper.setOutAnimation(getActivity(), R.anim.new_out);
                newsFlipper.setAutoStart(true);
                newsFlipper.setFlipInterval(3000);
            }

        }



    }
}
