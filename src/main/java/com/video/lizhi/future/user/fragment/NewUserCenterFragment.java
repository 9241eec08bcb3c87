/*
 * Drives the user-center screen. It inflates the layout once, wires tap targets to the history,
 * favorites, follow, download, settings and share flows, and shows either a guest or a logged-in
 * profile header. Each onResume reloads the user info through the shared userDataCallback and
 * refreshes the free-storage label. An EventListener is registered with EvtRunManager in initView
 * and removed in onDestroy; it reloads the profile after a login event, and on a second event it
 * shows a full-screen video ad at most once per calendar day while the screen is resumed. Feedback
 * unread-count results go through the Handler before the adapter's red dot is toggled.
 */
package com.video.lizhi.future.user.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;
import com.meituan.android.walle.WalleChannelReader;
import com.nextjoy.library.net.JsonResponseCallback;
import com.nextjoy.library.base.BaseFragment;
import com.nextjoy.library.event.dispatch.EventListener;
import com.nextjoy.library.event.dispatch.EventManager;
import com.nextjoy.library.log.LogUtils;
import com.nextjoy.library.util.ClipboardUtil;
import com.nextjoy.library.util.TimeUtils;
import com.nextjoy.library.widget.recycle.WrapRecyclerView;
import com.video.lizhi.GameVideoApplication;
import com.video.lizhi.R;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.future.login.LoginActivity;
import com.video.lizhi.future.user.activity.DownloadTestActivity;
import com.video.lizhi.future.user.activity.HistoryActivity;
import com.video.lizhi.future.user.activity.UpdataUserDataActivity;
import com.video.lizhi.future.user.adpater.UserCenterAdapter;
import com.video.lizhi.future.view.RoundedAuthImageView;
import com.video.lizhi.information.SettingActivity;
import com.video.lizhi.server.api.API_User;
import com.video.lizhi.server.entry.DisparkInfo;
import com.video.lizhi.server.entry.User;
import com.video.lizhi.server.entry.UserDataCall;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.BitmapLoader;
import com.video.lizhi.utils.DeviceUtil;
import com.video.lizhi.utils.EvtRunManager;
import com.video.lizhi.utils.FileUtils;
import com.video.lizhi.utils.PreferenceHelper;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.UMUpLog;
import com.video.lizhi.utils.WaveView;
import com.video.lizhi.utils.ad.ADTableScreenUtils;
import com.video.lizhi.utils.logic.UserManager;
import com.video.lizhi.utils.majia.FeedBackActivity;
import com.video.lizhi.utils.umeng.UMLoginUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NewUserCenterFragment extends BaseFragment implements View.OnClickListener {
    private final String tag = "UserCenterFragment";
    private View secondView;
    private View thirdView, fourthView, fifthView, sixthView;
    RelativeLayout adLayout;
    private FrameLayout adContainer;
    private WrapRecyclerView recyclerView;
    private UserCenterAdapter adapter;
    private ScrollView scrollView;
    private View rootView;
    private ArrayList<String> items = new ArrayList<>();
    private TextView titleText;
    private RoundedAuthImageView avatarView;/*头像*/
    private TextView userNameText;/*用户名*/
    private TextView memoryText;/*内存*/
    private View cachedView;
    private TextView sloganText;/*标语*/
    private ImageView avatarImage;/*头像*/
    private ImageView iconImage;/*图标*/
    private UMLoginUtil umLoginUtil;/*第三方登录工具类*/
    /**
     * Message code whose only handler case removes any still-pending messages with the same code.
     */
    private final int clearMessageWhat = 1021;
    private int statusCode = 0;

    /**
     * True only between onResume and onPause; the ad event checks it so the ad is loaded only
     * while this screen is in front.
     */
    private boolean isResumed = false;

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that
     * constructs the fragment; the feedback callbacks post here instead of touching the adapter
     * directly.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case clearMessageWhat:
                    handler.removeMessages(clearMessageWhat);
                    break;
                case msgShowRedDot:
                    // The red dot is looked up by the item's display title, so this string must
                    // match the title in the adapter's list and the feedback case in
                    // menuClickListener.
                    adapter.showRedPoint("意见反馈");
                    break;
                case msgHideRedDot:
                    adapter.hideRedPoint("意见反馈");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Kept distinct from clearMessageWhat (1021) so that the handler's switch cases cannot
     * collide.
     */
    private final int msgShowRedDot = 1001;
    private final int msgHideRedDot = 1002;

    private void updateStorageText() {
        // Rebuilt on every onResume, so the label reflects space that downloads used or freed
        // while the user was on another screen.
        String text = "剩余容量:" + FileUtils.getAvailableSize();
        memoryText.setText(text);
    }

    /**
     * 红点标记
     */
    private void initFeedBackRedPoint() {
        // Any exception thrown while asking for the count is swallowed, and the red dot keeps
        // whatever state it had.
        try {
            FeedbackAPI.getFeedbackUnreadCount(new IUnreadCountCallback() {
                @Override
                public void onError(int i, String s) {
                    LogUtils.d("initFeedBackRedPoint  onError=" + i + "-" + s);
                    // An error hides the dot rather than leaving a stale one showing.
                    handler.sendEmptyMessage(msgHideRedDot);
                }

                @Override
                public void onSuccess(int i) {
                    LogUtils.d("initFeedBackRedPoint  onSuccess=" + i);
                    // 若 i 有值，表示未读的反馈消息数。若 i 等于 0，表示用户没有未读反馈消息
                    if (i == 0) {
                        handler.sendEmptyMessage(msgHideRedDot);
                    } else {
                        handler.sendEmptyMessage(msgShowRedDot);
                    }
                }
            });
        } catch (Exception ex) {
        }
    }


    /**
     * 初始化友盟登录管理类
     */
    private void initLoginUtil() {
        // Created once per inflated root, because it is called only from the first-inflation
        // branch of onCreateView, and it is bound to the activity hosting the fragment at that
        // moment.
        umLoginUtil = new UMLoginUtil(getActivity());
    }

    /**
     * 跳转登录页
     */
    private void goLogin() {
        LoginActivity.start(getContext());
    }

    public void initView() {
        // Sizes the title spacer to the status-bar height so that the content below starts under
        // the status bar.
        rootView.findViewById(R.id.v_title).getLayoutParams().height = AppConfig2.getStatusBarHeight(getActivity());
        // Paired with the removal in onDestroy. Because initView runs only while rootView is null,
        // the listener is registered once per inflation.
        EvtRunManager.Companion.startEvent(eventListener);
        View myDownloadView = rootView.findViewById(R.id.ll_my_dow);
        View myCollectView = rootView.findViewById(R.id.ll_my_collect);
        View historyView = rootView.findViewById(R.id.rl_look);
        View subscribeView = rootView.findViewById(R.id.rl_dyue);
        View settingView = rootView.findViewById(R.id.rl_setting);
        View shareView = rootView.findViewById(R.id.rl_fenxiang);
        memoryText = rootView.findViewById(R.id.tv_dow_neicun);
        View collectBgView = rootView.findViewById(R.id.rl_collect_bg);
        View userBg = rootView.findViewById(R.id.rl_user_bg);
        adLayout = rootView.findViewById(R.id.rl_ad);
        adContainer = rootView.findViewById(R.id.fm_ad);
        userNameText = rootView.findViewById(R.id.user_name);
        avatarImage = rootView.findViewById(R.id.iv_user_def);
        sloganText = rootView.findViewById(R.id.tv_slg);
        WaveView waveView = rootView.findViewById(R.id.wv_sl);
        waveView.setColor("#6ABCB2");
        waveView.onWindowFocusChanged(true);
        // Both backgrounds must be AnimationDrawables. If a cast fails, the exception is swallowed
        // and any animation not yet started stays still, but the click wiring below still runs.
        try {
            AnimationDrawable animationDrawable = (AnimationDrawable) collectBgView.getBackground();
            // Adds a 500 ms fade-out between animation frames.
            animationDrawable.setExitFadeDuration(500);
            animationDrawable.start();
            AnimationDrawable animationDrawable2 = (AnimationDrawable) userBg.getBackground();
            animationDrawable2.setExitFadeDuration(500);
            animationDrawable2.start();
        } catch (Exception ex) {
        }

        myDownloadView.setOnClickListener(this);
        myCollectView.setOnClickListener(this);
        historyView.setOnClickListener(this);
        subscribeView.setOnClickListener(this);
        settingView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        userBg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One map is shared by all the cases, so each case that uses it clears it before filling
        // it.
        HashMap<String, String> event = new HashMap<>();
        switch (v.getId()) {
            case R.id.ll_my_collect:
                // The mode argument picks the list that HistoryActivity shows: 1 from the history
                // entry, 2 from favorites, 3 from follow. The same numbers are used in
                // menuClickListener.
                HistoryActivity.startActivity(getActivity(), 2);
                UMUpLog.upLog(getActivity(), "click_user_dowload");
                break;
            case R.id.ll_my_dow:
                event.clear();
                event.put("source", "user");
                UMUpLog.upLog(getActivity(), "user_dowload", event);
                DownloadTestActivity.startActivity(getActivity());
                break;
            case R.id.rl_look:
                event.clear();
                event.put("source", "user");
                UMUpLog.upLog(getActivity(), "click_user_history", event);
                HistoryActivity.startActivity(getActivity(), 1);
                break;
            case R.id.rl_dyue:
                UMUpLog.upLog(getActivity(), "user_zhuigeng");
                HistoryActivity.startActivity(getActivity(), 3);
                break;
            case R.id.rl_setting:
                SettingActivity.startActivity(getActivity());
                break;
            case R.id.rl_fenxiang:
                DisparkInfo appConfig = AppConfig2.appConfig;
                // Sharing runs only when the app config is loaded and its share content is
                // non-empty; otherwise the tap does nothing. The share link opens in a viewer,
                // then the content is copied to the clipboard.
                if (appConfig != null && !TextUtils.isEmpty(appConfig.getShare_content())) {
                    Uri uri = Uri.parse(AppConfig2.appConfig.getShare_link());
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    ClipboardUtil.copyText(getActivity(), AppConfig2.appConfig.getShare_content());
                    ToastUtil.showBottomToast("链接已经拷贝至粘贴板，快去分享给好友吧");
                }
                break;
            case R.id.rl_user_bg:
                // A tap on the header opens login only for guests; for a logged-in user the tap
                // does nothing.
                if (!UserManager.ins().isLogin()) {
                    LoginActivity.start(getActivity());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops EvtRunManager from delivering events to this destroyed fragment.
        // Clearing rootView makes any later onCreateView inflate again and rerun initView.
        EvtRunManager.Companion.delect(eventListener);
        rootView = null;
        secondView = null;
        avatarView = null;/*头像*/
        userNameText = null;/*用户名*/
        cachedView = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is cached across onCreateView calls, so view setup and listener
        // registration run only on the first inflation. The layout is inflated with no parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_user_center_new, null);
            initView();
            initLoginUtil();
        }
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The profile is reloaded on every resume, so changes made on the login or settings
        // screens show up on return.
        onSetup();
        updateStorageText();
        isResumed = true;
    }

    /**
     * The switch on String compares titles with equals, so each case must match the menu item's
     * text exactly; an unknown title does nothing.
     */
    UserCenterAdapter.OnMenuClickListener menuClickListener = new UserCenterAdapter.OnMenuClickListener() {
        @Override
        public void onMenuClick(String itemName) {
            switch (itemName) {
                case "观看历史":
                    HashMap<String, String> event = new HashMap<>();
                    event.put("source", "user");
                    UMUpLog.upLog(getActivity(), "click_user_history", event);
                    HistoryActivity.startActivity(getActivity(), 1);
                    break;
                case "我的收藏":
                    HistoryActivity.startActivity(getActivity(), 2);
                    UMUpLog.upLog(getActivity(), "click_user_dowload");
                    break;
                case "我的追更":
                    UMUpLog.upLog(getActivity(), "user_zhuigeng");
                    HistoryActivity.startActivity(getActivity(), 3);
                    break;
                case "我的下载":
                    // Reuses the event variable declared in the first case, since all switch cases
                    // share one scope, and assigns a fresh map to it.
                    event = new HashMap<>();
                    event.put("source", "user");
                    UMUpLog.upLog(getActivity(), "user_dowload", event);
                    DownloadTestActivity.startActivity(getActivity());
                    break;
                case "求片社区":
                    UpdataUserDataActivity.statrt(getActivity());
                    UMUpLog.upLog(getActivity(), "enter_qiupian_bbs");
                    break;
                case "意见反馈":
                    try {
                        JSONObject extInfo = new JSONObject();
                        // The channel comes from the Walle channel reader if it returns a
                        // non-empty value; otherwise it comes from DeviceUtil, with "4" passed as
                        // the fallback argument.
                        if (TextUtils.isEmpty(WalleChannelReader.getChannel(AppConfig2.getContext()))) {
                            extInfo.put("channel", DeviceUtil.getChannelName(AppConfig2.getContext(), "4"));
                        } else {
                            extInfo.put("channel", WalleChannelReader.getChannel(AppConfig2.getContext()));
                        }
                        // The stored city_sort value is used, or "-1" if none was saved.
                        extInfo.put("city", PreferenceHelper.ins().getStringShareData("city_sort", "-1"));
                        // The extra info is set before the feedback screen opens.
                        FeedbackAPI.setAppExtInfo(extInfo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    FeedBackActivity.startView(getActivity(), "", "");
                    HashMap<String, String> eventFeedBack = new HashMap<>();
                    eventFeedBack.put("MANUFACTURER", Build.MANUFACTURER);
                    eventFeedBack.put("MODEL", Build.MODEL);
                    eventFeedBack.put("MANUFACTURER_MODEL", Build.MANUFACTURER + "_" + Build.MODEL);
                    UMUpLog.upLog(getActivity(), "click_feedback", eventFeedBack);
                    break;
                case "系统设置":
                    SettingActivity.startActivity(getActivity());
                    UMUpLog.upLog(getActivity(), "phone_setting");
                    break;
                case "Potato交流群":
                    // Any failure to log the event or to open the link, such as no app handling
                    // the URI, is swallowed so the tap simply has no effect.
                    try {
                        HashMap<String, String> event2 = new HashMap<>();
                        event2.put("source", "usercenter");
                        UMUpLog.upLog(getActivity(), "click_later_url", event2);
                        Uri uri = Uri.parse("https://m.chatgroup.example/join");
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                        getActivity().startActivity(it);
                    } catch (Exception e) {
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public void joinQqGroup(String key) {
        Intent intent = new Intent();
        // The key is appended to a fixed URI. If no installed app handles it, startActivity throws
        // and the catch shows an install prompt instead.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            startActivity(intent);
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            ToastUtil.showToast("您还没有安装QQ，请先安装软件");
        }
    }

    private void onSetup() {
        // The same callback is used by the login event (4097), so both paths render the header in
        // the same way.
        UserManager.ins().loadUserInfo(userDataCallback);
    }

    UserDataCall userDataCallback = new UserDataCall() {
        @Override
        public void succeed() {
            // Guests get the fixed name, a visible slogan and a placeholder icon loaded from an
            // empty URL. Logged-in users get the slogan hidden, their head picture with a
            // default-avatar fallback, and their nickname.
            if (!UserManager.ins().isLogin()) {
                userNameText.setText("游客");
                sloganText.setVisibility(View.VISIBLE);
                BitmapLoader.ins().loadSpecilImage(getContext(), "",
                        R.drawable.icon_user_my_majia,
                        avatarImage);
            } else {
                sloganText.setVisibility(View.GONE);
                BitmapLoader.ins().loadSpecilImage(getContext(), UserManager.ins().getHeadpic(),
                        R.drawable.ic_def_avatar,
                        avatarImage);
                userNameText.setText(UserManager.ins().getNickname());
            }
        }
    };

    /**
     * 腾讯登录接口
     */
    private void thirdLogin2(String avatar, int type, String uid) {
        // Type 2 and type 3 each map to a platform string; any other type sends an empty platform.
        String platform = "";
        if (type == 2) {
            platform = "qq";
        } else if (type == 3) {
            platform = "wechat";
        }
        API_User.ins().thirdLogin("UserCenterFragment", avatar, uid, platform, new JsonResponseCallback() {

            @Override
            public boolean onJsonResponse(JSONObject response, int errno, String errMsg, int page, boolean isCache) {
                // The loading dialog is hidden on both the success and the failure path.
                hideLoadingDialog();
                if (response != null) {
                    LogUtils.d(response.toString());
                    // The user must be saved before event 4097 is sent, because this fragment's
                    // listener handles that event by reloading user info and should see the new
                    // user.
                    User user = User.formatUser(response.toString());
                    UserManager.ins().saveUserInfo(user);
                    EventManager.getInstance().sendEvent(4097, 0, 0, null);
                    GameVideoApplication.addAlias();
                } else {
                    ToastUtil.showToast("登录失败：授权失败");
                    LogUtils.d("fuck");
                }
                return false;
            }
        });
    }

    /**
     * 程序事件回调
     */
    EventListener eventListener = new EventListener() {
        @Override
        public void handleMessage(int msgWhat, int arg1, int arg2, Object object) {
            // Codes that are not listed here are ignored.
            switch (msgWhat) {
                case 4097:
                    UserManager.ins().loadUserInfo(userDataCallback);//修改数据
                    break;
                case 2352:
                    if (isResumed) {
                        // 上次展示不是今天时加载全屏视频广告
                        String my_ad = PreferenceHelper.ins().getStringShareData("my_ad", "-1");
                        if (my_ad.equals("-1")) {
                            ADTableScreenUtils.ins().LoadFullVideo((BaseActivity) getActivity(), null, ADTableScreenUtils.TableType.RETURNHOM);
                        } else {
                            // The stored seconds are formatted as a relative day label. The ad
                            // loads unless the label is "今天", so a second event on the same day
                            // shows no ad.
                            String day = TimeUtils.formatDay(my_ad);
                            if (!day.equals("今天")) {
                                ADTableScreenUtils.ins().LoadFullVideo((BaseActivity) getActivity(), null, ADTableScreenUtils.TableType.RETURNHOM);
                            }
                        }
                        // The timestamp is rewritten on every event handled while resumed, even
                        // when no ad was loaded. For example, the first event ever loads the ad
                        // and stores the current time, and a later event that day finds "今天" and
                        // only refreshes the stored time.
                        PreferenceHelper.ins().storeShareStringData("my_ad", (System.currentTimeMillis() / 1000) + "");
                        // Commits the stored timestamp to preferences so it is persisted.
                        PreferenceHelper.ins().commit();
                    }
                    break;
            }
        }
    };
}
