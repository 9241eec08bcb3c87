/*
 * Runs the app's cold start as a chain of callbacks, where each step starts the next once its
 * request answers. onCreate leads to initView, which fetches privacy keys and then runs
 * initPrivate, initViewDate, getPermission and initOaid. The OAID result, or a two-second timeout
 * on mHandler, triggers setMoveHost, which picks server addresses and resolves hosts through
 * initDNS or goStartMain. Both of those continue into loadLock, loadAdConfig and
 * loadReadyEnterMain, which loads skin colors and starts the splash ad. The ad callbacks, onResume
 * and onRestart all lead to toMain, which passes launch extras to MainActivity and finishes;
 * progress is kept in instance flags and in static fields of AppConfig2 and ServerAddressManager.
 */
package com.video.lizhi.future.main.acitivity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentActivity;

import com.amap.api.location.AMapLocationClient;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.efs.sdk.launch.LaunchManager;
import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict;
import com.google.gson.Gson;
import com.meituan.android.walle.WalleChannelReader;
import com.nextjoy.library.net.JsonResponseCallback;
import com.nextjoy.library.net.StringResponseCallback;
import com.nextjoy.library.base.BaseActivity;
import com.nextjoy.library.log.LogUtils;
import com.nextjoy.library.util.NetUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.union.UMUnionSdk;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.GameVideoApplication;
import com.video.lizhi.R;
import com.video.lizhi.constants.SkinColors;
import com.video.lizhi.future.video.utils.AdsHelper;
import com.video.lizhi.server.api.API_AD;
import com.video.lizhi.server.api.API_Host;
import com.video.lizhi.server.api.API_Stting;
import com.video.lizhi.server.api.API_User;
import com.video.lizhi.server.entry.APPInit_Info;
import com.video.lizhi.server.entry.AppSplashImageBean;
import com.video.lizhi.server.entry.Host_Info;
import com.video.lizhi.server.entry.PrivacyBean;
import com.video.lizhi.server.entry.TvADEntry;
import com.video.lizhi.server.net.ServerAddressManager;
import com.video.lizhi.utils.ADShowChanger;
import com.video.lizhi.utils.AdIDUtils;
import com.video.lizhi.utils.ClassIDs;
import com.video.lizhi.utils.DeviceUtil;
import com.video.lizhi.utils.DialogUtils;
import com.video.lizhi.utils.EvtRunManager;
import com.video.lizhi.utils.ExSplashServiceConnection;
import com.video.lizhi.utils.GsonUtils;
import com.video.lizhi.utils.PhoneInfoUtil;
import com.video.lizhi.utils.PreferenceHelper;
import com.video.lizhi.utils.SignCheck;
import com.video.lizhi.utils.StringResponsCallback;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.UMUpLog;
import com.video.lizhi.utils.ad.ADQPVideoUtils;
import com.video.lizhi.utils.logic.UserManager;
import com.video.lizhi.utils.net.AESKeyResponseCallback;
import com.video.lizhi.utils.permission.OnPermissionListener;
import com.video.lizhi.utils.permission.PermissionUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class SplashActivity extends FragmentActivity {
    private String TAG = SplashActivity.class.getSimpleName();
    public static int appindex;
    /**
     * Static switch read by setMoveHost, initDNS and initView. When true, the test addresses are
     * used, and the host and privacy requests receive false as their flag argument.
     */
    public static boolean isTestDomin = false;
    /**
     * Permissions requested by getPermission when HeaderUtils reports they are not yet held. Both
     * grant and denial continue to initOaid, so the result is only recorded.
     */
    private String[] mPermissionList = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    private String[] mPermissionList10 = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * Set by the splash ad's timerOut callback. From then on, each onResume calls toMain again.
     */
    private boolean isAded = false;
    /**
     * Becomes true once the SET_HOST timeout has fired. The OAID listener checks it so that a late
     * OAID answer does not schedule a second setMoveHost.
     */
    private boolean isTimeOut = false;
    /**
     * Start time of the OAID lookup, used only to log how many milliseconds the lookup took.
     */
    private long start;
    private PushAgent mPushAgent;
    public static boolean isWithVersion = true;
    public static int withVersionNumber = 1;
    private ImageView mIvSplashBg;
    private AlertDialog alertDialog1;
    private TvADEntry tvADEntry;
    private String privacy_agree_ctrl;

    /**
     * Message code for the delayed host selection. initOaid schedules it both as a 2000 ms timeout
     * and as a 10 ms follow-up once the OAID arrives, and initDNS removes it after a successful
     * lookup.
     */
    private final int SET_HOST =  1002;
    /**
     * Created on the UI thread, so SET_HOST is handled on the main looper. The OAID timeout is
     * driven through this message type.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SET_HOST){
                LogUtils.d("oaid","收到   SET_HOST");
                // The timeout is marked as reached before hosts are switched, so an OnSupport
                // answer that comes later leaves the message queue alone.
                isTimeOut = true;
                setMoveHost();
            }
        }
    };
    /**
     * 当前初始化阶段
     */
    private int app_init_lock = 0;
    /**
     * 接口是否加载错误
     */
    private boolean isLoadError = false;

    /**
     * 是否已完成隐私初始化
     */
    private boolean isAddPrivacy = false;
    /**
     * Set by toMain when privacy is not yet agreed, so that onRestart calls toMain again. onCreate
     * resets it to false.
     */
    private boolean reGoMain = false;
    int appstyle = 0;
    /**
     * 默认不加锁
     */
    private int applock = 0;

    /**
     * Copies the three top-bar text colors from the splash image config into SkinColors. This
     * happens only when the config exists, its is_show equals 1 and the stored applock value is
     * not 1. A missing applock key counts as 1, so nothing changes until initView has stored a
     * value; empty colors keep the previous SkinColors value.
     */
    private void SkinSetting() {
        if (mAppSplashImage != null && mAppSplashImage.getIs_show() == 1) {
            if(PreferenceHelper.ins().getIntShareData("applock",1)==1){

            }else{
                if (!TextUtils.isEmpty(mAppSplashImage.getDynamic_main_top_textcolor_select())) {
                    SkinColors.selectedTextColor = mAppSplashImage.getDynamic_main_top_textcolor_select();
                }
                if (!TextUtils.isEmpty(mAppSplashImage.getDynamic_main_top_textcolor_nor())) {
                    SkinColors.normalTextColor = mAppSplashImage.getDynamic_main_top_textcolor_nor();
                }
                if (!TextUtils.isEmpty(mAppSplashImage.getDynamic_main_top_textcolor_shuayishua())) {
                    SkinColors.textColorShuayishua = mAppSplashImage.getDynamic_main_top_textcolor_shuayishua();
                }
            }

        }
    }

    private ImageView adIcon;
    private AlertDialog test_ad;

    /**
     * 绑定华为开屏服务
     *
     * @return 是否绑定成功
     */
    private boolean huaweiBindService() {
        // Binds the Huawei exsplash service with auto-create, using a ServiceConnection built on
        // this activity. The returned boolean only reports whether the bind request was accepted;
        // it is logged and initPrivate ignores it.
        ExSplashServiceConnection serviceConn = new ExSplashServiceConnection(this);
        Intent intent = new Intent("com.huawei.hms.ads.EXSPLASH_SERVICE");
        intent.setPackage("com.huawei.hwid");
        boolean result = bindService(intent, serviceConn, Service.BIND_AUTO_CREATE);
        Log.i(TAG, "bindService result: " + result);
        return result;
    }

    /**
     * 加载广告配置
     */
    public void loadAdConfig() {
        // Records stage 2 so that onRestart can rerun this request if it failed while the activity
        // was in the background.
        app_init_lock = 2;
        // The start event is sent to analytics only when a network is available, tagged with the
        // current debug or release mode.
        if (NetUtils.isNetAvailable(this)) {
            HashMap<String, String> umAd = new HashMap<>();
            umAd.put("release", AppConfig2.isDebug ? "debug" : "release");
            UMUpLog.upLog(this,"start_splash", umAd);
        }
        // Whatever the outcome, the callback continues to loadReadyEnterMain. A failed ad config
        // therefore still lets startup proceed, just without new ad IDs from the server.
        API_AD.ins().adSDK(TAG, new JsonResponseCallback() {
            @Override
            public boolean onJsonResponse(JSONObject _result, int status, String msg, int errorNo, boolean isNetResult) {
                // Success needs both status 200 and a body. isLoadError is then cleared so that
                // onRestart does not repeat the request.
                if (status == 200 && _result != null) {
                    isLoadError = false;
                    tvADEntry = GsonUtils.json2Bean(_result.toString(), TvADEntry.class);
                    if (tvADEntry != null) {
                        AdIDUtils.setADIDFromServe(tvADEntry.getInit_config());
                        AppConfig2.showAdDownDialog = tvADEntry.getIs_show_ad_down_dialog();
                        // This flag is read straight from the JSON rather than from the bean,
                        // where optInt yields 0 if the key is missing, and it is persisted for
                        // later sessions.
                        PreferenceHelper.ins().storeIntShareData("is_show_ad_down_dialog", _result.optInt("is_show_ad_down_dialog"));
                        PreferenceHelper.ins().commit();
                    }
                }else{
                    UMUpLog.upLogNetWork(SplashActivity.this,""+status,"API_AD.ins().adSDK");
                    isLoadError = true;
                    ToastUtil.showBottomToast("网络异常，请检查网络后重试！");
                }
                loadReadyEnterMain();
                return false;
            }
        });
    }

    /**
     * 是否加锁
     */
    public void loadLock() {
        // Stage 3 lets onRestart retry this call. loadAdConfig moves the stage to 2 as soon as
        // this callback runs.
        app_init_lock =3;
        API_Stting.ins().applock(TAG, new JsonResponseCallback() {
            @Override
            public boolean onJsonResponse(JSONObject _result, int status, String msg, int errorNo, boolean isNetResult) {
                // Only a null body counts as failure here, and the status code is not checked.
                // Whichever branch runs, the chain moves on to loadAdConfig.
                if (_result != null) {
                    isLoadError = false;
                    APPInit_Info app = new Gson().fromJson(_result.toString(), APPInit_Info.class);
                    AppConfig2.isShowWeather = app.getIs_show_weather();
                    AppConfig2.startLocation = app.getStart_location();
                    // applock is the activity field and starts at 0. While it is not 1, the whole
                    // server configuration is copied into AppConfig2 statics; the weather and
                    // location switches above are applied in either case.
                    if (applock != 1) {
                        // A positive isLoadRelese forces release mode, even if initView turned
                        // debug mode on.
                        if (app.getIsLoadRelese() > 0) {
                            AppConfig2.isDebug = false;
                        }
                        AppConfig2.askNewsReplyCount = app.getAsk_news_reply_count();
                        BaseActivity.IS_BAN_SCREENSHOTS = app.getIs_ban_screenshots();
                        AppConfig2.isShowRotaryTable = app.getIs_show_rotary_table();
                        AppConfig2.rotaryTableUrl = app.getRotary_table_url();
                        AppConfig2.signInUrl = app.getSign_table_url();
                        AppConfig2.floatTableUrl = app.getFloat_table_url();
                        AppConfig2.startLocation = app.getStart_location();
                        AppConfig2.umengWeatherDesc = app.getUmeng_weather_desc();
                        AppConfig2.umengWeatherUrl = app.getUmeng_weather_url();
                        AppConfig2.adhg = app.getADHG();
                        AppConfig2.qutoutiaoApplist = app.getQutoutiao_applist();
                        AppConfig2.appCsjIsStartDeeplink = app.isApp_csj_isstart_deeplink();
                        AppConfig2.integralWallUrl = app.getIntegral_wall_url();
                        AppConfig2.isTiktok = app.getIs_tiktok();
                        AppConfig2.xiaomi = app.getXiaomi();
                        AppConfig2.huawei = app.getHuawei();
                        AppConfig2.splashAdType = app.getSplashADtype();
                        AppConfig2.isLoadJlAdIntercept = app.getIs_load_jlad_Intercept();
                    }
                    // SignCheck is created with this context before its expected certificate is
                    // set from the response. toMain later calls check() against it.
                    SignCheck.getInstance(SplashActivity.this);
                    SignCheck.realCer = app.getSign();
                    appstyle = app.getAppstyle();
                } else {
                    isLoadError = true;
                    ToastUtil.showBottomToast("网络异常，请检查网络后重试");
                }
                loadAdConfig();
                return false;
            }
        });
    }

    /**
     * 准备进入主页
     */
    private void loadReadyEnterMain() {
        LogUtils.d("打印启动速度顺序");
        // Skin loading runs asynchronously, and the ad SDK is started right after it without
        // waiting for it.
        initSkin();
        //初始化拼音城市词典
        Pinyin.init(Pinyin.newConfig().with(CnCityDict.getInstance(SplashActivity.this)));
        initADSDK();
    }

    /**
     * 加载皮肤配置
     */
    public void initSkin() {
        // The cached splash image result is cleared first, so a failed request leaves it empty
        // instead of keeping a config from an earlier run.
        PreferenceHelper.ins().storeShareStringData("splash_image_result", "");
        PreferenceHelper.ins().commit();
        API_User.ins().getAppImage("", new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String _result, int status, String msg, int errorNo, boolean isNetResult) {
                // Only a 200 reply with a non-empty body is stored, parsed and applied through
                // SkinSetting. Otherwise mAppSplashImage stays as it was.
                if (!TextUtils.isEmpty(_result) && status == 200) {
                    PreferenceHelper.ins().storeShareStringData("splash_image_result", _result);
                    PreferenceHelper.ins().commit();
                    mAppSplashImage = new Gson().fromJson(_result, AppSplashImageBean.class);
                    SkinSetting();
                }
                return false;
            }
        });
    }

    /**
     * Fallback used when the dynamic host lookup gives up. It points the library's baseAddress at
     * the game address, then overrides ServerAddressManager with the hosts cached by an earlier
     * successful initDNS. When no cache exists or parsing throws, it uses the official addresses
     * instead, and then continues to loadLock.
     */
    private void goStartMain() {
        // This assignment runs before the cached hosts below are applied, so it carries the game
        // address that setMoveHost chose.
        com.nextjoy.library.util.HostConfig.baseAddress = ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME;
        try {
                String do_main_host = PreferenceHelper.ins().getStringShareData("do_main_host", "");
                if (!TextUtils.isEmpty(do_main_host)) {
                    Host_Info host_info = new Gson().fromJson(do_main_host, Host_Info.class);
                    String host_main = host_info.getHost().get("login");
                    String host_url = host_info.getHost().get("api");
                    String wapi = host_info.getHost().get("wapi");
                    // Unlike initDNS, this path also restores the stat and dsp hosts from the
                    // cache.
                    String stat = host_info.getHost().get("stat");
                    String dsp = host_info.getHost().get("dsp");

                    ServerAddressManager.DEFAULT_BASE_ADDRESS = host_main + "/";
                    ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME = host_url + "/";
                    ServerAddressManager.PAY_HOM_PATH = wapi + "/";
                    ServerAddressManager.DEFAULT_BASE_ADDRESS_STAT = stat + "/";
                    ServerAddressManager.DSP_DEFAULT_LOGO_URL = dsp + "/";


                } else {
                    // With no cached host, the official addresses are used; stat and dsp keep
                    // their current values.
                    ServerAddressManager.DEFAULT_BASE_ADDRESS = ServerAddressManager.OFFICLL_ADDRESS;
                    ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME = ServerAddressManager.OFFICLL_ADDRESS_GAME;
                    ServerAddressManager.PAY_HOM_PATH = ServerAddressManager.OFFICLL_ADDRESS_PATH;
                }
        } catch (Exception e) {
            // Any exception while reading or parsing the cache, such as a missing host map, also
            // falls back to the official addresses.
            ServerAddressManager.DEFAULT_BASE_ADDRESS = ServerAddressManager.OFFICLL_ADDRESS;
            ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME = ServerAddressManager.OFFICLL_ADDRESS_GAME;
            ServerAddressManager.PAY_HOM_PATH = ServerAddressManager.OFFICLL_ADDRESS_PATH;
        }
        loadLock();
    }

    /**
     * 动态域名
     */
    private void initDNS(int times) {
        // Requests the dynamic host list, with times counting attempts from 0. A non-200 reply, an
        // empty body or an exception retries while times is below 2, which gives three attempts
        // before falling back to goStartMain. The second argument is the negation of isTestDomin.
        API_Host.ins().getStartDHost(TAG, !SplashActivity.isTestDomin,times, new StringResponsCallback() {
            @SuppressLint("WrongConstant")
            @Override
            public boolean onStringResponse(String _result, int status, String msg, int errorNo, boolean isNetResult) {
                try {
                    if (status == 200 && !TextUtils.isEmpty(_result)) {
                        // The raw JSON is persisted so that goStartMain can reuse these hosts when
                        // a later lookup fails.
                        PreferenceHelper.ins().storeShareStringData("do_main_host", _result);
                        PreferenceHelper.ins().commit();
                        Host_Info host_info = new Gson().fromJson(_result, Host_Info.class);
                        String host_main = host_info.getHost().get("login");
                        String host_url = host_info.getHost().get("api");
                        String wapi = host_info.getHost().get("wapi");
                        ServerAddressManager.DEFAULT_BASE_ADDRESS = host_main + "/";
                        ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME = host_url + "/";
                        ServerAddressManager.PAY_HOM_PATH = wapi + "/";
                        // Drops any pending OAID timeout, so setMoveHost does not run again.
                        mHandler.removeMessages(SET_HOST);
                        HashMap<String,String> map = new HashMap<>();
                        map.put("ttype","1_success");
                        UMUpLog.upLog(SplashActivity.this,"requst_host_log",map);
                        if (isTestDomin){
                            ToastUtil.showToast("当前模式仅进入测试环境:"+ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME);
                        }
                        // A successful host lookup continues the chain directly at loadLock.
                        loadLock();
                    } else {
                        // Example: a first failure with times 0 calls initDNS(1), and a second
                        // failure calls initDNS(2). Only the reply to that third call reaches the
                        // code below.
                        if (times < 2) {
                            initDNS(times + 1);
                            UMUpLog.upLogNetWork(SplashActivity.this,""+status,"API_Host.ins().getStartDHost");
                            return false;
                        }

                        // After the last attempt, a dialog is shown when AppConfig2 allows it, and
                        // both of its buttons continue to goStartMain. Otherwise goStartMain runs
                        // at once. Each outcome is logged with its own ttype.
                        if (AppConfig2.shouldShowNetworkDialog(SplashActivity.this)) {
                            DialogUtils.privacyLeftDialog(SplashActivity.this, false, new DialogUtils.PrivacyBtCallBack() {
                                @Override
                                public void cancel() {
                                    goStartMain();
                                }

                                @Override
                                public void confirm() {
                                    goStartMain();
                                }
                            }, "尊敬的用户:\n由于您当地网络不稳定，出现波动，暂时无法登录APP，建议您彻底退出软件，尝试切换wifi或流量重新进入，或稍后等待网络稳定后再进行尝试。");

                            HashMap<String,String> map = new HashMap<>();
                            map.put("ttype","4_error="+status+"_msg="+msg);
                            map.put("phonetype","4_error="+status+"_msg="+msg+" device="+ PhoneInfoUtil.getOneDeviceId(SplashActivity.this));
                            UMUpLog.upLog(SplashActivity.this,"requst_host_log",map);
                        } else{
                            HashMap<String,String> map = new HashMap<>();
                            map.put("ttype","2_error="+status+"_msg="+msg);
                            UMUpLog.upLog(SplashActivity.this,"requst_host_log",map);
                            goStartMain();
                        }
                    }
                } catch (Exception e) {
                    // Parse errors, such as a body without a host map, retry in the same way and
                    // finally fall back to goStartMain.
                    if (times < 2) {
                        initDNS(times + 1);
                        return false;
                    }
                    HashMap<String,String> map = new HashMap<>();
                    map.put("ttype","3_error="+e.getMessage()+"__code="+status+"_msg="+msg);
                    UMUpLog.upLog(SplashActivity.this,"requst_host_log",map);
                    goStartMain();
                }

                return false;
            }
        });
    }

    /**
     * Chooses the server addresses and how hosts are resolved. It is reached from the SET_HOST
     * message, from the cached-OAID path and from the initOaid exception path. Test-domain mode
     * and the normal modes go through initDNS(0), while a debug build with auto_istest set uses
     * the test addresses, skips DNS and goes straight to loadLock.
     */
    private void setMoveHost() {
        LogUtils.d("打印启动速度顺序");
        if (isTestDomin) {
            ServerAddressManager.DEFAULT_BASE_ADDRESS = ServerAddressManager.TEST3_ADDRESS;
            ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME = ServerAddressManager.TEST3_ADDRESS_GAME;
            ServerAddressManager.PAY_HOM_PATH = ServerAddressManager.TEST3_ADDRESS_PATH;
            ServerAddressManager.DEFAULT_GET_OFFICIAL_DMAIN = ServerAddressManager.GET_TST_DMAIN;
            initDNS(0);
            return;
        }

        if (AppConfig2.isDebug) {
            if (PreferenceHelper.ins().getBooleanShareData("auto_istest", false)) {
                ServerAddressManager.DEFAULT_BASE_ADDRESS = ServerAddressManager.TEST3_ADDRESS;
                ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME = ServerAddressManager.TEST3_ADDRESS_GAME;
                ServerAddressManager.PAY_HOM_PATH = ServerAddressManager.TEST3_ADDRESS_PATH;
                ServerAddressManager.DEFAULT_GET_OFFICIAL_DMAIN = ServerAddressManager.GET_TST_DMAIN;
                loadLock();
            } else {
                ServerAddressManager.DEFAULT_BASE_ADDRESS = ServerAddressManager.OFFICLL_ADDRESS;
                ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME = ServerAddressManager.OFFICLL_ADDRESS_GAME;
                ServerAddressManager.PAY_HOM_PATH = ServerAddressManager.OFFICLL_ADDRESS_PATH;
                initDNS(0);
            }
        } else {
            ServerAddressManager.DEFAULT_BASE_ADDRESS = ServerAddressManager.OFFICLL_ADDRESS;
            ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME = ServerAddressManager.OFFICLL_ADDRESS_GAME;
            ServerAddressManager.PAY_HOM_PATH = ServerAddressManager.OFFICLL_ADDRESS_PATH;
            initDNS(0);
        }
    }

    private ViewGroup rl_ad;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        LaunchManager.onTracePage(this,"page_onCreate",true);
        super.onCreate(savedInstanceState);
        AppConfig2.application = getApplication();
        // An intent carrying FLAG_ACTIVITY_BROUGHT_TO_FRONT makes this instance finish
        // immediately, before any view or SDK setup, so no second startup chain runs.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        PushAgent.getInstance(this).onAppStart();
        reGoMain = false;
        setContentView(R.layout.activity_splash);
        initView();

    }

    /**
     * 获取应用权限
     */
    private void getPermission() {
        // When HeaderUtils reports the permission as not yet present, the runtime request runs and
        // getImeiPermission is stored as true only on grant. Otherwise false is stored. Every
        // branch continues to initOaid, so a denial never blocks startup.
        if (!com.video.lizhi.server.net.HeaderUtils.getIsPermission(this)) {
            PermissionUtil.requestPermission(this, mPermissionList, new OnPermissionListener() {
                @Override
                public void onGranted() {
                    PreferenceHelper.ins().storeBooleanShareData("getImeiPermission", true);
                    PreferenceHelper.ins().commit();
                    initOaid();
                }

                @Override
                public void onDenied() {
                    initOaid();
                }
            });
        } else {
            PreferenceHelper.ins().storeBooleanShareData("getImeiPermission", false);
            PreferenceHelper.ins().commit();
            initOaid();
        }
    }

    /**
     * 初始化OAID
     */
    private void initOaid() {
        // Any exception in this setup skips the OAID wait and goes straight to setMoveHost.
        try {
            LogUtils.d("打印启动速度顺序");
            /**
             * 用户信息加载
             */
            UserManager.ins().loadUserInfo(null);
            // Device, OS, carrier and channel values are gathered once and attached to both the
            // oaid_request and the oaid_success analytics events.
            HashMap<String, String> map = new HashMap<>();
            map.put("nettype", NetUtils.getNetType(SplashActivity.this));
            map.put("devicename", "" + PhoneInfoUtil.getDeviceModel());
            map.put("deviceos", "" + Build.VERSION.RELEASE);
            map.put("carriertype", "" + PhoneInfoUtil.getProvidersNameCode(this));
            // Without a Walle channel in the APK, the channel name comes from DeviceUtil, with 4
            // passed as its fallback argument.
            if (TextUtils.isEmpty(WalleChannelReader.getChannel(this))) {
                map.put("channel_item", "" + DeviceUtil.getChannelName(this, "4"));
                map.put("devicename__os__channel", PhoneInfoUtil.getDeviceModel() + "_" + Build.VERSION.RELEASE + "_" + DeviceUtil.getChannelName(this, "4"));
            } else {
                map.put("channel_item", "" + WalleChannelReader.getChannel(this));
                map.put("devicename_os_channel", PhoneInfoUtil.getDeviceModel() + "_" + Build.VERSION.RELEASE + "_" + WalleChannelReader.getChannel(this));
            }
            // An OAID cached by an earlier launch means there is no SDK wait, and hosts are chosen
            // immediately.
            String oaid = PreferenceHelper.ins().getStringShareData("oaid", "");
            start = System.currentTimeMillis();
            if (!TextUtils.isEmpty(oaid)) {
                setMoveHost();
                LogUtils.e("oaid","获取oaid时间=="+(System.currentTimeMillis() - start)+"毫秒"+oaid);
            }else {
                // First-launch path: a 2000 ms SET_HOST message caps the wait, and any older
                // pending message is removed first so only one stays queued. Example: if OnSupport
                // answers after 300 ms, it swaps the timeout for a 10 ms message. If it has not
                // answered by 2000 ms, the timeout fires and sets isTimeOut.
                isTimeOut = false;
                mHandler.removeMessages(SET_HOST);
                mHandler.sendEmptyMessageDelayed(SET_HOST,2000);
                LogUtils.d("oaid","请求oaid");
                UMUpLog.upLog(this,"oaid_request", map);
                MdidSdkHelper.InitSdk(this, true, new IIdentifierListener() {
                    @Override
                    public void OnSupport(boolean isSupport, IdSupplier _supplier) {

                        // A null supplier stores an empty OAID, which the later empty check treats
                        // as not yet stored.
                        String deviceId = _supplier == null ? "" : _supplier.getOAID();
                        UMUpLog.upLog(SplashActivity.this,"oaid_success", map);
                        // The first source to answer wins: this listener and UMConfigure.getOaid
                        // each write only while the stored value is empty.
                        if (TextUtils.isEmpty(PreferenceHelper.ins().getStringShareData("oaid", ""))) {
                            PreferenceHelper.ins().storeShareStringData("oaid", deviceId);
                            PreferenceHelper.ins().commit();
                        }
                        LogUtils.logFormat("oaid",new Object[]{"获取oaid时间=="+(System.currentTimeMillis() - start)+"毫秒"+" , deviceId="+deviceId});
                        // Once the timeout has fired, hosts are already being chosen, so nothing
                        // is rescheduled. Otherwise the 2000 ms timeout is replaced by a 10 ms
                        // message, which keeps setMoveHost on the main looper.
                        if (!isTimeOut) {
                            mHandler.removeMessages(SET_HOST);
                            mHandler.sendEmptyMessageDelayed(SET_HOST, 10);
                        }
                    }
                });
                // The analytics SDK is asked for the OAID in parallel. This only fills the cache
                // and never advances the startup chain.
                UMConfigure.getOaid(this, new OnGetOaidListener() {
                    @Override
                    public void onGetOaid(String _oaid) {
                        if (TextUtils.isEmpty(PreferenceHelper.ins().getStringShareData("oaid", ""))) {
                            PreferenceHelper.ins().storeShareStringData("oaid", _oaid);
                            PreferenceHelper.ins().commit();
                        }

                    }
                });
            }
        } catch (Exception e) {
            setMoveHost();
        }
    }

    /**
     * Guard in startHanderAds, so that startAd runs at most once per activity instance.
     */
    boolean csjIsInit = false;

    /**
     * 同意隐私协议
     */
    private void initPrivate() {
        // This flag, together with isAddPrivacy, gates the lifecycle tracing in onStart, onResume,
        // onStop and onRestart, and it lets toMain leave for MainActivity.
        AppConfig2.privacyAgreed = true;
        huaweiBindService();
        LogUtils.d("打印启动速度顺序");
        isAddPrivacy = true;
        PreferenceHelper.ins().storeBooleanShareData("user_privacy", false);
        PreferenceHelper.ins().commit();
        initViewDate();
    }

    /**
     * 初始化界面
     */
    private void initViewDate() {
        // The analytics SDK is initialised again here, together with share, union, map privacy
        // consent and the ad manager, all after privacy has been marked as agreed.
        String channel = WalleChannelReader.getChannel(GameVideoApplication.instance);
        UMConfigure.init(this,ClassIDs.um_init_appid,channel,UMConfigure.DEVICE_TYPE_PHONE,ClassIDs.um_init_srcid);
        UMShareAPI.get(this);
        UMUnionSdk.init(this);
        AMapLocationClient.updatePrivacyShow(this,true,true);
        AMapLocationClient.updatePrivacyAgree(this,true);
        AppConfig2.getAdManager().init(getApplication());
        rl_ad = findViewById(R.id.rl_ad);
        /**
         * 广告计数重置为0
         */
        PreferenceHelper.ins().storeIntShareData("ad_info_count", 0);
        PreferenceHelper.ins().storeIntShareData("ad_detail_count", 0);
        PreferenceHelper.ins().commit();
        // getPermission starts the OAID and host chain, while the city list loads independently of
        // it.
        getPermission();
        getCitySort();
    }

    /**
     * 获取省份和城市信息
     */
    private void getCitySort() {
        AppConfig2.loadCitySort();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Lifecycle tracing and analytics run only after initPrivate has set both flags.
        if (isAddPrivacy && AppConfig2.privacyAgreed) {
            LaunchManager.onTracePage(this,"page_onStart",true);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isAddPrivacy && AppConfig2.privacyAgreed) {
            MobclickAgent.onPageStart(SplashActivity.class.getName());
            MobclickAgent.onResume(this);
            LogUtils.d("onResume-------");
            // Once the ad's timerOut has fired, each resume calls toMain again.
            if (isAded)
                toMain();
            LaunchManager.onTracePage(this,"page_onResume",false);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (isAddPrivacy && AppConfig2.privacyAgreed) {
            LaunchManager.onTracePage(this,"page_onStop",true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(SplashActivity.class.getName()); // 保证 onPageEnd 在onPause 之前调用,因为 onPause 中会保存信息
        MobclickAgent.onPause(this);
        System.gc();
        // Instances opened with the isback extra close as soon as they lose the foreground.
        if (getIntent().getBooleanExtra("isback", false) && !isFinishing()) {
            finish();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.d("restart-------");
        // Completes a toMain call that was deferred because privacy was not yet agreed.
        if (reGoMain) {
            toMain();
        }
        /**
         * 同意隐私政策隐私协议
         */
        if (isAddPrivacy && AppConfig2.privacyAgreed) {
            LogUtils.d("restart-------");
            LaunchManager.onTracePage(this,"page_onReStart",true);
            // Retries the step that failed: stage 2 reruns the ad config and stage 3 reruns the
            // lock request. Both retries happen only when isLoadError is set, and each continues
            // the chain from that step.
            switch (app_init_lock) {
                case 2://重新获取数据
                    if (isLoadError) {
                        loadAdConfig();
                    }
                    break;
                case 3:
                    if (isLoadError) {
                        loadLock();
                    }
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the isback extra, the back key is consumed, so the screen cannot be left that way.
        if (keyCode == KeyEvent.KEYCODE_BACK && getIntent().getBooleanExtra("isback", false)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the listener that initView registered.
        EvtRunManager.Companion.delect(eventListener);
    }

    private final com.nextjoy.library.event.dispatch.EventListener eventListener = new com.nextjoy.library.event.dispatch.EventListener() {
        @Override
        public void handleMessage(int type, final int param1, int param2, Object obj) {
            try {
                // Only event type 615509 is handled, and it shows the proxy or VPN toast while
                // this screen is not finishing. Exceptions are swallowed.
                if (type == 615509) {
                    if (!isFinishing()) {
                        ToastUtil.showBottomToast("请关闭代理或VPN后重新开启应用");
                    }
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * 开屏广告回调
     */
    ADShowChanger showChanger = new ADShowChanger() {
        @Override
        public void succeed(String desc, String ecpm, boolean from) {
        }

        @Override
        public void showError(String desc) {
            LogUtils.d("打印启动速度顺序");
           LogUtils.logFormat("scheme",new Object[]{"aaaaaaaaaaaa"});
            // A failed ad goes straight to the main screen without setting isAded.
            toMain();
        }

        @Override
        public void timerOut() {

            LogUtils.d("打印启动速度顺序");
          LogUtils.logFormat("scheme",new Object[]{"bbbbbbbbbbbbb"});
            // isAded lets onResume repeat toMain if this call does not end the activity.
            isAded = true;
            toMain();
        }
    };

    /**
     * Posts to mHandler after mis milliseconds. Both callers pass 0, which still defers startAd to
     * a later turn of the main looper.
     */
    private void startHanderAds(int mis) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!csjIsInit){
                    csjIsInit = true;
                    startAd();
                }
            }
        }, mis);
    }

    private void initADSDK() {
        // Both branches start the ad. The static isAdsInitialized flag only keeps adsInitTime from
        // being reset on later launches within the same process.
        API_User.ins().updateChid(TAG);
        AppConfig2.adsHelper = new AdsHelper(getApplication());
        if (AppConfig2.isAdsInitialized) {
            startHanderAds(0);
            return;
        }

        AppConfig2.adsInitTime = System.currentTimeMillis();
        AppConfig2.isAdsInitialized = true;
        startHanderAds(0);


    }

    private AppSplashImageBean mAppSplashImage;
    /**
     * Registers the event listener, decides debug mode and then requests the privacy key config.
     * The callback always proceeds to initPrivate, so a failed request only leaves the keys unset.
     */
    public void initView() {
        EvtRunManager.Companion.startEvent(eventListener);
        com.nextjoy.library.base.LibraryManager.getInstance().setMode(1);
        adIcon = findViewById(R.id.ad_icon);
        mIvSplashBg = findViewById(R.id.iv_splash_bg);
        // A stored auto_debug flag forces debug mode; otherwise AppConfig2.checkDebug decides.
        if (PreferenceHelper.ins().getBooleanShareData("auto_debug", false)) {
            AppConfig2.isDebug = true;
            AppConfig2.isAutoDebug = true;
        }
        else {
            AppConfig2.isDebug = AppConfig2.checkDebug(SplashActivity.this);
        }
        String channel = WalleChannelReader.getChannel(GameVideoApplication.instance);
        UMConfigure.init(this,ClassIDs.um_init_appid,channel,UMConfigure.DEVICE_TYPE_PHONE,ClassIDs.um_init_srcid);
        UMShareAPI.get(this);
        API_User.ins().initPrvate("", !isTestDomin, new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String _result, int status, String msg, int errorNo, boolean isNetResult) {
                if (status == 200 && !TextUtils.isEmpty(_result)) {
                    PrivacyBean privacyBean = new Gson().fromJson(_result, PrivacyBean.class);
                    SignCheck.auto = privacyBean.getAutokey();
                    AESKeyResponseCallback.auto = privacyBean.getRautoskeya();
                    AppConfig2.netSucceedUpLoad = privacyBean.getNetSucceedUpLoad();
                    LogUtils.d("验证锁包2---"+applock);
                    // Stores the current applock field. SkinSetting and toMain later read it, with
                    // 1 as the default when the key is absent.
                    PreferenceHelper.ins().storeIntShareData("applock",applock);
                    PreferenceHelper.ins().commit();
                }
                initPrivate();
                return false;
            }
        });
    }

    /**
     * 固定广告
     */
    private void startAd() {
        // Works only when the layout contains the ad_bom view. Without it, no ad loads and no
        // callback reaches toMain.
        View view = this.findViewById(R.id.ad_bom);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            ad_bom_text = this.findViewById(R.id.ad_bom_text);
            // The ad result comes back through showChanger, whose error and timeout callbacks lead
            // to toMain.
            ADQPVideoUtils.ins().LoadQPVideo(this,null,1, new ImageView(this),null,showChanger);
        }

    }

    private TextView ad_bom_text;

    /**
     * 进入主页
     */
    @SuppressLint("WrongConstant")
    private void toMain() {
        // An isback launch only closes itself instead of opening MainActivity.
        if (getIntent().getBooleanExtra("isback", false)) {
            finish();
            return;
        }
        String newsId = "";
        // For a deep link with the nextjoy scheme, the newsid query parameter is forwarded;
        // parsing errors leave it empty.
        if (getIntent() != null && getIntent().getData() != null && getIntent().getData().getScheme()!=null  && TextUtils.equals("nextjoy",getIntent().getData().getScheme())) {
            try {
                newsId = getIntent().getData().getQueryParameter("newsid");
            }catch (Exception e){}
        }

        // Navigation waits until privacy is agreed, and onRestart retries it through reGoMain.
        if (!AppConfig2.privacyAgreed) {
            reGoMain = true;
            return;
        }
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO); // 禁止切换深色模式
        Intent intent;
        intent = new Intent(this, MainActivity.class);
        // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing MainActivity forward rather than
        // creating another one on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // The push extras msgType, linkUrl, isTraceup and newId are copied only when they are
        // non-empty.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("msgType"))) {
            intent.putExtra("msgType", getIntent().getStringExtra("msgType"));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("linkUrl"))) {
            intent.putExtra("linkUrl", getIntent().getStringExtra("linkUrl"));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("isTraceup"))) {
            intent.putExtra("isTraceup", getIntent().getStringExtra("isTraceup"));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("isTraceup"))) {
            intent.putExtra("isTraceup", getIntent().getStringExtra("isTraceup"));
        }

        if (!TextUtils.isEmpty(getIntent().getStringExtra("newId"))) {
            intent.putExtra("newId", getIntent().getStringExtra("newId"));
        }
        if(!TextUtils.isEmpty(newsId)){
            intent.putExtra("newsid", newsId);
        }


        // A failed signature check is reported to analytics but does not stop navigation.
        if (!SignCheck.getInstance(this).check()) {
            HashMap<String,String> map = new HashMap<>();
            map.put("type","1");
            map.put("pkg",getPackageName());
            map.put("isSign",""+SignCheck.isAddSingn);
            map.put("dvid_xw", PhoneInfoUtil.getOneDeviceId(AppConfig2.getContext())+"____T1");
            UMUpLog.upLog(this,"um_sign_yz",map);
        }
        // applock defaults to 1 when initView never stored it, for example when the privacy
        // request failed.
        intent.putExtra("applock", PreferenceHelper.ins().getIntShareData("applock", 1));
        LogUtils.d("验证锁包1---"+PreferenceHelper.ins().getIntShareData("applock", 1));
        startActivity(intent);

        // Finishing removes the splash screen from the back stack, so pressing back in
        // MainActivity does not return here.
        finish();
    }

    /**
     * umeng ab 统计
     *
     * @param result
     */
    private void umIsAd(String result) {
        // Sends the given ad config string as the config field of the splash_ad_config analytics
        // event.
        HashMap<String, String> umAd = new HashMap<>();
        umAd.put("config", result);
        UMUpLog.upLog(this,"splash_ad_config", umAd);

    }
}
