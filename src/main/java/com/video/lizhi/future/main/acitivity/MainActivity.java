/*
 * Runs the app's home screen: a fragment tab host whose pages and tab views come from three
 * parallel arrays, plus a chain of startup dialogs, ad setup, a download queue and an app-wide
 * event handler. After initView fills the arrays and calls startShowWindow, the upgrade check
 * leads through initXinKa, getXinKa or DialogShow to partyLayer, then through setHuoDong and
 * setFloatBtn to checkLater, and ends in dowloadRunVideo, which posts CLOSE_START_TIME_TIER so
 * mHandler shows the continue-watching layer. Shared state lives mostly in static AppConfig2
 * fields and PreferenceHelper keys. The "applock" value, 1 when absent, switches off the skinned
 * bottom bar and the tab restyling; as an intent extra it also stops most of that chain. Download
 * entries are read from DLUtils and written back to it, with integer status codes, by the download
 * callbacks, the event handler and the resume dialog. initData depends on arrays and views set in
 * initView, so initView must run first.
 */
package com.video.lizhi.future.main.acitivity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.transition.Explode;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.efs.sdk.launch.LaunchManager;
import com.google.gson.Gson;
import com.jeffmony.videocache.g_2;
import com.nextjoy.library.dialog.XInKaDialog;
import com.nextjoy.library.event.dispatch.EventListener;
import com.nextjoy.library.event.dispatch.EventManager;
import com.nextjoy.library.log.LogUtils;
import com.nextjoy.library.net.JsonResponseCallback;
import com.nextjoy.library.net.StringResponseCallback;
import com.nextjoy.library.util.AppUtils;
import com.nextjoy.library.util.StatusBarUtils;
import com.nextjoy.library.util.TimeUtils;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.tencent.liteav.basic.log.TXCLog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;
import com.umeng.socialize.UMShareAPI;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.GameVideoApplication;
import com.video.lizhi.R;
import com.video.lizhi.future.main.widget.MyFragmentTabHost;
import com.video.lizhi.future.rankalbum.fragment.RankListFragment;
import com.video.lizhi.future.user.activity.GameWallWebActivity;
import com.video.lizhi.future.user.activity.SignInWebActivity;
import com.video.lizhi.future.user.fragment.NewUserCenterFragment;
import com.video.lizhi.future.video.activity.TVParticularsActivity;
import com.video.lizhi.future.video.fragment.TVFragment;
import com.video.lizhi.future.video.fragment.VideoFragment;
import com.video.lizhi.location.TencentLocator;
import com.video.lizhi.rest.Acticity.GeneralWebActivity;
import com.video.lizhi.server.api.API_AD;
import com.video.lizhi.server.api.API_Host;
import com.video.lizhi.server.api.API_Stting;
import com.video.lizhi.server.api.API_User;
import com.video.lizhi.server.entry.AdNewSubstituteBean;
import com.video.lizhi.server.entry.AppSplashImageBean;
import com.video.lizhi.server.entry.DisparkInfo;
import com.video.lizhi.server.entry.Host_Info;
import com.video.lizhi.server.entry.LaterInfo;
import com.video.lizhi.server.entry.NewAdSubstituteAll;
import com.video.lizhi.server.entry.ShareInfo;
import com.video.lizhi.server.entry.TempletBean;
import com.video.lizhi.server.entry.TvADEntry;
import com.video.lizhi.server.entry.User;
import com.video.lizhi.server.entry.VideoModel;
import com.video.lizhi.server.entry.VideoTab;
import com.video.lizhi.server.net.HeaderUtils;
import com.video.lizhi.server.net.ServerAddressManager;
import com.video.lizhi.utils.ADCustomUtils;
import com.video.lizhi.utils.ADShowChanger;
import com.video.lizhi.utils.AdIDUtils;
import com.video.lizhi.utils.AnimatorUtis;
import com.video.lizhi.utils.AuditLogUtil;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.BitmapLoader;
import com.video.lizhi.utils.CopyFolderUtils;
import com.video.lizhi.utils.DLUtils;
import com.video.lizhi.utils.DialogUtils;
import com.video.lizhi.utils.DowloadAPPDataDialog;
import com.video.lizhi.utils.DowloadError;
import com.video.lizhi.utils.DowloadSectionUtils;
import com.video.lizhi.utils.DowloadTransferUtils;
import com.video.lizhi.utils.EvtRunManager;
import com.video.lizhi.utils.ExSplashServiceConnection;
import com.video.lizhi.utils.FileUtils;
import com.video.lizhi.utils.GetFlParams2;
import com.video.lizhi.utils.GetHostIPUtils;
import com.video.lizhi.utils.GsonUtils;
import com.video.lizhi.utils.NetCallUtils.NetWorkChangReceiver;
import com.video.lizhi.utils.PhoneInfoUtil;
import com.video.lizhi.utils.PreferenceHelper;
import com.video.lizhi.utils.ScreenShot;
import com.video.lizhi.utils.SignCheck;
import com.video.lizhi.utils.StorageUtils;
import com.video.lizhi.utils.TaskRuning;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.UMUpLog;
import com.video.lizhi.utils.Utils;
import com.video.lizhi.utils.ad.ADJLUserGetVideoUtils;
import com.video.lizhi.utils.ad.ADLetterUtils;
import com.video.lizhi.utils.ad.ADTableScreenUtils;
import com.video.lizhi.utils.logic.UserManager;
import com.video.lizhi.utils.permission.OnPermissionListener;
import com.video.lizhi.utils.permission.PermissionUtil;
import com.video.lizhi.utils.umeng.UMLoginUtil;
import com.video.lizhi.utils.views.DragViewGroup;
import com.video.lizhi.utils.views.dialog.ActiveDialog;
import com.video.lizhi.utils.views.dialog.ExitAppDialogFragment;
import com.video.lizhi.utils.views.dialog.LaterDialog;
import com.video.lizhi.utils.views.popup.TemporaryPop;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import jaygoo.library.m3u8downloader.bean.DownBean;
import jaygoo.library.m3u8downloader.bean.M3U8Task;
import jaygoo.library.m3u8downloader.f_2;
import jaygoo.library.m3u8downloader.k;
import jaygoo.library.m3u8downloader.p.h_2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * setOnClickListener(this) works on the views below because the base class acts as a
 * View.OnClickListener. Every such click arrives in onClick, and a registered view with no case
 * there does nothing.
 */
public class MainActivity extends BaseActivity {

    /**
     * Used as the request tag for several API calls and as the log tag for the bindService result.
     */
    String TAG = "MainActivity";
    /**
     * 是否更新弹窗存在
     */
    private boolean upDateDialogIsShow = false;
    private RelativeLayout ad_jl;
    private ImageView ad_image;
    private RelativeLayout ad_rel;
    private ImageView ad_close;
    private ImageView game_close;
    private ImageView img_game_wall;
    private RelativeLayout rl_game_wall;
    private boolean isDowLoadVideo = false;
    /**
     * Message codes for mHandler. Each value is distinct, so removeMessages can cancel one kind of
     * pending message without touching the others, as dowloadRunVideo does for
     * CLOSE_START_TIME_TIER and event 2401 does for SCRENN_IMG.
     */
    private final int SHOW_DOWLOAD_DIALOG = 1201;//显示下载提示
    private final int CLOSE_OUT_TIME_TIER = 1202;//关闭弹窗时间
    private final int CLOSE_START_TIME_TIER = 1203;//启动弹窗时间
    private final int SHOW_NET_DIALOG = 1204;//显示网络下载提示
    private final int SCRENN_IMG = 12412;//截屏上报超时

    /**
     * Built during field initialization with the no-argument constructor, so it posts to the
     * looper of the thread that creates the activity, normally the main thread, and every case can
     * touch views directly. Several messages are sent with a delay and can arrive after the screen
     * has started closing, so the isFinishing check drops them instead of opening dialogs on a
     * dying window.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                case SHOW_DOWLOAD_DIALOG:
                    // Sent with a 200 ms delay by dowLoadDialog. The confirm choice hands over to
                    // dowloadRunVideo, so the continue-watching layer still follows this dialog.
                    DialogUtils.privacyDialog(MainActivity.this, false, new DialogUtils.PrivacyBtCallBack() {
                        @Override
                        public void cancel() {
                            // Declining sets every entry whose status is neither 3 nor 5 to 2, the
                            // same value the single-argument a callback below writes, and stores
                            // the list back so other readers of DLUtils see it. For example
                            // statuses [1, 0, 3] become [2, 2, 3].
                            LinkedList<DownBean> downLoadInfo = DLUtils.ins().getDownLoadInfo();
                            for (int i = 0; i < DLUtils.ins().getDownLoadInfo().size(); i++) {
                                if (downLoadInfo.get(i).getStatus() != 3 && downLoadInfo.get(i).getStatus() != 5) {
                                    downLoadInfo.get(i).setStatus(2);
                                }
                            }
                            DLUtils.ins().setDownLoadInfo(downLoadInfo);
                        }

                        @Override
                        public void confirm() {
                            isDowLoadVideo = true;
                            dowloadRunVideo();
                        }
                    }, "下载列表中有未完成的任务，是否继续下载？");
                    break;
                case CLOSE_OUT_TIME_TIER:
                    // Fades the continue-watching layer from full to zero alpha only when it is
                    // visible, so a layer that is already gone is not animated again.
                    if (rl_his_video.getVisibility() == View.VISIBLE) {
                        AnimatorUtis.showAlphaAnimation(rl_his_video, 1f, 0);
                    }
                    break;
                case CLOSE_START_TIME_TIER:
                    // Posted by dowloadRunVideo. showHisTier guards itself with isShowHistory, so
                    // repeated messages set up the layer at most once.
                    showHisTier();
                    break;
                case SHOW_NET_DIALOG:
                    // Cancel leaves everything as it is. Confirm continues into dowloadRunVideo,
                    // just like the resume dialog.
                    DialogUtils.networkDowloadDialog(MainActivity.this, false, new DialogUtils.PrivacyBtCallBack() {
                        @Override
                        public void cancel() {
                        }

                        @Override
                        public void confirm() {
                            dowloadRunVideo();
                        }
                    });
                    break;
                // On timeout with two or more entries the oldest is
                // dropped, so counting continues from the newer one. A single entry is kept.
                case SCRENN_IMG:
                    if (scrennImag.size() > 1) {
                        LogUtils.d("截屏上报未流触发上报");
                        scrennImag.remove(0);
                    }
                    break;
            }
        }
    };
    /**
     * Raw JSON cached under the preference key splash_image_result. initBottomAndTopBg parses it
     * into appInit_info, and the tab-change listener parses it again on every change, so the
     * bottom bar always follows the stored text.
     */
    private String stringShareData;
    private AppSplashImageBean appInit_info;

