/*
 * Hosts a sign-in web page in a WebView and exposes a JavaScript bridge named "android". Through
 * the bridge the page can query login state, fetch device data and signed request data, trigger
 * login or phone binding, open app stores, share, track events, play reward ads and download
 * files. initView first gates entry on the configured login state. It then configures the WebView,
 * registers the bridge, the event listener and the share helper, and loads the URL that start
 * passed in. Results go back to the page through send, which loads javascript: URLs such as
 * shortMessage, progressBar, adPlayOver and onClickLeft. The download service binding and the
 * event listener are released in onDestroy.
 */
package com.video.lizhi.future.user.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.nextjoy.library.net.StringResponseCallback;
import com.nextjoy.library.event.dispatch.EventListener;
import com.nextjoy.library.event.dispatch.EventManager;
import com.nextjoy.library.log.LogUtils;
import com.nextjoy.library.util.StorageUtil;
import com.nextjoy.library.util.ClipboardUtil;
import com.nextjoy.library.util.StatusBarUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.R;
import com.video.lizhi.rest.Acticity.GeneralWebActivity;
import com.video.lizhi.future.login.LoginActivity;
import com.video.lizhi.server.api.API_User;
import com.video.lizhi.server.entry.H5Info;
import com.video.lizhi.server.net.HeaderUtils;
import com.video.lizhi.server.net.ServerAddressManager;
import com.video.lizhi.server.net.SignRequestParams;
import com.video.lizhi.usercenter.activity.BindPhoneActivity;
import com.video.lizhi.utils.ADShowChanger;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.DeviceUtil;
import com.video.lizhi.utils.DialogUtils;
import com.video.lizhi.utils.EvtRunManager;
import com.video.lizhi.utils.FileUtils;
import com.video.lizhi.utils.PhoneInfoUtil;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.UMUpLog;
import com.video.lizhi.utils.Utils;
import com.video.lizhi.utils.ad.ADJLUserGetVideoUtils;
import com.video.lizhi.utils.dowload.service.DownloadService;
import com.video.lizhi.utils.dowload.service.SimpleServiceConnection;
import com.video.lizhi.utils.logic.UserManager;
import com.video.lizhi.utils.permission.OnPermissionListener;
import com.video.lizhi.utils.permission.PermissionUtil;
import com.video.lizhi.utils.umeng.CustomShareUtils;
import com.video.lizhi.utils.views.tencentview.MySuperPlayerView;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class SignInWebActivity extends BaseActivity {
    private final String TAG = "SignInWeb";
    private View pg_loading;
    private WebView web_view;
    private Context context;
    /**
     * Set to true when the page calls getLoginDetail and back to false after a main-frame load
     * error; while true, and with an empty webTitle, Back is handed to the page's onClickLeft
     * instead of closing.
     */
    private boolean mPageStatus = false;
    private final Gson gson = new Gson();
    /**
     * Assigned only once the bound service connects in startDownload; later downloads reuse it,
     * and onDestroy clears its callback, unbinds it and nulls it.
     */
    private DownloadService downloadService;
    /**
     * Compared with the package name passed to jumpMarket; on API levels below 29 a match is
     * redirected to a different package name.
     */
    String OPPO_MARKET_NAME = "com.heytap.market";
    /**
     * Storage permissions requested before a download, but only on devices below API 30 (R).
     */
    private final String[] mStore = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    protected int getLayoutId() {
        return R.layout.signin_web_activity;
    }

    @Override
    public void initView() {
        super.initView();
        context = this;
        // Reading the nested config can throw; any exception here is only printed, and setup
        // continues as if no login were required.
        try {
            // 0：无需登录，非0：需要登录，2：还需绑定手机
            int loginState = AppConfig2.appConfig != null ? AppConfig2.appConfig.getVip_config().getLogin_state() : 0;
            // Any nonzero state needs a logged-in user; after starting login the activity finishes
            // and returns, so the page is never loaded. Example: state 2 with a logged-out user
            // goes to login here, not to phone binding.
            if (loginState != 0 && !UserManager.ins().isLogin()) {
                LoginActivity.start(context, 10004);
                finish();
                return;
            }
            // Reached only by logged-in users or when the state is 0; state 2 with an empty mobile
            // number goes to phone binding instead.
            if (loginState == 2 && TextUtils.isEmpty(UserManager.ins().getMobile())) {
                BindPhoneActivity.start(context, false);
                finish();
                return;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        web_view = findViewById(R.id.web_view);
        pg_loading = findViewById(R.id.pg_loding);
        web_view.requestFocusFromTouch();
        setting(web_view.getSettings());
        web_view.setWebViewClient(new SignInWebViewClient());
        // The bridge is registered before loadUrl, so the first page already sees window.android.
        web_view.addJavascriptInterface(new SignInJsBridge(), "android");
        // Registered here and removed in onDestroy; it triggers a page reload on event 4097.
        EvtRunManager.Companion.startEvent(eventListener);
        UMUpLog.upLog(this, "vip_sign_in_browse", null);
        initShareUtils();
        // The dark status bar text is applied once and then recorded, so later launches skip this
        // call.
        if (!AppConfig2.isStatusBarStyleSet(this)) {
            StatusBarUtils.setDarkStatusBarText(this, true);
            AppConfig2.saveStatusBarStyle(this);
        }
        String web_url = getIntent().getStringExtra("web_url");
        webTitle = getIntent().getStringExtra("title");
        // A missing or empty URL finishes with a toast, but initView keeps running, so the title
        // check below still executes.
        if (!TextUtils.isEmpty(web_url)) {
            web_view.loadUrl(web_url);
        } else {
            finish();
            ToastUtil.showBottomToast("加载失败~~");
        }
        // A non-empty title shows the back button, and onKeyDown then lets Back close the activity
        // natively.
        if (!TextUtils.isEmpty(webTitle)) {
            findViewById(R.id.history_back).setVisibility(View.VISIBLE);
            findViewById(R.id.history_back).setOnClickListener(view -> {
                finish();
            });
        }
    }

    /**
     * Title extra from start; it is empty when config was not loaded at launch.
     */
    String webTitle;
    private CustomShareUtils shareUtils;

    private void initShareUtils() {
        // The share helper starts with empty text fields; the page picks the channel later through
        // doShare.
        shareUtils = new CustomShareUtils(this, "", "", "", AppConfig2.shareConfig);
        shareUtils.setShareListener(shareListener);
    }

    /**
     * Reports every share outcome to the page by calling shortMessage with a JSON object of
     * channel, result and message; failures also show a toast. The call is posted to the UI thread
     * because send ignores calls from other threads.
     */
    CustomShareUtils.ShareListener shareListener = new CustomShareUtils.ShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media, boolean result, String msg) {
            LogUtils.d(share_media + "--" + result + "--" + msg);
            try {
                if (!result) {
                    ToastUtil.showCenterToast("分享失败~");
                }
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("channel", share_media.toString());
                jsonObject.addProperty("result", result);
                jsonObject.addProperty("message", msg);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        send("javascript:shortMessage('" + jsonObject.toString() + "')");
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK, which needs it to deliver callbacks such as
        // shareListener after returning from another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (downloadService != null) {
                // The callback is cleared before unbinding, so progress from the service no longer
                // reaches send after destruction.
                downloadService.setDownloadCallBack(null);
                downloadService.unbindService(downloadService.getConnection());
                downloadService = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        EvtRunManager.Companion.delect(eventListener);
    }

    /**
     * Turns on JavaScript, DOM storage and database storage, and disables popups and zoom. File
     * URLs get no extra cross-file or universal access, every load bypasses the cache, and mixed
     * content is blocked on API 21 and above.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setting(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setSupportMultipleWindows(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false); // 不支持缩放
        settings.setBuiltInZoomControls(false);// 隐藏缩放按钮
        settings.setDisplayZoomControls(false);// 隐藏缩放按钮
        settings.setLoadsImagesAutomatically(true); // 支持自动加载图片
        settings.setBlockNetworkImage(false); // 网页图片加载
        settings.setBlockNetworkLoads(false);
        settings.setAllowContentAccess(true); // 支持ContentProvider访问
        settings.setAllowFileAccess(true); // 支持文件访问
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setDefaultFontSize(16); // 设置默认字体大小
        settings.setDefaultFixedFontSize(16); // 设置默认固定字体大小
        settings.setMinimumFontSize(8); // 设置流动字体样式最小字体大小
        settings.setMinimumLogicalFontSize(8); // 设置流动字体样式最小字体大小
        settings.setTextZoom(100);
        // With no cache, the reload triggered by eventListener always fetches the page again.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    /**
     * Does nothing for an empty URL. The title depends on type: 1 uses the popup title, anything
     * else the main vip title, and an empty title when config is not loaded.
     * FLAG_ACTIVITY_NEW_TASK allows starting from a non-activity context.
     */
    public static void start(Context context, String webUrl, int type) {
        if (TextUtils.isEmpty(webUrl)) return;
        try {
            Intent intent = new Intent(context, SignInWebActivity.class);
            intent.putExtra("web_url", webUrl);
            if (AppConfig2.appConfig == null) {
                // 设置未取到(冷启动的推送)时标题留空
                intent.putExtra("title", "");
            } else if (type == 1) {
                intent.putExtra("title", AppConfig2.appConfig.getVip_config().getPopup().getTitle());
            } else {
                intent.putExtra("title", AppConfig2.appConfig.getVip_config().getTitle());
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Methods the page calls through window.android; they may not run on the UI thread, which is
     * why UI work below is posted with runOnUiThread.
     */
    class SignInJsBridge {
        @JavascriptInterface
        public void goMain() {
            // Broadcasts event 21760 with zero arguments through EventManager before closing.
            EventManager.getInstance().sendEvent(21760, 0, 0, null);
            SignInWebActivity.this.finish();
        }

        @JavascriptInterface
        public void goBack() {
            if (!isFinishing()) {
                SignInWebActivity.this.finish();
            }
        }

        @JavascriptInterface
        public void jumpMarket(String packageName, String marketUrl) {
            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SignInWebActivity.this.showLoadingDialog();
                    }
                });
                Uri uri = Uri.parse(marketUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                if (OPPO_MARKET_NAME.equals(packageName) && Build.VERSION.SDK_INT < 29) {
                    intent.setPackage("com.oppo.market");
                } else {
                    intent.setPackage(packageName);
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                uploadTrack("oppo_store_redirection_number");
            }catch (Exception ex){
                ex.printStackTrace();
                runOnUiThread(SignInWebActivity.this::hideLoadingDialog);
            }
        }


        @JavascriptInterface
        public void track(String reportID) {
            try {
                uploadTrack(reportID);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void loadADVideo() {
            try {
                runOnUiThread(SignInWebActivity.this::loadJLADVideo);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @JavascriptInterface
        public void jumpWeChat(String wechatId) {
            try {
                ToastUtil.showBottomToast("公众号已复制到您的剪贴板");
                ClipboardUtil.copyText(context, wechatId);
                Intent intent = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                startActivity(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }


        @JavascriptInterface
        public void notLoggedIn() {
            LogUtils.d(TAG, "js--goLoggedIn");
            LoginActivity.start(context, 0);
            finish();
        }

        @JavascriptInterface
        public void logInAndBindPhone() {
            LogUtils.d(TAG, "js--goLoggedIn");
            if (UserManager.ins().isLogin()) {
                bindPhone();
            } else {
                LoginActivity.start(context, 0, true);
                finish();
            }
        }

        @JavascriptInterface
        public void bindPhone() {
            LogUtils.d(TAG, "js--bindPhone");
            BindPhoneActivity.start(context, false, 0, 2);
            finish();
        }

        @JavascriptInterface
        public boolean isUserLogin(boolean isCheckBindPhone) {
            if (isCheckBindPhone) {
                return UserManager.ins().isLogin() && !TextUtils.isEmpty(UserManager.ins().getMobile());
            } else {
                return UserManager.ins().isLogin();
            }
        }

        @JavascriptInterface
        public String getLoginDetail() {
            mPageStatus = true;
            H5Info signInInfo = new H5Info();
            if (ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME.startsWith("https")) {
                signInInfo.setBaseURL(ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME.replace("https:", ""));
            }else {
                signInInfo.setBaseURL(ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME.replace("http:", ""));
            }
            signInInfo.setDeviceName(HeaderUtils.getDevicename());
            signInInfo.setPhoneBrand(Build.BRAND);
            signInInfo.setDeviceos(Build.VERSION.RELEASE);
            signInInfo.setCarrierType(PhoneInfoUtil.getProvidersNameCode(AppConfig2.getContext()));
            signInInfo.setDeviceId(PhoneInfoUtil.getOneDeviceId(AppConfig2.getContext()));
            signInInfo.setBundleID(AppConfig2.getBundleId());
            signInInfo.setVersionName(DeviceUtil.getVersionName(AppConfig2.getContext()));
            // "100" is the fallback argument passed to getChannelName.
            signInInfo.setChid(DeviceUtil.getChannelName(AppConfig2.getContext(), "100"));
            signInInfo.setOs("1");
            signInInfo.setVersionCode(String.valueOf(DeviceUtil.getVersionCode(AppConfig2.getContext())));
            // Ncode and retime come from the same time value, and the page receives both.
            long time = AppConfig2.getRequestTime(AppConfig2.getContext());
            String nCode = SignRequestParams.initSign("SIGN_KEY_PLACEHOLDER", time);
            signInInfo.setNcode(nCode);
            signInInfo.setRetime(String.valueOf(time));
            if (UserManager.ins().isLogin()) {
                signInInfo.setToken(UserManager.ins().getToken());
                signInInfo.setMobile(UserManager.ins().getMobile());
                signInInfo.setUid(UserManager.ins().getUid());
            }
            String h5Information = gson.toJson(signInInfo);
            LogUtils.d(TAG, "js--getLoginDetail");
            return h5Information;
        }

        @JavascriptInterface
        public void closeTurnTable(){
            LogUtils.d(TAG, "js--closeTurnTable--activity");
            finish();
        }

        @JavascriptInterface
        public void openWebView(String chinese_url) {
            try {
                Type t = new TypeToken<HashMap<String, String>>() {
                }.getType();
                Map<String, String> jsonData = gson.fromJson(chinese_url, t);
                GeneralWebActivity.start(context, jsonData.get("title"), jsonData.get("url"));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @JavascriptInterface
        public void downLoadFile(String data) {
            try {
                Type t = new TypeToken<HashMap<String, String>>() {
                }.getType();
                Map<String, String> jsonData = gson.fromJson(data, t);
                String url = jsonData.get("url");
                String md5 = jsonData.get("md5");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    downloadFile(url, md5);
                } else runOnUiThread(() -> {
                    Dialog dialog = DialogUtils.toastDialogMain(context, true, "存储权限说明", "      " + AppConfig2.getResString(R.string.app_name) + "正在向您获取\"存储权限\",同意后将允许" + AppConfig2.getResString(R.string.app_name) + "下载的文件保存到本地。如果您拒绝此权限，将会影响本次下载");
                    PermissionUtil.requestPermission(context, mStore, new OnPermissionListener() {
                        @Override
                        public void onGranted() {
                            downloadFile(url, md5);
                            dialog.cancel();
                        }

                        @Override
                        public void onDenied() {
                            dialog.cancel();
                            ToastUtil.showBottomToast("下载时需要您打开存储权限！");
                            Utils.LocalIntent(context);
                        }
                    });
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @JavascriptInterface
        public void doShare(String shareChannel) {
            try {
                switch (shareChannel) {
                    case "WX":
                        shareUtils.shares(MySuperPlayerView.shareType.WX);
                        break;
                    case "QQ":
                        shareUtils.shares(MySuperPlayerView.shareType.QQ);
                        break;
                    case "COPY":
                        shareUtils.shares(MySuperPlayerView.shareType.FZ);
                        break;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @JavascriptInterface
        public void trackEvent(String eventId, String eventAttr) {
            try {
                Type t = new TypeToken<HashMap<String, String>>() {
                }.getType();
                Map<String, String> jsonData = gson.fromJson(eventAttr, t);
                UMUpLog.upLog(context, eventId, jsonData);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    private void downloadFile(final String url, final String md5) {
        try {
            if (!DownloadService.isDownload) {
                String filePath = StorageUtil.getDownloadDir(context).getPath() + url.substring(url.lastIndexOf("/"));
                File file = new File(filePath);
                if (!file.exists()) {
                    startDownload(url, filePath, md5);
                } else {
                    String newMD5 = FileUtils.getFileMD5ToString(filePath);
                    if (newMD5.equals(md5)) {
                        Utils.startInstallActivity(getApplicationContext(), file);
                    } else {
                        FileUtils.deleteFile(file);
                        startDownload(url, filePath, md5);
                    }
                }
            }
        } catch (Exception e) {
            ToastUtil.showBottomToast("文件下载出错~");
            e.printStackTrace();
        }

    }


    /**
     * The first call binds the service and passes the URL, directory, file name, full path and
     * MD5; downloading starts once the service connects. Later calls only call download() on the
     * existing service, so the arguments here are used only when binding.
     */
    private void startDownload(String url, String filePath, String md5) {
        if (downloadService == null) {
            SimpleServiceConnection connection = new SimpleServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) service;
                    downloadService = binder.getService();
                    // The service keeps this connection so onDestroy can unbind with
                    // getConnection().
                    downloadService.setConnection(this);
                    downloadService.setDownloadCallBack(new DownloadService.ProgressCallBack() {
                        @Override
                        public void onProgress(float progress) {
                            LogUtils.d("更新下载进度：" + progress);
                            // Progress reaches the page as a quoted string argument of
                            // progressBar.
                            send("javascript:progressBar('" + progress + "')");
                        }

                        @Override
                        public void onFinish(String path) {
                            LogUtils.d("更新下载进度：下载完成");
                        }

                        @Override
                        public void onError() {
                            LogUtils.d("更新下载进度：下载失败");
                        }
                    });
                    downloadService.download();
                }
            };
            // Example: filePath "/d/app.apk" gives directory "/d" and name "/app.apk", which keeps
            // its leading slash.
            DownloadService.bindService(context, url, filePath.substring(0, filePath.lastIndexOf("/")), filePath.substring(filePath.lastIndexOf("/")), filePath, md5, connection);
        } else {
            downloadService.download();
        }
    }


    /**
     * Swaps the loading indicator for the page when a load finishes. Main-frame errors hide the
     * indicator and clear mPageStatus, so Back closes the activity again; subresource errors are
     * ignored.
     */
    protected class SignInWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            pg_loading.setVisibility(View.GONE);
            web_view.setVisibility(View.VISIBLE);
            LogUtils.d(TAG, "WebViewClient-------------onPageFinished");
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (!request.isForMainFrame()) {
                return;
            }
            pg_loading.setVisibility(View.GONE);
            ToastUtil.showBottomToast("活动页网络异常，请稍候重试");
            mPageStatus = false;
            LogUtils.d(TAG, "WebViewClient-------------onReceivedError");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (TextUtils.isEmpty(url)){
                return true;
            }
            view.loadUrl(url);
            return false;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mPageStatus && TextUtils.isEmpty(webTitle)) {
                send("javascript:onClickLeft()");
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            hideLoadingDialog();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * js 代理
     */
    public void send(String script) {
        LogUtils.d("调用js方法--" + script);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            web_view.loadUrl(script);
        }
    }

    /**
     * Reports the id with an empty first argument; the callback returns false and ignores the
     * response.
     */
    public void uploadTrack(String reportID) {
        API_User.ins().uploadTrack("", reportID, new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String data, int code, String msg, int next, boolean isCache) {
                return false;
            }
        });
    }

    /**
     * On event 4097 it reloads the page and shows the loading indicator until onPageFinished;
     * other events are ignored.
     */
    private final EventListener eventListener = new EventListener() {
        @Override
        public void handleMessage(int what, int arg1, int arg2, Object obj) {
            if (what == 4097) {
                web_view.reload();
                web_view.setVisibility(View.GONE);
                pg_loading.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Every ad outcome hides the loading dialog. Only a fully watched ad (isLook true) calls the
     * page's adPlayOver; a timeout only hides the dialog, and an error also shows a toast.
     */
    private void loadJLADVideo() {
        showLoadingDialog();
        ADJLUserGetVideoUtils.ins().loadJLADVideo(SignInWebActivity.this, 37, null, new ADShowChanger() {
            @Override
            public void showError(String id) {
                hideLoadingDialog();
                ToastUtil.showBottomToast("广告加载失败");
                LogUtils.d(TAG, "广告：showError");
            }

            @Override
            public void timerOut() {
                hideLoadingDialog();
                LogUtils.d(TAG, "广告：timerOut");
            }

            @Override
            public void succeed(String channel, String id, boolean isLook) {
                hideLoadingDialog();
                if (isLook) {
                    send("javascript:adPlayOver()");
                    LogUtils.d(TAG, "广告：succeed");
                } else {
                    ToastUtil.showBottomToast("未观看完广告，奖励未发放");
                }
            }
        });
    }
}