    /**
     * setup runs in initView and tabs are added in initData. Tab ids are the title strings, which
     * the tab-change listener compares with literal titles.
     */
    private MyFragmentTabHost mTabHost;
    private MyFragmentTabHost.OnTabClickListener iTabClickListener;
    private ScreenShot mScreenShot;
    /**
     * mFragmentArray, tabIcons and tabTitles are parallel: index i of each describes tab i.
     * initData loops over mFragmentArray.length, and getTabView reads tabTitles and tabIcons at
     * the same index, so the title array from resources needs at least as many entries as there
     * are fragment classes.
     */
    private Class mFragmentArray[];
    private int tabIcons[];
    private String tabTitles[];
    /**
     * Registered in initNetCallBack, which also sets isRegistered. onDestroy unregisters only when
     * that flag is true, because unregisterReceiver throws IllegalArgumentException for a receiver
     * that was never registered.
     */
    private NetWorkChangReceiver netWorkChangReceiver;
    /**
     * 是否注册网络监听
     */
    private boolean isRegistered = false;
    /**
     * 是否加载代理服务
     */
    private boolean isLoadServer = false;
    /**
     * Video id from the launching intent's newsid extra. initData opens the detail page for it
     * when it is non-empty, after the tabs exist.
     */
    private String newsid;
    /**
     * Holds up to two distinct screenshot identifiers from event 2401. That case adds and reports
     * them, and SCRENN_IMG ages them out.
     */
    private ArrayList<String> scrennImag = new ArrayList<>();
    private Intent screenService;
    /**
     * tablist and tag are read only by the double-click handler. It clears the back-to-top flag of
     * entry tag after checking that the list is non-empty and tag is in range.
     */
    private ArrayList<VideoTab.ListBean> tablist = new ArrayList<>();
    private int tag = 0;
    /**
     * 首个Tab是否显示回顶部
     */
    private boolean isbacktop = false;
    /**
     * When true, setBottomButton(0) shows the back-to-top icon and the text 回顶部 on tab 0 instead
     * of the normal ones. Any double click resets it to false.
     */
    private boolean isback = false;
    /**
     * Maps each tab position to its icon view. getTabView fills it and onTabClick reads it to play
     * the click animation; a position without an entry gets no animation.
     */
    private HashMap<Integer, View> integerViewHashMap = new HashMap<>();
    private View rl_huodong;
    private View remove_bx;
    private View user_srcoll_hit;
    private View rl_his_video;
    // 判断是否开启历史弹框，初始为否
    private boolean isShowHistory = false;
    /**
     * Cleared when remove_bx is tapped. After that, later settings responses in getAppInfo no
     * longer make rl_huodong visible during this activity's life.
     */
    private boolean isShowBx = true;
    private DragViewGroup vipConfigGp;
    private ImageView vipConfigImg;
    private ImageView iv_main_bottom;
    private TextView tv_main_01;
    private TextView tv_main_02;
    private TextView tv_main_03;
    private TextView tv_main_04;
    private TextView tv_main_05;
    private ImageView iv_main_01;
    private ImageView iv_main_02;
    private ImageView iv_main_03;
    private ImageView iv_main_04;
    private ImageView iv_main_05;
    private RelativeLayout rl_main_bottom;
    public View nine_redio;
    private ImageView iv_fls;
    private int startInit = 0;
    /**
     * Set to 1 when the game-wall close button is tapped. From then on setBottomButton stops
     * toggling rl_game_wall, so it stays hidden on every tab.
     */
    private int isclose = 0;
    /**
     * Fine and coarse location, requested together by initLocationPermission.
     */
    private String[] mlocation = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Static reference to the most recently created MainActivity, assigned in onCreate after
     * super.onCreate.
     */
    public static MainActivity instance;
    private TVFragment.Callback2 tabChangeListener;
    /**
     * Periodic task driven by the reporting interval from settings; startTaskRunTime creates,
     * restarts or stops it.
     */
    public TaskRuning taskRuning;
    /**
     * Taken from settings in setSettingConfig. When it is non-empty, each dowloadRunVideo call
     * opens a TemporaryPop with it before the history layer.
     */
    private String show_web_link;

    /**
     * Reads the push extras from getIntent(), so it handles whichever intent is current: the
     * launch intent from initView, or the new one after onNewIntent calls setIntent. It first logs
     * click_push_bar with a push_type label built from msgType, then navigates. The logging has
     * its own try block, so an analytics failure cannot stop the navigation.
     */
    private void checkIsNotify() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("msgType"))) {
            String msgType = getIntent().getStringExtra("msgType");
            try {
                String newId = getIntent().getStringExtra("newId");
                String linkUrl = getIntent().getStringExtra("isTraceup");
                HashMap<String, String> map = new HashMap<>();
                switch (msgType) {
                    case "1":
                        map.put("push_type", msgType + "_暂无处理");
                        break;
                    case "2":
                        map.put("push_type", msgType + "_web页");
                        break;
                    case "3":
                        map.put("push_type", msgType + "_暂无处理");
                        break;
                    // Type 4 writes push_type twice under the same key, so a non-empty isTraceup
                    // extra replaces the plain label with the follow-up one. For example msgType 4
                    // with isTraceup set logs 4_播放页_追更 together with the newId value.
                    case "4":
                        map.put("push_type", msgType + "_播放页");
                        if (!TextUtils.isEmpty(linkUrl)) {
                            map.put("push_type", msgType + "_播放页_追更");
                        }
                        map.put("push_news_name", newId);
                        break;
                    case "5":
                        map.put("push_type", msgType + "_跳转签到");
                        break;
                }
                UMUpLog.upLog(this, "click_push_bar", map);
            } catch (Exception e) {
            }
            // Types 1 and 3 are only logged above, and any unknown type falls to default and does
            // nothing.
            switch (msgType) {
                case "1":
                    break;
                // Opens the web page only when linkUrl is non-empty and isWebUrl accepts it; any
                // other scheme is dropped without notice.
                case "2":
                    // linkUrl：web地址
                    if (!TextUtils.isEmpty(getIntent().getStringExtra("linkUrl"))
                            && isWebUrl(getIntent().getStringExtra("linkUrl"))) {
                        GeneralWebActivity.start(MainActivity.this, "", getIntent().getStringExtra("linkUrl"));
                    }
                    break;
                case "3":
                    break;
                // Type 4 opens the video detail page for the newId extra; an empty id is ignored.
                case "4":
                    // newsId： 视频ID
                    if (!TextUtils.isEmpty(getIntent().getStringExtra("newId"))) {
                        TVParticularsActivity.instens(MainActivity.this, getIntent().getStringExtra("newId"));
                    }
                    break;
                case "5":
                    // 签到页
                    SignInWebActivity.start(MainActivity.this, AppConfig2.signInUrl, 2);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Trims the input and accepts it only when the scheme is http or https, compared ignoring
     * case, and the parsed host is non-empty. An https string with a host passes; a mailto: string
     * fails on the scheme; http followed by three slashes and no host fails on the host. Callers
     * check for empty input first, because trim on a null argument would throw.
     */
    private static boolean isWebUrl(String url) {
        Uri uri = Uri.parse(url.trim());
        String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && !TextUtils.isEmpty(uri.getHost());
    }

    /**
     * 提示继续未完成的下载
     */
    public void dowLoadDialog() {
        // Only schedules SHOW_DOWLOAD_DIALOG. The dialog then runs from mHandler, where the
        // isFinishing check applies.
        mHandler.sendEmptyMessageDelayed(SHOW_DOWLOAD_DIALOG, 200);
    }


    /**
     * updata is the storage-permission explanation dialog, shared by dowloadAPApp and DialogShow;
     * their permission callbacks cancel it. dowloadAPPDataDialog keeps the last download dialog so
     * dowloadAdCall can clean it.
     */
    Dialog updata;
    DowloadAPPDataDialog dowloadAPPDataDialog;

    /**
     * Runs for event 9782550 with a non-empty URL. From Android 11 (API R) on, the download dialog
     * is built at once without asking for storage permission. Below that, the explanation dialog
     * shows first and the download dialog is built only when permission is granted.
     */
    public void dowloadAPApp(String url) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            dowloadAPPDataDialog = new DowloadAPPDataDialog(this, url);
        } else {
            updata = DialogUtils.toastDialogMain(this, true, "存储权限说明", "      " + AppConfig2.getResString(R.string.app_name) + "正在向您获取\"存储权限\",同意后将允许" + AppConfig2.getResString(R.string.app_name) + "下载的升级文件保存到本地，以供安装。如果您拒绝此权限，将会影响本次升级；");
            PermissionUtil.requestPermission(MainActivity.this, mStore, new OnPermissionListener() {
                @Override
                public void onDenied() {
                    updata.cancel();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        dowloadAPPDataDialog = new DowloadAPPDataDialog(MainActivity.this, url);
                    } else {
                        ToastUtil.showBottomToast("下载时需要您打开存储权限！");
                        Utils.LocalIntent(MainActivity.this);
                    }
                }

                @Override
                public void onGranted() {
                    dowloadAPPDataDialog = new DowloadAPPDataDialog(MainActivity.this, url);
                    updata.cancel();
                }
            });
        }
    }

    private void dowloadAdCall() {
        // Reads the field into a local so the null check and the clean call act on the same
        // object. Nothing happens if no download dialog has been created yet. Runs for event
        // 9782548.
        DowloadAPPDataDialog dowloadAPPDataDialog = this.dowloadAPPDataDialog;
        if (dowloadAPPDataDialog != null) {
            dowloadAPPDataDialog.clean();
        }
    }

    /**
     * 展示临时弹窗并启动历史记录弹层
     */
    public void dowloadRunVideo() {
        LogUtils.d("历史弹层2222");
        if (!TextUtils.isEmpty(show_web_link))
            new TemporaryPop(MainActivity.this, show_web_link).show();
        mHandler.removeMessages(CLOSE_START_TIME_TIER);
        mHandler.sendEmptyMessage(CLOSE_START_TIME_TIER);
    }

    /**
     * 展示继续观看的历史记录弹层
     */
    private void showHisTier() {
        LogUtils.d("历史弹层111");
        getQiTaoAds(63, null);
        if (!isShowHistory) {
            isShowHistory = true;
            View iv_close = findViewById(R.id.iv_close);
            TextView tv_title_fil = findViewById(R.id.tv_title_fil);
            TextView tv_timer = findViewById(R.id.tv_timer);
            VideoModel history = AppConfig2.getLastHistory();
            LogUtils.d("获取历史记录" + new Gson().toJson(history));
            // The history needs a non-empty title, a numeric pl_id and a numeric current, because
            // both are parsed without a guard. pl_id is shown plus one, so a pl_id of 4 is
            // rendered as 第5集. The same two texts go to the layer views and to the centre dialog.
            if (history != null && !TextUtils.isEmpty(history.getTitle())) {
                String title = history.getTitle();
                LogUtils.d("打印历史记录数据" + title + "--" + history.getNews_id());
                tv_title_fil.setText("继续观看《" + title + "》 第" + (Integer.parseInt(history.getPl_id()) + 1) + "集");
                tv_timer.setText("上次看到 " + TimeUtils.formatDuration(Long.parseLong(history.getCurrent())));
                DialogUtils.showHomCenterDialog(this, history,
                        "继续观看《" + title + "》 第" + (Integer.parseInt(history.getPl_id()) + 1) + "集",
                        "上次看到 " + TimeUtils.formatDuration(Long.parseLong(history.getCurrent())),
                        new DialogUtils.PrivacyBtCallBack() {
                            @Override
                            public void confirm() {
                                // Confirming in the dialog opens the detail page at the stored
                                // episode and position, slides the layer down by its own height
                                // and logs click_main_history.
                                TVParticularsActivity.instens(MainActivity.this, history.getNews_id(), history.getPl_id(), history.getCurrent());
                                AnimatorUtis.showScrollAnimation(rl_his_video, 0, rl_his_video.getHeight(), null);
                                UMUpLog.upLog(MainActivity.this, "click_main_history");
                            }

                            @Override
                            public void cancel() {
                            }
                        });
                iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The close button only fades the layer out. A click on the layer itself
                        // also opens the detail page and logs the click.
                        AnimatorUtis.showAlphaAnimation(rl_his_video, 1f, 0);
                    }
                });
                rl_his_video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TVParticularsActivity.instens(MainActivity.this, history.getNews_id(), history.getPl_id(), history.getCurrent());
                        AnimatorUtis.showAlphaAnimation(rl_his_video, 1f, 0);
                        UMUpLog.upLog(MainActivity.this, "click_main_history");
                    }
                });
            } else {
                // Without a usable history the layer is hidden at once, with no animation.
                rl_his_video.setVisibility(View.GONE);
            }
        }
    }

    private void showAdolescentDialog() {
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Skins the custom bottom bar from the cached splash JSON. The bar is hidden when nothing is
     * cached or when the applock preference is 1, which is also its default, so a device that
     * never stored applock keeps the stock tabs. Everything sits in one try block: malformed JSON,
     * or a colour string that Color.parseColor rejects, ends the setup silently at that point.
     */
    private void initBottomAndTopBg() {
        try {
            iv_main_bottom = findViewById(R.id.iv_main_bottom);
            rl_main_bottom = findViewById(R.id.rl_main_bottom);
            rl_huodong = findViewById(R.id.rl_huodong);
            tv_main_01 = findViewById(R.id.tv_main_01);
            tv_main_02 = findViewById(R.id.tv_main_02);
            tv_main_03 = findViewById(R.id.tv_main_03);
            tv_main_04 = findViewById(R.id.tv_main_04);
            tv_main_05 = findViewById(R.id.tv_main_05);
            iv_main_01 = findViewById(R.id.iv_main_01);
            iv_main_02 = findViewById(R.id.iv_main_02);
            iv_main_03 = findViewById(R.id.iv_main_03);
            iv_main_04 = findViewById(R.id.iv_main_04);
            iv_main_05 = findViewById(R.id.iv_main_05);
            stringShareData = PreferenceHelper.ins().getStringShareData("splash_image_result", "");
            if (TextUtils.isEmpty(stringShareData) || PreferenceHelper.ins().getIntShareData("applock", 1) == 1) {
                rl_main_bottom.setVisibility(View.GONE);
                return;
            }
            appInit_info = new Gson().fromJson(stringShareData, AppSplashImageBean.class);
            // Needs is_show 1 and every checked image and colour field non-empty; otherwise the
            // bar is hidden. The initial look selects item 1 and leaves the other items in their
            // normal state.
            if (appInit_info.getIs_show() == 1) {
                if (!TextUtils.isEmpty(appInit_info.getDynamic_main_bottom_bg()) && !TextUtils.isEmpty(appInit_info.getDynamic_main_bottom_bg()) &&
                        !TextUtils.isEmpty(appInit_info.getDynamic_icon1_select()) && !TextUtils.isEmpty(appInit_info.getDynamic_icon2_normal()) &&
                        !TextUtils.isEmpty(appInit_info.getDynamic_icon3_select()) && !TextUtils.isEmpty(appInit_info.getDynamic_icon4_normal()) &&
                        !TextUtils.isEmpty(appInit_info.getDynamic_icon5_normal()) && !TextUtils.isEmpty(appInit_info.getDynamic_main_bottom_textcolor_select()) &&
                        !TextUtils.isEmpty(appInit_info.getDynamic_main_bottom_textcolor_nor())) {
                    rl_main_bottom.setVisibility(View.VISIBLE);
                    BitmapLoader.ins().loadImage(this, appInit_info.getDynamic_main_bottom_bg(), iv_main_bottom);
                    BitmapLoader.ins().loadImage(this, appInit_info.getDynamic_icon1_select(), iv_main_01);
                    BitmapLoader.ins().loadImage(this, appInit_info.getDynamic_icon2_normal(), iv_main_02);
                    // Icon 3 is always loaded through Glide as an animated GIF, here and in each
                    // tab-change branch that reloads it. The other icons go through BitmapLoader.
                    Glide.with(this).asGif().load(appInit_info.getDynamic_icon3_select()).into(iv_main_03);
                    BitmapLoader.ins().loadImage(this, appInit_info.getDynamic_icon4_normal(), iv_main_04);
                    BitmapLoader.ins().loadImage(this, appInit_info.getDynamic_icon5_normal(), iv_main_05);
                    tv_main_01.setTextColor(Color.parseColor(appInit_info.getDynamic_main_bottom_textcolor_select()));
                    tv_main_02.setTextColor(Color.parseColor(appInit_info.getDynamic_main_bottom_textcolor_nor()));
                    tv_main_03.setTextColor(Color.parseColor(appInit_info.getDynamic_main_bottom_textcolor_nor()));
                    tv_main_04.setTextColor(Color.parseColor(appInit_info.getDynamic_main_bottom_textcolor_nor()));
                    tv_main_05.setTextColor(Color.parseColor(appInit_info.getDynamic_main_bottom_textcolor_nor()));
                    // These clicks go to onClick, which maps images 1, 2, 4 and 5 to tabs 0, 1, 3
                    // and 4. iv_main_03 has no case there and falls to default.
                    iv_main_01.setOnClickListener(this);
                    iv_main_02.setOnClickListener(this);
                    iv_main_03.setOnClickListener(this);
                    iv_main_04.setOnClickListener(this);
                    iv_main_05.setOnClickListener(this);
                } else {
                    rl_main_bottom.setVisibility(View.GONE);
                }
            } else {
                rl_main_bottom.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void initView() {
        // 签名校验失败时上报
        if (!SignCheck.getInstance(this).check()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "1");
            map.put("pkg", getPackageName());
            map.put("dvid_xw", PhoneInfoUtil.getOneDeviceId(AppConfig2.getContext()) + "____T2");
            UMUpLog.upLog(this, "um_sign_yz", map);
        }
        // um_sign_yz is logged with type 0 on every start, whatever the check returned. A failed
        // check has already logged type 1 with the device id just above, so a failing device sends
        // both events.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "0");
        map.put("pkg", getPackageName());
        UMUpLog.upLog(this, "um_sign_yz", map);
        // Runs here and also in onCreate. Each call replaces AppConfig2.flParams and the static
        // dowloadSectionUtils with new instances, so the later call wins.
        initFlutterModule();
        huaweiBindService();
        initWebView();
        newsid = getIntent().getStringExtra("newsid");
        // The three arrays are index-aligned: position 0 pairs VideoFragment with the first title
        // and icon, and so on. Changing one array without the others misaligns the tabs.
        tabIcons = new int[]{R.drawable.tab_match_selector, R.drawable.tab_shua_selector, R.drawable.tab_user_selector};
        tabTitles = getResources().getStringArray(R.array.tab_titles);
        mFragmentArray = new Class[]{VideoFragment.class, RankListFragment.class, NewUserCenterFragment.class};
        StatusBarUtils.setDarkStatusBarText(this, true);// 初始化状态栏样式
        // 关闭日志
        TXCLog.init();  //初始化TXCLog
        TXCLog.setConsoleEnabled(false);
        TXCLog.setLevel(6);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The download directory is the cache directory plus /m3u8Downloader.
        // initCopyDownloadFolder fills this same directory from the other cache directory, on a
        // background thread at the end of initView.
        String downloADirPath = StorageUtils.getCacheDirectory(this).getPath() + "/m3u8Downloader";
        jaygoo.library.m3u8downloader.g_2.a(getApplicationContext())
                .a(downloADirPath)
                .a(AppConfig2.isDebug);

        setSwipeBackEnable(false);
        // Must run before initData. The tab-change listener added there writes to the iv_main and
        // tv_main views that this call looks up.
        initBottomAndTopBg();
        vipConfigGp = findViewById(R.id.vip_rl_box);
        vipConfigImg = findViewById(R.id.vip_img);
        vipConfigImg.setOnClickListener(this);
        iv_fls = findViewById(R.id.iv_fls);
        iv_fls.setOnClickListener(this);
        remove_bx = findViewById(R.id.remove_bx);
        remove_bx.setOnClickListener(this);
        user_srcoll_hit = findViewById(R.id.user_srcoll_hit);
        user_srcoll_hit.setOnClickListener(this);
        rl_his_video = findViewById(R.id.rl_his_video);
        ad_jl = findViewById(R.id.AD_JL);
        mTabHost = findViewById(R.id.tabhost);
        rl_game_wall = findViewById(R.id.rl_game_wall);
        game_close = findViewById(R.id.game_close);
        img_game_wall = findViewById(R.id.img_game_wall);
        // Closing the game wall hides it and also sets isclose, which stops setBottomButton from
        // showing it again.
        game_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isclose = 1;
                rl_game_wall.setVisibility(View.GONE);

            }
        });
        img_game_wall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GameWallWebActivity.statrt(MainActivity.this, "home_click");
            }
        });
        // setup must come before initData adds tabs. rl_content is the container into which the
        // tab host places each tab's fragment.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.rl_content);
        iTabClickListener = new MyFragmentTabHost.OnTabClickListener() {


            @Override
            public void onTabClick(int position) {
                View view = integerViewHashMap.get(position);
                if (view != null) {
                    AnimatorUtis.clickAnimation(view);
                }
                Log.d("main",ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME);
                switch (position) {
                    case 0://影院
                        UMUpLog.upLog(MainActivity.this, "click_tab_yingyuan");
                        LogUtils.d("MobclickAgent.onEvent--------click_tab_yingyuan");
                        EventManager.getInstance().sendEvent(2355, 0, 0, null);
                        setBottomButton(0);
                        break;
                    case 1://热榜
                        // Tapping tab 1 hides its red dot and stores ninered as true, so
                        // getTabView leaves the dot hidden on later launches.
                        View nine_redio = MainActivity.this.nine_redio;
                        if (nine_redio != null) {
                            nine_redio.setVisibility(View.GONE);
                            PreferenceHelper.ins().storeBooleanShareData("ninered", true);
                            PreferenceHelper.ins().commit();
                        }
                        UMUpLog.upLog(MainActivity.this, "click_tab_hot");
                        LogUtils.d("MobclickAgent.onEvent--------click_tab_hot");
                        setBottomButton(1);

                        break;
                    case 2:
                        UMUpLog.upLog(MainActivity.this, "click_tab_yanzhi");
                        LogUtils.d("MobclickAgent.onEvent--------click_tab_yanzhi");
                        setBottomButton(2);
                        break;
                    case 3://短剧
                        UMUpLog.upLog(MainActivity.this, "shop_click_duanju");
                        setBottomButton(3);
                        break;
                    case 4://我的
                        UMUpLog.upLog(MainActivity.this, "click_tab_mind");
                        LogUtils.d("MobclickAgent.onEvent--------click_tab_mind");
                        setBottomButton(4);
                        break;
                }
            }

            @Override
            public void onTabDoubleClick(int position) {
                isback = false;
                if (position == 0) {
                    EventManager.getInstance().sendEvent(2374, 0, 0, null);
                    UMUpLog.upLog(MainActivity.this, "double_click_back_top");
                    if (PreferenceHelper.ins().getIntShareData("applock", 1) != 1) {
                        setBottomButton(0);
                        try {
                            if (tablist != null && tablist.size() > 0 && tag < tablist.size()) {
                                tablist.get(tag).setBacktop(false);
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }

            @Override
            public void onTabLongClick(int position) {

            }
        };
        mTabHost.setTabClickListener(iTabClickListener);
        mScreenShot = new ScreenShot(this);
        // Registers eventListener for app-wide events. onDestroy removes it with delect, so events
        // stop reaching this activity once it is destroyed.
        EvtRunManager.Companion.startEvent(eventListener);

        // Passes onM3U8DownloadListener in; its methods below keep the DLUtils list in step with
        // each M3U8Task they receive.
        f_2.f().a(onM3U8DownloadListener);
        DowloadError.setDowloadOnError(this);
        initNetCallBack();
        StatusBarUtils.transparentStatusBar(this);

        // Share info and push handling start before the dialogs. startShowWindow then begins the
        // upgrade, settings, popup, letter and history chain.
        getShraUrl();  //获取分享信息
        checkIsNotify();
        initFeedBack();
        initRightBottomAd();
        /*弹窗都就绪在展示*/
        startShowWindow();
        // The folder copy runs on its own thread, so the file copying and deleting stay off the
        // main thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                initCopyDownloadFolder();
            }
        }.start();
    }

    /**
     * Sets the feedback screen's back icon, its opacity and a nickname taken from the device id.
     * Any exception is swallowed, so feedback setup never stops initView.
     */
    private void initFeedBack() {
        try {
            FeedbackAPI.setBackIcon(R.drawable.ic_back);
            FeedbackAPI.setTranslucent(false);

            FeedbackAPI.setUserNick(PhoneInfoUtil.getOneDeviceId(this));
        } catch (Exception e) {
        }
    }

    private void initNoPrviteData() {
        View rl_prvite = findViewById(R.id.rl_prvite);
        rl_prvite.setVisibility(View.VISIBLE);
        rl_prvite.setOnClickListener(this);
        initFeedBack();
        initRightBottomAd();
        new Thread() {
            @Override
            public void run() {
                super.run();
                initCopyDownloadFolder();
            }
        }.start();
    }

    /**
     * 设置菜单按钮样式
     */
    private void setTabBg(int i) {
        for (int j = 0; j < 5; j++) {
            try {
                if (i == 0) {
                    if (mTabHost.getTabWidget().getChildTabViewAt(j) != null)
                        mTabHost.getTabWidget().getChildTabViewAt(j).findViewById(R.id.rl_root).setBackgroundColor(Color.parseColor("#000000"));
                } else {
                    if (mTabHost.getTabWidget().getChildTabViewAt(j) != null)
                        mTabHost.getTabWidget().getChildTabViewAt(j).findViewById(R.id.rl_root).setBackgroundColor(Color.parseColor("#ffffff"));
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns at once while applock is 1. Tab 0 gets either the back-to-top look or its normal
     * icon and title, and the float button may show. Any other tab restores tab 0's normal look if
     * isbacktop was set, and the float button may hide. setHuoDongVisible decides from
     * floatBtnStatus whether the float button's visibility actually changes.
     */
    private void setBottomButton(int i) {
        if (PreferenceHelper.ins().getIntShareData("applock", 1) == 1) {
            return;
        }
        if (i == 0) {
            if (isback) {
                ((ImageView) mTabHost.getTabWidget().getChildAt(0).findViewById(R.id.iv_tab_icon)).setImageResource(R.drawable.back_top);
                ((TextView) mTabHost.getTabWidget().getChildAt(0).findViewById(R.id.tv_title)).setText("回顶部");
            } else {
                ((ImageView) mTabHost.getTabWidget().getChildAt(0).findViewById(R.id.iv_tab_icon)).setImageResource(tabIcons[0]);
                ((TextView) mTabHost.getTabWidget().getChildAt(0).findViewById(R.id.tv_title)).setText(tabTitles[0]);
            }
            setHuoDongVisible(true);
        } else {
            if (isbacktop) {
                ((ImageView) mTabHost.getTabWidget().getChildAt(0).findViewById(R.id.iv_tab_icon)).setImageResource(tabIcons[0]);
                ((TextView) mTabHost.getTabWidget().getChildAt(0).findViewById(R.id.tv_title)).setText(tabTitles[0]);
                isbacktop = false;
            }
            setHuoDongVisible(false);
        }
        // appConfig is null when the last settings response was empty, and then the game wall is
        // left as it was. With the pendant switch at 1 and the wall not closed, the wall shows on
        // tab 0 and hides on every other tab.
        if (AppConfig2.appConfig != null) {
            if (AppConfig2.appConfig.getIntegral_wall_suspended_pendant() == 1 && isclose == 0) {
                if (i == 0) {
                    rl_game_wall.setVisibility(View.VISIBLE);
                } else {
                    rl_game_wall.setVisibility(View.GONE);
                }
            }
        }
    }

    private void setBackTopBt() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {
        int count = mFragmentArray.length;
        for (int i = 0; i < count; i++) {
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(tabTitles[i]).setIndicator(getTabView(i));
            mTabHost.addTab(tabSpec, mFragmentArray[i], null);
        }
        mTabHost.getTabWidget().setDividerDrawable(R.color.transparent);
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // Re-parses the cached JSON on every tab change instead of reusing appInit_info.
                // It stops when nothing is cached, when applock is 1 or when parsing yields null,
                // and it requires the same non-empty fields as initBottomAndTopBg.
                if (TextUtils.isEmpty(stringShareData) || PreferenceHelper.ins().getIntShareData("applock", 1) == 1)
                    return;
                appInit_info = new Gson().fromJson(stringShareData, AppSplashImageBean.class);
                if (appInit_info == null) {
                    return;
                }
                if (!TextUtils.isEmpty(appInit_info.getDynamic_main_bottom_bg()) && !TextUtils.isEmpty(appInit_info.getDynamic_main_bottom_bg()) &&
                        !TextUtils.isEmpty(appInit_info.getDynamic_icon1_select()) && !TextUtils.isEmpty(appInit_info.getDynamic_icon2_normal()) &&
                        !TextUtils.isEmpty(appInit_info.getDynamic_icon3_select()) && !TextUtils.isEmpty(appInit_info.getDynamic_icon4_normal()) &&
                        !TextUtils.isEmpty(appInit_info.getDynamic_icon5_normal()) && !TextUtils.isEmpty(appInit_info.getDynamic_main_bottom_textcolor_select()) &&
                        !TextUtils.isEmpty(appInit_info.getDynamic_main_bottom_textcolor_nor())) {
                    // Each known title selects its own icon and text colour and resets the others
                    // to normal: 影院 selects item 1, 刷一刷 item 2, 发现 item 4 and 我的 item 5. The 发现
                    // branch does not reload icon 3, and any other tab id leaves the bar
                    // untouched.
                    if (tabId.equals("影院")) {
                        BitmapLoader.ins().loadImage(MainActivity.this, appInit_info.getDynamic_icon1_select(), iv_main_01);
                        BitmapLoader.ins().loadImage(MainActivity.this, appInit_info.getDynamic_icon2_normal(), iv_main_02);
                        Glide.with(MainActivity.this).asGif().load(appInit_info.getDynamic_icon3_select()).into(iv_main_03);
                        BitmapLoader.ins().loadImage(MainActivity.this, appInit_info.getDynamic_icon4_normal(), iv_main_04);
                        BitmapLoader.ins().loadImage(MainActivity.this, appInit_info.getDynamic_icon5_normal(), iv_main_05);
                        tv_main_01.setTextColor(Color.parseColor(appInit_info.getDynamic_main_bottom_textcolor_select()));
                        tv_main_02.setTextColor(Color.parseColor(appInit_info.getDynamic_main_bottom_textcolor_nor()));
                        tv_main_03.setTextColor(Color.parseColor(appInit_info.getDynamic_main_bottom_textcolor_nor()));
                        tv_main_04.setTextColor(Color.parseColor(appInit_info.getDynamic_main_bottom_textcolor_nor()));
                        tv_main_05.setTextColor(Color.parseColor(appInit_info.getDynamic_main_bottom_textcolor_nor()));
                    } else if (tabId.equals("刷一刷")) {
                        BitmapLoader.ins().loadImage(MainActivity.this, appInit_info.getDynamic_icon1_normal(), iv_main_01);
                        BitmapLoader.ins().loadImage(MainActivity.this, appInit_info.getDynamic_icon2_select(), iv_main_02);
                        Glide.with(MainActivity.this).asGif().load(appInit_info.getDynamic_icon3_select()).into(iv_main_03);
                        BitmapLoader.ins().loadImage(MainActivity.this, appInit_info.getDynamic_icon4_normal(), iv_main_04);
                        BitmapLoader.ins().loadImage(MainActivity.this, appInit_info.getDynamic_icon5_normal(), iv_main_05);
                        tv_main_01.setTextColor(Color.parseColor(appInit_info.getDynamic_main_bottom_textcolor_nor()));
                        tv_main_02.setTextColor(Color.parseColor(appInit_info.getDynamic_main_bottom_textcolor_select()));
                        tv_main_03.setTextColor(Color.parseColor(appInit_info.getDynamic_main_bottom_textcolor_nor()));
                        tv_main_04.setTextColor(Color.parseColor(appInit_info.getDynamic_main_bottom_textcolor_nor()));
                        tv_main_05.setTextColor(Color.parseColor(appInit_info.getDynamic_main_bottom_textcolor_nor()));
                    } else if (tabId.equals("发现")) {//发现
                        BitmapLoader.ins().loadImage(MainActivity.this, appInit_info.getDynamic_icon1_normal(), iv_main_01);
                        BitmapLoader.ins().loadImage(MainActivity.this, appInit_info.getDynamic_icon2_normal(), iv_main_02);
                        BitmapLoader.ins().loadImage(MainActivity.this, appInit_info.getDynamic_icon4_select(), iv_main_04);
                        BitmapLoader.ins().loadImage(MainActivity.this, appInit_info.getDynamic_icon5_normal(), iv_main_05);
                        tv_main_01.setTextColor(Color.parseColor(appInit_info.getDynamic_main_bottom_textcolor_nor()));
                        tv_main_02.setTextColor(Color.parseColor(appInit_info.getDynamic_main_bottom_textcolor_nor()));
                        tv_main_03.setTextColor(Color.parseColor(appInit_info.getDynamic_main_bottom_textcolor_nor()));
                        tv_main_04.setTextColor(Color.parseColor(appInit_info.getDynamic_main_bottom_textcolor_select()));
                        tv_main_05.setTextColor(Color.parseColor(appInit_info.getDynamic_main_bottom_textcolor_nor()));
                    } else if (tabId.equals("我的")) {//我的
                        BitmapLoader.ins().loadImage(MainActivity.this, appInit_info.getDynamic_icon1_normal(), iv_main_01);
                        BitmapLoader.ins().loadImage(MainActivity.this, appInit_info.getDynamic_icon2_normal(), iv_main_02);
                        Glide.with(MainActivity.this).asGif().load(appInit_info.getDynamic_icon3_select()).into(iv_main_03);
                        BitmapLoader.ins().loadImage(MainActivity.this, appInit_info.getDynamic_icon4_normal(), iv_main_04);
                        BitmapLoader.ins().loadImage(MainActivity.this, appInit_info.getDynamic_icon5_select(), iv_main_05);
                        tv_main_01.setTextColor(Color.parseColor(appInit_info.getDynamic_main_bottom_textcolor_nor()));
                        tv_main_02.setTextColor(Color.parseColor(appInit_info.getDynamic_main_bottom_textcolor_nor()));
                        tv_main_03.setTextColor(Color.parseColor(appInit_info.getDynamic_main_bottom_textcolor_nor()));
                        tv_main_04.setTextColor(Color.parseColor(appInit_info.getDynamic_main_bottom_textcolor_nor()));
                        tv_main_05.setTextColor(Color.parseColor(appInit_info.getDynamic_main_bottom_textcolor_select()));
                    }
                }
            }
        });
        // Opens the detail page for a video id passed at launch, once the tabs are in place.
        if (!TextUtils.isEmpty(newsid))
            TVParticularsActivity.instens(this, newsid);
        // iv_redio is assigned only inside getTabView, and only for certain positions, so it may
        // still be null here. The red dot shows when AppConfig2 reports a positive count.
        if (AppConfig2.redDotCount > 0 && null != iv_redio) {
            iv_redio.setVisibility(View.VISIBLE);
        }

    }

    public View iv_redio;
    public View mine_redio;


    /**
     * Inflates one tab indicator and records its red-dot views. Position 3 shows iv_redio and
     * starts the shake animation only when both link switches are 1, link_click is 0 and applock
     * is not 1. Position 4 keeps a reference to its own iv_redio. Position 1 shows nine_redio
     * until ninered is stored. The icon is also registered in integerViewHashMap for the click
     * animation.
     */
    public View getTabView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.cell_tab, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        ImageView iv_tab_icon = view.findViewById(R.id.iv_tab_icon);
        ImageView main_lv = view.findViewById(R.id.main_lv);
        view.findViewById(R.id.rl_root);
        if (AppConfig2.linkTabSwitch == 1 && AppConfig2.linkRedDotSwitch == 1 && position == 3 && PreferenceHelper.ins().getIntShareData("link_click", 0) == 0 && PreferenceHelper.ins().getIntShareData("applock", 1) != 1) {
            iv_redio = view.findViewById(R.id.iv_redio);
            iv_redio.setVisibility(View.VISIBLE);
            AnimatorUtis.showDouDong(iv_tab_icon, iv_redio);
        }
        if (position == 4) {
            iv_redio = view.findViewById(R.id.iv_redio);
        }

        // This check reads the applock intent extra, not the preference used elsewhere. main_lv is
        // hidden either way; mine_redio is looked up and hidden only for position 4, and only when
        // the extra is not 1.
        if (getIntent().getIntExtra("applock", 1) != 1) {
            main_lv.setVisibility(View.GONE);
            if (position == 4) {
                mine_redio = view.findViewById(R.id.mine_redio);
                mine_redio.setVisibility(View.GONE);
            }
        } else {
            main_lv.setVisibility(View.GONE);
        }
        if (position == 1) {
            nine_redio = view.findViewById(R.id.nine_redio);
            if (!PreferenceHelper.ins().getBooleanShareData("ninered", false)) {
                nine_redio.setVisibility(View.VISIBLE);
            }
        }
        tv_title.setText(tabTitles[position]);
        iv_tab_icon.setImageResource(tabIcons[position]);

        integerViewHashMap.put(position, iv_tab_icon);
        return view;
    }

    @Override
    protected void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            getWindow().setEnterTransition(new Explode());
            getWindow().setExitTransition(new Explode());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            super.onSaveInstanceState(outState);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ad_close:
                // Disabling the close button means later taps on it do nothing, even if the
                // container is shown again.
                ad_close.setEnabled(false);
                ad_rel.setVisibility(View.GONE);
                break;
            case R.id.iv_main_02:
                mTabHost.setCurrentTab(1);
                break;
            case R.id.iv_main_05:
                mTabHost.setCurrentTab(4);
                break;
            case R.id.iv_main_01:
                mTabHost.setCurrentTab(0);
                break;
            case R.id.iv_main_04:
                mTabHost.setCurrentTab(3);
                break;
            case R.id.user_srcoll_hit:
                // Hides the scroll hint and stores user_srcoll_hit as true, so the dismissal is
                // kept in preferences.
                user_srcoll_hit.setVisibility(View.GONE);
                PreferenceHelper.ins().storeBooleanShareData("user_srcoll_hit", true);
                PreferenceHelper.ins().commit();
                break;
            case R.id.remove_bx:
                // Hides both the floating icon and the activity entry and clears isShowBx, so the
                // next getAppInfo response does not bring rl_huodong back.
                iv_fls.setVisibility(View.GONE);
                rl_huodong.setVisibility(View.GONE);
                isShowBx = false;
                break;
            // 点主页红包图标直接进行签到页面
            case R.id.vip_img:
                activeTrackUp("floatButton_click");
                SignInWebActivity.start(MainActivity.this, AppConfig2.signInUrl, 2);
                break;
            case R.id.rl_prvite:
                // Cancel only clears AppConfig2.privacyAgreed. Confirm stores user_privacy as
                // false, increments GameVideoApplication.mFinalCount, starts SplashActivity and
                // finishes this screen, so the app goes back through the splash flow.
                DialogUtils.privacyDialog(MainActivity.this, false, new DialogUtils.PrivacyBtCallBack() {
                    @Override
                    public void cancel() {
                        AppConfig2.privacyAgreed = false;
                    }

                    @Override
                    public void confirm() {
                        PreferenceHelper.ins().storeBooleanShareData("user_privacy", false);
                        PreferenceHelper.ins().commit();
                        GameVideoApplication.mFinalCount++;
                        Intent intent = new Intent(MainActivity.this, SplashActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 记录主页权限已处理
     */
    private void saveState() {
        PreferenceHelper.ins().storeIntShareData("isfirst", 1);
        PreferenceHelper.ins().storeIntShareData("main_permission", 1);
        PreferenceHelper.ins().commit();
    }

    /**
     * 保存可以加载天气
     */
    private void savetianqi() {

        PreferenceHelper.ins().storeIntShareData("isloadtianqi", 1);
        PreferenceHelper.ins().commit();
    }


    public void initLocationPermission(final String type, String msg) {
        // Does nothing once HeaderUtils reports the main permission as handled. With
        // locationPermissionSwitch at 1 it shows msg in an explanation dialog and asks for both
        // location permissions; otherwise it just records the step as done. A grant stores
        // isLaodPermission, saves state and starts a location fix for type. A denial sends 2389
        // for nearby_play and 6256 for any other type. Both paths dismiss the dialog only if it is
        // still showing.
        LogUtils.d("预获取权限" + HeaderUtils.getIsMainPermission(this) + "---" + AppConfig2.locationPermissionSwitch + "--" + PreferenceHelper.ins().getIntShareData("applock", 1));
        if (!HeaderUtils.getIsMainPermission(this)) {
            if (AppConfig2.locationPermissionSwitch == 1) {

                final Dialog dialog = DialogUtils.toastDialogMain(MainActivity.this, true, "定位权限使用说明", msg);
                PermissionUtil.requestPermission(MainActivity.this, mlocation,
                        new OnPermissionListener() {
                            @Override
                            public void onGranted() {
                                PreferenceHelper.ins().storeBooleanShareData("isLaodPermission", true);
                                PreferenceHelper.ins().commit();
                                saveState();
                                getLocation(type);
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }

                            }

                            @Override
                            public void onDenied() {
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                if ("nearby_play".equals(type)) {
                                    EventManager.getInstance().sendEvent(2389, 0, 0, null);
                                } else {
                                    EventManager.getInstance().sendEvent(6256, 0, 0, null);
                                }
                            }
                        });

            } else {
                saveState();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ExitAppDialogFragment.newInstance(new ExitAppDialogFragment.CallBackExitApp() {
                @Override
                public void query() {
                    MobclickAgent.onKillProcess(MainActivity.this);
                    finish();
                    System.exit(0);
                }
            }).show(getSupportFragmentManager(), "exit");

            return true;

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every result to the share SDK so its login and share flows receive it; any
        // exception from that call is swallowed.
        super.onActivityResult(requestCode, resultCode, data);
        try {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent must come before checkIsNotify, which reads getIntent(). Without it, a push
        // tapped while this screen already exists would replay the old intent's extras.
        super.onNewIntent(intent);
        setIntent(intent);
        checkIsNotify();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LaunchManager.onTracePage(this, "page_onCreate", true);
        initFlutterModule();
        initCsjVideo();
        instance = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mScreenShot) {
            mScreenShot.unregister();
        }
        if (isRegistered) {
            unregisterReceiver(netWorkChangReceiver);
        }

        if (null != screenService) {
            stopService(screenService);
        }
        EvtRunManager.Companion.delect(eventListener);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (SplashActivity.isTestDomin) {

            ToastUtil.showToast("请注意现在是测试环境");

        }
        if (!AppConfig2.privacyAgreed) {
            return;
        }
        if (!TextUtils.isEmpty(PreferenceHelper.ins().getStringShareData("adolescentpassword", null)))
            showAdolescentDialog();
        getAppInfo();


        try {

            // Only logs the current push tags; a failure is swallowed.
            PushAgent.getInstance(this).getTagManager().getTags(new TagManager.TagListCallBack() {  //获取已有tag 的回调
                @Override
                public void onMessage(boolean isSuccess, List<String> result) {
                    LogUtils.d("打印现有tag" + new Gson().toJson(result));
                }
            });
        } catch (Exception e) {

        }
        if (AppConfig2.isNightMode(this)) {
            StatusBarUtils.setDarkStatusBarText(this, false);
        } else {
            StatusBarUtils.setDarkStatusBarText(this, true);
        }
        LaunchManager.onTracePage(this, "page_onResume", false);
    }

    /**
     * Fetches settings, and also the ad configuration until the first ad SDK start succeeds. A
     * non-empty settings response is applied through setSettingConfig, and event 2408 follows two
     * seconds later. rl_huodong becomes visible when is_history is 1 or 2 and the user has not
     * removed it, and the loyalty tag is added to the push tags. An empty response hides
     * rl_huodong and clears AppConfig2.appConfig, which other methods read as having no settings.
     */
    public void getAppInfo() {

        API_User.ins().getSettingApi("UserCenterFragment", new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String response, int code, String msg, int seq, boolean isCache) {
                if (!TextUtils.isEmpty(response)) {
                    DisparkInfo disparkInfo = new Gson().fromJson(response, DisparkInfo.class);
                    setSettingConfig(disparkInfo);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.d("收到SEND_INIT_DATAAAAAAAAAAAAAAAA");
                            EventManager.getInstance().sendEvent(2408, 0, 0, null);
                        }
                    }, 2000);
                    // AppConfig2.appConfig here is the object that setSettingConfig assigned last,
                    // that is, the response just parsed.
                    if (AppConfig2.appConfig.getIs_history() == 1 || AppConfig2.appConfig.getIs_history() == 2) {
                        if (isShowBx) {
                            Utils.setVisibility(rl_huodong, View.VISIBLE);
                        }
                    }
                    if (!TextUtils.isEmpty(disparkInfo.getLoyalty_group_umeng_tag())) {
                        PushAgent pushAgent = PushAgent.getInstance(getApplication());
                        pushAgent.getTagManager().addTags(new TagManager.TCallBack() {
                            public void onMessage(boolean result, ITagManager.Result leftResult) {
                                // leftResult 可能为null
                            }
                        }, disparkInfo.getLoyalty_group_umeng_tag());
                    }
                } else {
                    rl_huodong.setVisibility(View.GONE);
                    AppConfig2.appConfig = null;
                }
                return false;
            }
        });
        // csjInitialized is set only in the TTAdSdk success callback, so after a failure the ad
        // configuration is requested again on the next resume.
        if (!AppConfig2.csjInitialized) {
            API_AD.ins().adSDK(TAG, new JsonResponseCallback() {
                @Override
                public boolean onJsonResponse(JSONObject json, int code, String msg, int seq, boolean isCache) {
                    // initADSDK runs on any 200 response with a body, even when the bean is null
                    // and AdIDUtils keeps its previous keys.
                    if (code == 200 && json != null) {
                        TvADEntry adSdkBean = GsonUtils.json2Bean(json.toString(), TvADEntry.class);
                        if (adSdkBean != null) {
                            AdIDUtils.setADIDFromServe(adSdkBean.getInit_config());
                            AppConfig2.showAdDownDialog = adSdkBean.getIs_show_ad_down_dialog();
                            PreferenceHelper.ins().storeIntShareData("is_show_ad_down_dialog", json.optInt("is_show_ad_down_dialog"));
                            PreferenceHelper.ins().commit();
                        }
                        initADSDK();
                    }
                    return false;
                }
            });

        }
    }

    /**
     * Initializes GDTAdSdk, then uses GlobalSetting to turn off the listed device identifiers,
     * install-status collection and personalized ads. It then initializes and starts TTAdSdk with
     * the custom controller from ADCustomUtils. The inner catch logs a TTAdSdk failure; the outer
     * one silently drops any other exception, so the screen keeps working without ads.
     */
    private void initADSDK() {
        try {
            LogUtils.d("打印合规" + AppConfig2.complianceState);
            ADCustomUtils adCustomUtils = new ADCustomUtils(MainActivity.this);
            PreferenceHelper.ins().getStringShareData("oaid", "0");
            GDTAdSdk.init(GameVideoApplication.instance, AdIDUtils.GDT_KEY);
            Map<String, Boolean> map = new HashMap<>();
            map.put("mac_address", false);
            map.put("android_id", false);
            map.put("soate", false);
            GlobalSetting.setAgreeReadPrivacyInfo(map);
            GlobalSetting.setAgreePrivacyStrategy(true);
            GlobalSetting.setEnableCollectAppInstallStatus(false);
            GlobalSetting.setPersonalizedState(0);
            try {
                TTAdSdk.init(GameVideoApplication.instance,
                        new TTAdConfig.Builder()
                                .appId(AdIDUtils.CSJ_KEY)
                                .appName("影视大全")
                                .titleBarTheme(1)
                                .allowShowNotify(true)
                                .debug(AppConfig2.isDebug)
                                .directDownloadNetworkType()
                                .customController(adCustomUtils.getTTCSJADCustom())
                                .supportMultiProcess(true)
                                .build());
                TTAdSdk.start(new TTAdSdk.Callback() {
                    @Override

                    public void success() {
                        LogUtils.d("穿山甲初始化成功:" + AdIDUtils.CSJ_KEY + "---");
                        AppConfig2.csjInitialized = true;
                    }

                    @Override
                    public void fail(int code, String msg) {
                        LogUtils.d("穿山甲初始化失败:" + AdIDUtils.CSJ_KEY + "---");
                    }
                });
            } catch (Exception e) {
                LogUtils.logObject(e.getMessage());
                e.printStackTrace();
            }

        } catch (Exception e) {
        }
    }

    /**
     * 设置配置信息
     *
     * @param infos 服务端配置
     */
    private void setSettingConfig(DisparkInfo infos) {
        AppConfig2.showAdLanz = infos.getIs_show_adlanz();
        AppConfig2.showLoginPage = infos.getIs_show_login_page();
        AppConfig2.jgLogin = infos.getIs_jg_login();
        show_web_link = infos.getShow_web_link();
        AppConfig2.restartSplashTime = infos.getRestart_splash_time();
        AppConfig2.whitelist = infos.getIs_whitelist();
        AppConfig2.menuList = infos.getMenu_list();
        AppConfig2.shareConfig = infos.getShare_link();
        AppConfig2.adTimeout = infos.getIs_ad_timout();
        AppConfig2.showAllVideo = infos.getIs_show_allvideo();
        AppConfig2.filtrations.clear();
        AppConfig2.filtrations.addAll(infos.getFiltrations());
        AppConfig2.videoPauseAd = infos.getVideo_pause_ad();
        if (!TextUtils.isEmpty(infos.getSign())) {
            SignCheck.getInstance(this);
            SignCheck.realCer = infos.getSign();
        }
        if (infos.getIs_gray() == 1) {
            // Saturation 0 maps every colour to its grey value, so drawing the whole decor view
            // through a hardware layer with this paint turns the window greyscale. A red and a
            // blue pixel of equal luminance become the same grey.
            Paint paint = new Paint();
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(cm);
            paint.setColorFilter(colorMatrixColorFilter);
            getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
        GetHostIPUtils.getHosts(infos);
        initFengxing(infos);
        // The proxy starts only when is_open_server is 1. initPoxyServer guards against repeated
        // calls itself.
        if (infos.getIs_open_server() == 1) {
            initPoxyServer();
        }
        startTaskRunTime(infos.getReporting_interval());
        // Assigned last, so the helpers above still see the previous config in
        // AppConfig2.appConfig.
        AppConfig2.appConfig = infos;

    }

    /**
     * 按上报间隔启动或停止定时任务
     */
    private void startTaskRunTime(int interval) {
        if (interval == 0 || PreferenceHelper.ins().getIntShareData("applock", 1) == 1 || TextUtils.equals("1", AppConfig2.stopReportFlag)) {
            if (null != taskRuning) {
                taskRuning.stop();
            }
            return;
        }
        if (null == taskRuning) {
            taskRuning = new TaskRuning(this, interval);
        } else {
            taskRuning.reStart(interval);
        }
    }

    /**
     * Storage permissions requested before the upgrade or app download on Android versions below
     * R.
     */
    protected String[] mStore = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * With a preloaded list, the AD_JL container is shown and the ad plays at once. Without one,
     * an ad list of the given type is requested and TvAdResponseCallback plays it; on that path
     * this method leaves the container's visibility as it is.
     */
    public void getQiTaoAds(int type, ArrayList<NewAdSubstituteAll> adSubstituteAlls) {
        View rl_tab = findViewById(R.id.AD_JL);
        ImageView iv_jl_ad_ico = findViewById(R.id.iv_jl_ad_ico);
        if (adSubstituteAlls != null) {//如果有预加载 如果没有获取全量广告
            rl_tab.setVisibility(View.VISIBLE);
            adJl(adSubstituteAlls, iv_jl_ad_ico, rl_tab);
            return;
        }
        API_AD.ins().getAD_API("fullAD", type, new TvAdResponseCallback(this, rl_tab, adSubstituteAlls, iv_jl_ad_ico));
    }


    /**
     * Plays the list into adImage. rl_tab is hidden on timeout, on error and on success alike, so
     * it stays up only while the ad utility is still working.
     */
    final void adJl(ArrayList<NewAdSubstituteAll> list, ImageView adImage, final View rl_tab) {
        ADJLUserGetVideoUtils.ins().LoadJLVideo(MainActivity.this, list, 1, adImage, new ADShowChanger() {
            @Override
            public void timerOut() {
                rl_tab.setVisibility(View.GONE);
            }

            @Override
            public void showError(String messges) {
                rl_tab.setVisibility(View.GONE);
            }

            @Override
            public void succeed(String adtype, String ids, boolean isPlay) {
                rl_tab.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 开启定位服务
     *
     * @param tye 页面类型
     */
    private void getLocation(final String tye) {
        try {
            TencentLocator locator = TencentLocator.getInstance(GameVideoApplication.instance);
            locator.setCallback(new TencentLocator.TencentLocationCallback() {
                @Override
                public void onLocationSuccess(double latitude, double longitude) {
                    locator.stopLocation();
                    initPushCity(tye);
                    if ("nearby_play".equals(tye)) {
                        EventManager.getInstance().sendEvent(2388, 0, 0, null);
                    } else {
                        EventManager.getInstance().sendEvent(615511, 0, 0, null);
                    }
                }

                @Override
                public void onLocationError(int code, String error) {
                    locator.stopLocation();
                    initPushCity("");
                    if ("nearby_play".equals(tye)) {
                        EventManager.getInstance().sendEvent(2389, 0, 0, null);
                    }
                }
            });
            locator.startLocation();
        } catch (Exception e) {
            initPushCity("");
        }
    }

    /**
     * Does not use tye; it only triggers AppConfig2.initCityLevel, which every location path
     * reaches whether or not a fix arrived.
     */
    private void initPushCity(String tye) {
        LogUtils.d("mainActivity=======获取城市等级");
        AppConfig2.initCityLevel();
    }

    /**
     * 开启代理服务
     */
    private void initPoxyServer() {
        // isLoadServer limits this to one run per activity, because setSettingConfig can run
        // several times. The cache directory is created with mkdir, which needs its parent to
        // exist, and is then emptied, so cached data from an earlier run is deleted before the
        // proxy configuration is built and applied. proxyServerState 1 records the start.
        if (!isLoadServer) {
            isLoadServer = true;
            File vidcacheDir = com.jeffmony.videocache.m.j.a(this);
            LogUtils.d("获取流存放地址");
            if (!vidcacheDir.exists()) {
                vidcacheDir.mkdir();
            }
            FileUtils.deleteAllInDir(vidcacheDir);
            AppConfig2.proxyServerState = 1;
            g_2.d_2 configBuilder = new g_2.d_2().a(vidcacheDir.getAbsolutePath())
                    .a(60000).c(60000).a(172800000L).b(-2147483648L);
            g_2.b().a(configBuilder.a());
        }
    }

    private void initFengxing(final DisparkInfo bean) {
    }

    /**
     * 退出登录
     */
    private void outToken() throws Exception {
        // Removes the share login, sends 32774 and then logs the user out. An exception from any
        // step stops the remaining steps, and the event 4371 handler swallows it.
        new UMLoginUtil(this).deleteAuth();
        EventManager.getInstance().sendEvent(32774, 0, 0, null);
        UserManager.ins().logout(this);
    }

    /**
     * 获取分享信息
     */
    public static void getShraUrl() {
        API_AD.ins().getShraUrl("getShra", new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String response, int code, String msg, int seq, boolean isCache) {
                try {
                    if (code == 200) {
                        if (!TextUtils.isEmpty(response)) {
                            Gson gson = new Gson();
                            AppConfig2.shareInfo = gson.fromJson(response, ShareInfo.class);
                        }
                    }
                } catch (Exception e) {
                }
                return false;
            }
        });
    }

    private void initRightBottomAd() {
        // Looks up the bottom-right ad views and starts them hidden; of these, only ad_close has a
        // click case in onClick.
        ad_rel = findViewById(R.id.ad_rel);
        ad_image = findViewById(R.id.ad_image);
        ad_close = findViewById(R.id.ad_close);
        ad_close.setOnClickListener(this);
        ad_rel.setOnClickListener(this);
        ad_rel.setVisibility(View.GONE);
    }


    private String[] mPermissionList =
            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private void initPlayLanz() {
    }


    /**
     * Non-static inner class that still keeps an explicit owner for calling adJl. It plays ads
     * only when the response is 200, parses to a bean and carries a non-empty list; otherwise
     * nothing is shown and nothing is reported.
     */
    private class TvAdResponseCallback extends StringResponseCallback {
        private final MainActivity owner;
        private View rl_tab;
        private ArrayList<NewAdSubstituteAll> adSubstituteAlls;
        private ImageView iv_jl_ad_ico;

        public TvAdResponseCallback(MainActivity owner, View rl_tab, ArrayList<NewAdSubstituteAll> adSubstituteAlls, ImageView imageView) {
            this.owner = owner;
            this.rl_tab = rl_tab;
            this.adSubstituteAlls = adSubstituteAlls;
            this.iv_jl_ad_ico = imageView;
        }


        @Override
        public boolean onStringResponse(String response, int code, String msg, int seq, boolean isCache) {
            if (code == 200 && !TextUtils.isEmpty(response)) {
                AdNewSubstituteBean bean = GsonUtils.json2Bean(response, AdNewSubstituteBean.class);
                if (bean != null) {
                    adSubstituteAlls = bean.getList();
                    if (adSubstituteAlls != null && adSubstituteAlls.size() > 0) {
                        owner.adJl(adSubstituteAlls, iv_jl_ad_ico, rl_tab);
                    }
                }
            }
            return false;
        }
    }

    /**
     * Starts the upgrade check first, which leads through the later dialogs, then loads the home
     * full-screen ad. Location is requested only when the GPS provider is on and fine location is
     * already granted. Every other case goes straight to initPushCity, so a coarse-only grant is
     * treated like no permission.
     */
    private void startShowWindow() {
        initXinKa();
        ADTableScreenUtils.ins().LoadFullVideo(this, null, ADTableScreenUtils.TableType.KPHOM);
        /**定位服务*/
        LocationManager mlocationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        boolean mGPS = mlocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (mGPS) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                LogUtils.d("mainActivity=======开启定位权限");
                getLocation("");
            } else {
                LogUtils.d("mainActivity=======未开启定位权限");
                initPushCity("");
            }
        } else {
            LogUtils.d("mainActivity=======定位服务未开启");
            initPushCity("");
        }


    }

    /**
     * 获取升级配置
     */
    private void initXinKa() {
        // Fetches the upgrade template. A 200 response with a body goes to getXinKa. An empty
        // body, another code or any exception goes to partyLayer, so the startup chain continues
        // either way. A non-200 code and an exception are also logged, the exception with its
        // message.
        API_Stting.ins().commoneTemplet(TAG, new StringResponseCallback() {

            @Override
            public boolean onStringResponse(String response, int code, String msg, int seq, boolean isCache) {
                try {
                    LogUtils.d("打印获取结果--" + response);
                    if (code == 200) {
                        if (!TextUtils.isEmpty(response)) {
                            LogUtils.d("打印升级--");
                            Gson gson = new Gson();
                            TempletBean bean = gson.fromJson(response, TempletBean.class);
                            getXinKa(bean);
                        } else {
                            partyLayer();
                        }
                    } else {
                        UMUpLog.upLogNetWork(MainActivity.this, code + "", "API_Stting.ins()");
                        partyLayer();
                    }
                } catch (Exception e) {
                    partyLayer();
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("error", "1435" + e.getMessage());
                    UMUpLog.upLog(MainActivity.this, "up_main_error", map);
                }
                return false;
            }
        });
    }


    /**
     * qxv 1 makes the dialog forced. kxn is the target version code, and any value that
     * Integer.parseInt rejects, null included, becomes "0". The dialog appears only when the
     * installed version code is lower; otherwise partyLayer runs. For example version 120 with kxn
     * "121" shows the dialog, while kxn "abc" becomes 0 and leads to partyLayer. A null bean leads
     * to neither.
     */
    private void getXinKa(TempletBean bean) {

        LogUtils.d("打印升级--");
        if (bean != null) {


            int qxv = bean.getQxv();//是否强制升级用
            boolean isshow = false;
            if (qxv == 1) {
                isshow = true;
            } else {
                isshow = false;
            }
            String kxn = bean.getKxn();//更新版本用
            String ncd = bean.getNcd();//标题用
            String wkx = bean.getWkx();//描述用
            String nbx = bean.getNbx();//按钮名字用

            try {
                LogUtils.d("打印升级--");
                Integer.parseInt(kxn);
            } catch (Exception e) {
                LogUtils.d("打印升级--");
                kxn = "0";
            }
            LogUtils.d("打印升级--");
            if (AppUtils.getVersionCode(this) < Integer.parseInt(kxn)) {
                LogUtils.d("打印升级--");
                DialogShow(isshow, ncd, wkx, nbx);
            } else {
                LogUtils.d("打印升级--");
                partyLayer();
            }
        }
    }

    /**
     * 升级弹窗，强制升级时不可取消
     */
    private void DialogShow(boolean isForce, String title, String desc, String btnText) {
        XInKaDialog dialog = new XInKaDialog(this, btnText, isForce);
        if (isForce) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        } else {
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
        }
        LogUtils.d("打印升级--");
        dialog.setTextDes(desc, title);
        dialog.setButton1(new XInKaDialog.OnButtonClickListener() {
            @Override
            public boolean onClick() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    dialog.updata();
                    return true;
                }
                updata = DialogUtils.toastDialogMain(MainActivity.this, true, "存储权限说明", "      " + AppConfig2.getResString(R.string.app_name) + "正在向您获取\"存储权限\",同意后将允许" + AppConfig2.getResString(R.string.app_name) + "下载的升级文件保存到本地，以供安装。如果您拒绝此权限，将会影响本次升级；");
                PermissionUtil.requestPermission(MainActivity.this, mStore, new OnPermissionListener() {
                    @Override
                    public void onDenied() {
                        updata.cancel();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            dialog.updata();
                        } else {
                            ToastUtil.showBottomToast("下载时需要您打开存储权限！");
                            Utils.LocalIntent(MainActivity.this);
                        }
                    }

                    @Override
                    public void onGranted() {
                        dialog.updata();
                        updata.cancel();
                    }
                });
                return true;
            }
        });
        dialog.setButton2(isForce, new XInKaDialog.OnButtonClickListener() {
            @Override
            public boolean onClick() {
                dialog.cancel();
                if (isForce) {
                    MainActivity.this.finish();
                }
                return true;
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface di) {
                upDateDialogIsShow = false;
                partyLayer();
            }
        });
        dialog.show();
        upDateDialogIsShow = true;
    }

    private void partyLayer() {

        // Reads the applock intent extra, which defaults to 1. Unless the current intent carries
        // another value, the rest of the chain (popup, float button, letter and history layer)
        // does not run from here.
        if (getIntent().getIntExtra("applock", 1) == 1) {
            return;
        }
        LogUtils.d("历史弹层lsls");
        // Fetches settings again and applies them as getAppInfo does. It then handles the
        // float-button config, replaces push tags by deleting every tag in the full list before
        // adding the current one, and ends in setHuoDong. An empty response clears the config and
        // goes straight to checkLater. Any exception is swallowed and ends the chain at that
        // point.
        API_User.ins().getSettingApi("UserCenterFragment", new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String response, int code, String msg, int seq, boolean isCache) {
                try {
                    if (!TextUtils.isEmpty(response)) {
                        DisparkInfo disparkInfo = new Gson().fromJson(response, DisparkInfo.class);
                        setSettingConfig(disparkInfo);
                        if (AppConfig2.showAdLanz == 1) {
                            initPlayLanz();
                        }

                        // Status 1 loads the icon and shows the float button only when tab 0 is
                        // current.
                        if (disparkInfo.getVip_config() != null) {
                            AppConfig2.vipConfigStatus = disparkInfo.getVip_config().getStatus();
                            if (AppConfig2.vipConfigStatus == 1) {
                                String icon = disparkInfo.getVip_config().getIcon();

                                Glide.with(MainActivity.this).load(icon).into(vipConfigImg);
                                if (mTabHost.getCurrentTab() == 0) {
                                    Utils.setVisibility(vipConfigGp, View.VISIBLE);
                                }
                            }
                        }

                        String[] tagArray = disparkInfo.getLoyalty_group_umeng_tag_all();
                        if (tagArray != null && tagArray.length > 0) {
                            PushAgent pushAgent = PushAgent.getInstance(getApplication());
                            pushAgent.getTagManager().deleteTags(new TagManager.TCallBack() {
                                public void onMessage(boolean result, ITagManager.Result leftResult) {
                                    // leftResult 可能为null
                                }
                            }, tagArray);
                        }
                        if (!TextUtils.isEmpty(disparkInfo.getLoyalty_group_umeng_tag())) {
                            PushAgent pushAgent = PushAgent.getInstance(getApplication());
                            pushAgent.getTagManager().addTags(new TagManager.TCallBack() {
                                public void onMessage(boolean result, ITagManager.Result leftResult) {
                                    // leftResult 可能为null
                                }
                            }, disparkInfo.getLoyalty_group_umeng_tag());
                        }
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LogUtils.d("收到SEND_INIT_DATAAAAAAAAAAAAAAAA");
                                EventManager.getInstance().sendEvent(2408, 0, 0, null);
                            }
                        }, 2000);
                        if (!TextUtils.isEmpty(disparkInfo.getLoyalty_group_umeng_tag())) {
                            PushAgent pushAgent = PushAgent.getInstance(getApplication());
                            pushAgent.getTagManager().addTags(new TagManager.TCallBack() {
                                public void onMessage(boolean result, ITagManager.Result leftResult) {
                                    // leftResult 可能为null
                                }
                            }, disparkInfo.getLoyalty_group_umeng_tag());
                        }
                        setHuoDong(disparkInfo.getVip_config());
                    } else {
                        rl_huodong.setVisibility(View.GONE);
                        AppConfig2.appConfig = null;
                        LogUtils.d("站内信1");
                        checkLater();
                    }
                } catch (Exception e) {
                }

                return false;
            }
        });
    }

    private void activeTrackUp(String operate_type) {
        // Logs hd_track_upload with the operation type under operate_type_r.
        HashMap<String, String> activeMap = new HashMap<>(1);
        activeMap.put("operate_type_r", operate_type);
        UMUpLog.upLog(this, "hd_track_upload", activeMap);

    }

    /**
     * With a non-empty icon it stores the status and icon in AppConfig2. For a non-zero status it
     * also logs the show and loads the icon; status 2 shows on any tab, other non-zero statuses
     * only while tab 0 is current. With an empty icon nothing is stored. In every case it
     * continues with checkLater.
     */
    public void setFloatBtn(DisparkInfo.VipConfig config) {

        if (!TextUtils.isEmpty(config.getIcon())) {
            AppConfig2.floatBtnStatus = config.getStatus();
            AppConfig2.floatBtnIcon = config.getIcon();
            if (AppConfig2.floatBtnStatus != 0) {
                activeTrackUp("floatButton_show");
                Glide.with(this).load(config.getIcon()).into(vipConfigImg);
                if (config.getStatus() == 2) {
                    Utils.setVisibility(vipConfigGp, View.VISIBLE);
                } else {
                    if (mTabHost.getCurrentTab() == 0) {
                        Utils.setVisibility(vipConfigGp, View.VISIBLE);
                    }
                }
            }
        }
        checkLater();
    }

    /**
     * With a popup config it shows ActiveDialog, whose button listener continues through
     * setFloatBtn; a false argument also logs and opens activityUrl in the sign-in page. Without a
     * popup it goes straight to setFloatBtn, and a null config skips to checkLater.
     */
    private void setHuoDong(final DisparkInfo.VipConfig config) {
        LogUtils.d("站内信2");
        if (config != null) {
            if (config.getPopup() != null) {
                AppConfig2.activityUrl = config.getPopup().getUrl();
                ActiveDialog dialog = new ActiveDialog(MainActivity.this);
                dialog.setData(config.getPopup());
                dialog.setButton(new ActiveDialog.DialogButtonOnClickListener() {
                    @Override
                    public void onClick(boolean isPositive) {
                        setFloatBtn(config);
                        if (!isPositive) {
                            activeTrackUp("dialog_click");
                            SignInWebActivity.start(MainActivity.this, AppConfig2.activityUrl, 1);
                        }
                    }
                });
                dialog.show();
                activeTrackUp("dialog_show");
            } else {
                setFloatBtn(config);
            }
        } else {
            checkLater();
        }
    }

    /**
     * Applies floatBtnStatus when the tab changes: status 0 is never shown, status 2 is never
     * hidden, and any other value is shown on tab 0 and hidden elsewhere. For example status 1
     * appears on tab 0 and disappears on tab 1, while status 2 stays visible on both.
     */
    private void setHuoDongVisible(boolean isShow) {
        if (isShow) {
            if (AppConfig2.floatBtnStatus != 0) {
                Utils.setVisibility(vipConfigGp, View.VISIBLE);
            }
        } else {
            if (AppConfig2.floatBtnStatus != 2) {
                Utils.setVisibility(vipConfigGp, View.GONE);
            }
        }
    }

    private void initFlutterModule() {
        // Creates new instances on every call. dowloadSectionUtils is static, so the one from the
        // latest call replaces any earlier one, across instances too.
        AppConfig2.flParams = new GetFlParams2();
        dowloadSectionUtils = new DowloadSectionUtils(MainActivity.this);
    }

    public static DowloadSectionUtils dowloadSectionUtils;

    private void initNetCallBack() {
        // Listens for Wi-Fi state, network state and connectivity broadcasts. isRegistered lets
        // onDestroy unregister only a receiver that was actually registered.
        netWorkChangReceiver = new NetWorkChangReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netWorkChangReceiver, filter);
        isRegistered = true;
    }

    /**
     * Moves the download folder from the directory given by getTrueCacheDirectory to the one the
     * downloader was given in initView. The source is deleted only after the copy reports success,
     * so a failed copy leaves the old files in place for the next start. Every exception is
     * swallowed.
     */
    private void initCopyDownloadFolder() {
        try {
            if (new File(StorageUtils.getTrueCacheDirectory(this).getPath() + "/m3u8Downloader").exists()) {
                boolean isSuccess = CopyFolderUtils.copyFolder(StorageUtils.getTrueCacheDirectory(this).getPath() + "/m3u8Downloader", StorageUtils.getCacheDirectory(this).getPath() + "/m3u8Downloader");
                if (isSuccess) {
                    boolean isDeleteSuccess = CopyFolderUtils.DeleteFolder(StorageUtils.getTrueCacheDirectory(this).getPath() + "/m3u8Downloader");
                    LogUtils.logFormat("download1111", new Object[]{"isDeleteSuccess=" + isDeleteSuccess});
                }

            }
        } catch (Exception e) {
        }
    }

    private void setDowloadType() {
        LinkedList<DownBean> downLoadInfo = DLUtils.ins().getDownLoadInfo();
        for (DownBean bean : downLoadInfo) {
            if (bean.getStatus() == 2) {
                bean.setStatus(0);
            }
        }
        DLUtils.ins().setDownLoadInfo(downLoadInfo);
    }

    /**
     * Each callback calls super first. Those that change the shared DLUtils list write it back
     * with setDownLoadInfo, so other readers see the change.
     */
    private k onM3U8DownloadListener = new k() {
        /**
         * 更新下载进度
         */
        @Override
        public void a(M3U8Task downloadInfo, long percent, int speed, int totalTs) {
            super.a(downloadInfo, percent, speed, totalTs);
        }

        /**
         * 开始下载，初始化信息时回调
         */
        @Override
        public void b(M3U8Task task) {
            super.b(task);
        }

        /**
         * 等待下载
         */
        @Override
        public void c(M3U8Task task) {
            super.c(task);
            LogUtils.d("onDownloadPrepare==" + task.toString());
        }

        /**
         * 下载进度
         */
        @Override
        public void d(M3U8Task downloadInfo) {
            super.d(downloadInfo);
            LogUtils.d("onDownloadProgress=" + downloadInfo.toString());
            // Only a task in state 2 updates the list. Every entry whose path equals the task URL
            // gets status 1 and the new progress, and any other entry at status 1 drops to 0, so
            // only the matching entry stays active. The task is then broadcast as event 20487 with
            // arg0 0. eventListener also handles 20487, but its pause branch needs arg0 102, so
            // these broadcasts pass through without effect.
            if (downloadInfo.getState() == 2) {
                LinkedList<DownBean> list = DLUtils.ins().getDownLoadInfo();
                for (int i = 0; i < list.size(); i++) {

                    LogUtils.d("AAA更新进度--" + downloadInfo.getUrl());//下载链接地址
                    LogUtils.d("BBB更新进度--" + list.get(i).getPath());
                    if (TextUtils.equals(downloadInfo.getUrl(), list.get(i).getPath())) {
                        list.get(i).setStatus(1);
                        list.get(i).setProgress(downloadInfo.getProgress());
                    } else if (list.get(i).getStatus() == 1) {
                        list.get(i).setStatus(0);
                    }
                }
                DLUtils.ins().setDownLoadInfo(list);
                EventManager.getInstance().sendEvent(20487, 0, 0, downloadInfo);
            }
        }

        /**
         * 暂停下载
         */
        @Override
        public void a(M3U8Task downloadInfo) {
            super.a(downloadInfo);
            LogUtils.d("onDownloadPause==" + downloadInfo.toString());
            // Sets status 2 on every entry whose path equals the task's URL.
            LinkedList<DownBean> list = DLUtils.ins().getDownLoadInfo();
            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.equals(downloadInfo.getUrl(), list.get(i).getPath())) {
                    list.get(i).setStatus(2);
                }
            }
            DLUtils.ins().setDownLoadInfo(list);
        }

        /**
         * 完成下载
         */
        @Override
        public void e(final M3U8Task task) {
            super.e(task);
            // Runs on a new thread, so the directory-size scan stays off the calling thread. The
            // first entry matching the URL gets status 3 and its size. Then the first entry still
            // at 0 is started through DowloadTransferUtils and set to 1, so the list runs one
            // download after another. For example statuses [3, 1, 0, 0], with the second entry
            // completing, become [3, 3, 1, 0]. Event 20488 follows.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    LinkedList<DownBean> list = DLUtils.ins().getDownLoadInfo();
                    for (int i = 0; i < list.size(); i++) {
                        if (TextUtils.equals(list.get(i).getPath(), task.getUrl())) {
                            list.get(i).setStatus(3);
                            File fileDir = h_2.a(list.get(i).getPath());
                            double file_length = FileUtils.getDirSize1(fileDir) + 0.00;
                            LogUtils.d("获取文件大小--" + file_length);
                            list.get(i).setDowloadSizi(file_length);
                            break;
                        }
                    }
                    DLUtils.ins().setDownLoadInfo(list);
                    // 开始下一个未开始的任务
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getStatus() == 0) {
                            DowloadTransferUtils.Companion.get().DowloadTruns(list.get(i), MainActivity.this);
                            list.get(i).setStatus(1);
                            break;
                        }
                    }
                    DLUtils.ins().setDownLoadInfo(list);
                    EventManager.getInstance().sendEvent(20488, 0, 0, null);
                }
            }).start();


        }

        /**
         * 下载失败
         */
        @Override
        public void a(M3U8Task task, Throwable errorMsg) {
            // Only logs the task, so a failed entry keeps whatever status it had.
            super.a(task, errorMsg);
            LogUtils.d("onDownloadError==" + task.toString());
        }

    };

    /**
     * App-wide event handler, registered in initView and removed in onDestroy. Events are
     * identified only by number; for some cases the arguments carry data, such as a URL or name in
     * arg2.
     */
    private EventListener eventListener = new EventListener() {
        @Override
        public void handleMessage(int eventId, int arg0, int arg1, Object arg2) {
            switch (eventId) {
                case 4371:
                    try {
                        // outToken is tried and any exception is swallowed; login_succeed is
                        // logged either way.
                        outToken();
                    } catch (Exception e) {
                    }
                    UMUpLog.upLog(MainActivity.this, "login_succeed");
                    break;
                case 2386:
                    ad_jl.setVisibility(View.VISIBLE);
                    break;
                case 2387:
                    // INVISIBLE hides the ad area but keeps its space in the layout, unlike GONE.
                    ad_jl.setVisibility(View.INVISIBLE);
                    break;
                case 2371:
                    mTabHost.setCurrentTab(2);
                    break;
                case 2368:
                    if (null != mScreenShot) {
                        mScreenShot.unregister();
                    }
                    break;
                case 4097://获取用户信息
                    API_User.ins().getUserInfo(TAG, getuserinfo);
                    break;
                case 21760: {
                    // Switches to tab 0 after 200 ms, through a new Handler on the current thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mTabHost.setCurrentTab(0);
                        }
                    }, 200);
                    break;
                }
                case 20518:
                    // Each of these two cases opens DiscoverActivity and, 10 ms later, sends its
                    // paired follow-up event, 20519 or 20517.
                    DiscoverActivity.statrt(MainActivity.this);
                    EventManager.getInstance().sendEventDelayed(20519, 0, 0, 0, 10L);
                    break;
                case 20516:
                    DiscoverActivity.statrt(MainActivity.this);
                    EventManager.getInstance().sendEventDelayed(20517, 0, 0, 0, 10L);
                    break;
                case 328293:
                    mTabHost.setCurrentTab(0);
                    break;
                case 328294: {
                    HashMap<String, String> map = new HashMap<>();
                    // arg2 must be a String here, or the cast throws.
                    map.put("book_page_name", (String) arg2);
                    UMUpLog.upLog(MainActivity.this, "open_book_page", map);
                    break;
                }
                case 20487: {
                    // 非wifi网络下暂停正在进行的下载
                    if (arg0 == 102
                            && !PreferenceHelper.ins().getBooleanShareData("OPERATOR_DOWLOAD", false) && f_2.f().b()) {
                        // Running tasks (status 1) become 2 and the downloader pauses them. The
                        // toast appears whenever the list is non-empty, even if nothing was running.
                        LinkedList<DownBean> downLoadInfo = DLUtils.ins().getDownLoadInfo();
                        for (int i = 0; i < downLoadInfo.size(); i++) {
                            if (downLoadInfo.get(i).getStatus() == 1) {
                                downLoadInfo.get(i).setStatus(2);
                                f_2.f().b(downLoadInfo.get(i).getPath());
                            }
                        }
                        DLUtils.ins().setDownLoadInfo(downLoadInfo);
                        if (downLoadInfo.size() != 0) {
                            ToastUtil.showBottomToast("wifi已断开，下载已暂停");
                        }
                    }
                    break;
                }
                case 9782548:
                    dowloadAdCall();
                    break;
                // The URL comes in arg2; a null or empty value is ignored.
                case 9782550: {
                    String url = (String) arg2;
                    if (!TextUtils.isEmpty(url)) {
                        dowloadAPApp(url);
                    }
                    break;
                }
                case 2401:
                    try {
                        final String url = (String) arg2;
                        if (AppConfig2.isDebug) {
                            LogUtils.d("截屏上报截图 隐私政策");
                            AuditLogUtil.uplog(2);
                        }

                        // Any event that arrives while two identifiers are held clears the list,
                        // removes every pending SCRENN_IMG and calls AuditLogUtil.uplog(1).
                        // Otherwise a new identifier is added and a two-minute SCRENN_IMG is
                        // scheduled; a repeated one is ignored. For example A at 0 s and B at 30 s
                        // give [A, B]. Another event before 120 s reports. Without one, the
                        // timeout at 120 s drops A, and the one at 150 s keeps B.
                        if (scrennImag.size() >= 2) {
                            scrennImag.clear();
                            LogUtils.d("截屏上报截图");
                            mHandler.removeMessages(SCRENN_IMG);
                            AuditLogUtil.uplog(1);
                        } else {
                            if (!scrennImag.contains(url)) {
                                scrennImag.add(url);
                                mHandler.sendEmptyMessageDelayed(SCRENN_IMG, 2 * 60 * 1000);
                            }

                        }
                    } catch (Exception e) {

                    }

                    break;
                case 615509:
                    // The toast shows only while the screen is not finishing.
                    if (!isFinishing()) {
                        ToastUtil.showBottomToast("请关闭代理或VPN后重新开启应用；");
                    }
                    break;
                case 2406:
                    setBackTopBt();
                    break;
                case 6249:
                    mTabHost.setCurrentTab(3);
                    break;
                case 1603720:
                    // 重新获取域名配置后重启主页
                    API_Host.ins().getStartDHost("SplashActivity", true, 0, new StringResponseCallback() {
                        @Override
                        public boolean onStringResponse(String response, int code, String msg, int seq, boolean isCache) {
                            try {
                                // A 200 response with a body is stored under do_main_host. Its
                                // login, api, wapi and stat hosts become the four static base
                                // addresses, each with a trailing slash. This activity then
                                // finishes and starts a new MainActivity, so the rebuilt screen
                                // sends its requests to the new addresses.
                                if (code == 200 && !TextUtils.isEmpty(response)) {
                                    PreferenceHelper.ins().storeShareStringData("do_main_host", response);
                                    PreferenceHelper.ins().commit();
                                    Host_Info info = new Gson().fromJson(response, Host_Info.class);
                                    String login = info.getHost().get("login");
                                    String api = info.getHost().get("api");
                                    String wapi = info.getHost().get("wapi");
                                    String stat = info.getHost().get("stat");
                                    ServerAddressManager.DEFAULT_BASE_ADDRESS = login + "/";
                                    ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME = api + "/";
                                    ServerAddressManager.PAY_HOM_PATH = wapi + "/";
                                    ServerAddressManager.DEFAULT_BASE_ADDRESS_STAT = stat + "/";
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("ttype", "2_success");
                                    UMUpLog.upLog(MainActivity.this, "requst_host_log", map);
                                    MainActivity.this.finish();
                                    Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                    MainActivity.this.startActivity(intent);
                                }
                            } catch (Exception e) {
                            }
                            return false;
                        }
                    });
                    break;
                case 100242:
                    // Runs the settings and ad-configuration fetch again on request.
                    getAppInfo();
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Skipped while the upgrade dialog is open; that dialog's dismiss runs partyLayer, which leads
     * back here. A 200 response with a body builds the letter dialog with an image, an ad list or
     * a bundled picture, then applies the show rule. Any other response logs the network code and
     * moves straight to dowloadRunVideo.
     */
    private void checkLater() {
        if (upDateDialogIsShow)
            return;
        LogUtils.d("站内信3");
        API_User.ins().getlater("MainActivity", new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String response, int code, String msg, int seq, boolean isCache) {
                if (code == 200 && !TextUtils.isEmpty(response)) {
                    LaterInfo bean = GsonUtils.json2Bean(response, LaterInfo.class);

                    LaterDialog dialog = new LaterDialog(MainActivity.this, bean);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setCancelable(false);
                    dialog.setButton1(new LaterDialog.DialogButtonOnClickListener() {
                        @Override
                        public void onClick() {
                            dialog.cancel();
                        }
                    });
                    // A non-empty image URL takes priority. Without one, ads fill the dialog's
                    // view group when it has one and the image view is hidden; otherwise the
                    // bundled picture is shown.
                    if (!TextUtils.isEmpty(bean.getImg())) {
                        BitmapLoader.ins().loadImage(MainActivity.this, bean.getImg(), dialog.getZnxView());
                        dialog.getZnxView().setVisibility(View.VISIBLE);

                    } else {
                        if (dialog.getViewGroup() != null) {
                            ADLetterUtils.ins().loadAllAdList(MainActivity.this, dialog.getViewGroup());
                            dialog.getZnxView().setVisibility(View.GONE);

                        } else {
                            dialog.getZnxView().setImageResource(R.drawable.znx_lianjie);
                            dialog.getZnxView().setVisibility(View.VISIBLE);
                        }
                    }
                    dialog.getWindow().setWindowAnimations(R.style.mydialog);
                    dialog.setTextDes(bean.getTitle(), bean.getDesc(), bean.getUrl());
                    // 规则3每次都弹，规则1同一条只弹一次，规则2每天只弹一次
                    if (bean.getShow_rule().equals("3")) {
                        dialog.show();
                        LogUtils.d("历史弹层22221111222");
                    } else if (bean.getShow_rule().equals("1")) {
                        // Rule 1 compares against the stored main_messeger id. The same id skips
                        // the dialog and goes straight to dowloadRunVideo; a new id shows the
                        // dialog and stores that id.
                        String id = PreferenceHelper.ins().getStringShareData("main_messeger", "-1");
                        if (!id.equals("-1") && bean.getId().equals(id)) {
                            dowloadRunVideo();
                            LogUtils.d("历史弹层22223422");
                        } else {
                            dialog.show();
                            PreferenceHelper.ins().storeShareStringData("main_messeger", bean.getId() + "");
                            PreferenceHelper.ins().commit();
                        }
                    } else if (bean.getShow_rule().equals("2")) {

                        // Rule 2 keeps the last time in main_messeger_die, in seconds, and skips
                        // the dialog when TimeUtils.formatDay calls that time today. The time is
                        // rewritten on every rule-2 response, shown or skipped, so a skip also
                        // moves the mark forward. For example a dialog shown in the morning leaves
                        // a mark that suppresses an afternoon response the same day.
                        String save_time_start1 = PreferenceHelper.ins().getStringShareData("main_messeger_die", "-1");
                        if (!save_time_start1.equals("-1")) {
                            String format = TimeUtils.formatDay(save_time_start1);
                            if (format.equals("今天")) {
                                dowloadRunVideo();
                                LogUtils.d("历史弹层2asd2");
                            } else {
                                dialog.show();

                            }
                        } else {
                            dialog.show();
                        }
                        PreferenceHelper.ins().storeShareStringData("main_messeger_die", System.currentTimeMillis() / 1000 + "" + "");
                        PreferenceHelper.ins().commit();
                    }
                    // Closing the dialog continues to dowloadRunVideo. For a show rule other than
                    // 1, 2 or 3 the dialog is built but never shown, so this listener does not
                    // fire.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            MainActivity.this.dowloadRunVideo();
                            LogUtils.d("历史弹层5274");
                        }
                    });

                } else {
                    UMUpLog.upLogNetWork(MainActivity.this, code + "", "API_User.ins().getlater");
                    MainActivity.this.dowloadRunVideo();
                    LogUtils.d("历史弹层999");
                }

                return false;
            }
        });
    }

    private void initNsLive() {
    }


    /**
     * Binds only after privacy is agreed, to a fixed action in another app's package, with
     * BIND_AUTO_CREATE. The result is logged and returned; false means no binding was made, either
     * because privacy is not agreed or because bindService failed.
     */
    private boolean huaweiBindService() {
        if (AppConfig2.privacyAgreed) {
            ExSplashServiceConnection serviceConnection = new ExSplashServiceConnection(this);
            Intent intent = new Intent("com.huawei.hms.ads.EXSPLASH_SERVICE");
            intent.setPackage("com.huawei.hwid");
            boolean ret = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            Log.i(TAG, "bindService result: " + ret);
            return ret;
        }
        return false;
    }

    private String[] spl;

    /**
     * On 200 it reads the userinfo object, saves it through UserManager and sends 21796. A
     * JSONException is only printed, and the saved user stays unchanged.
     */
    StringResponseCallback getuserinfo = new StringResponseCallback() {
        @Override
        public boolean onStringResponse(String response, int code,
                                        String msg, int seq, boolean isCache) {
            if (code == 200) {
                try {
                    JSONObject result = new JSONObject(response);
                    User bean = User.formatUser(result.optJSONObject("userinfo").toString());
                    UserManager.ins().saveUserInfo(bean);
                    EventManager.getInstance().sendEvent(21796, 0, 0, null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return false;
        }
    };

    @Override
    protected void onPause() {
        // Once privacy is agreed, cancels any start-up dialog held in AppConfig2 whenever this
        // screen pauses.
        super.onPause();
        if (!AppConfig2.privacyAgreed) {
            return;
        }
        if (AppConfig2.startAppDialog != null) {
            AppConfig2.startAppDialog.cancel();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!AppConfig2.privacyAgreed) {
            return;
        }
        LaunchManager.onTracePage(this, "page_onStart", true);
    }

    @Override
    protected void onRestart() {
        // On returning to this screen it sends 2355 at once. After one second it sends 2352, but
        // only if restartCout is 1 at that moment. It also slides the continue-watching layer out
        // of view if the layer is showing.
        super.onRestart();
        if (!AppConfig2.privacyAgreed) {
            return;
        }
        LaunchManager.onTracePage(this, "page_onReStart", true);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (GameVideoApplication.restartCout == 1) {
                    EventManager.getInstance().sendEvent(2352, 0, 0, null);
                }
            }
        }, 1000);
        EventManager.getInstance().sendEvent(2355, 0, 0, null);
        if (rl_his_video.getVisibility() == View.VISIBLE) {
            AnimatorUtis.showScrollAnimation(rl_his_video, 0, rl_his_video.getHeight(), null);
        }
        LogUtils.d("mainmain", "onRestart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LaunchManager.onTracePage(this, "page_onStop", true);
    }

    private void initCsjVideo() {
    }

    private void initWebView() {
    }


}
