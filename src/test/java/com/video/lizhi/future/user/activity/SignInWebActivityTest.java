/*
 * Tests the web screen's JavaScript bridge, which is registered as "android" on the platform
 * WebView. Its methods are invoked by reflection rather than from page script. setUp starts the
 * local backend, logs out, and fetches the settings and then the app-lock data to fill
 * AppConfig2.appConfig and AppConfig2.signInUrl. It waits for both nested callbacks and then opens
 * the page. Each test calls one bridge method and checks what follows from it: a login redirect,
 * phone binding with a texted code, a share toast, a rewarded-ad failure, or an APK download
 * through DownloadService.
 */
package com.video.lizhi.future.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nextjoy.library.net.JsonResponseCallback;
import com.nextjoy.library.net.StringResponseCallback;
import com.nextjoy.library.util.StorageUtil;
import com.tencent.smtt.sdk.WebView;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.R;
import com.video.lizhi.Wait;
import com.video.lizhi.backend.BackendServer;
import com.video.lizhi.future.login.LoginActivity;
import com.video.lizhi.server.api.API_Stting;
import com.video.lizhi.server.api.API_User;
import com.video.lizhi.server.entry.APPInit_Info;
import com.video.lizhi.server.entry.DisparkInfo;
import com.video.lizhi.usercenter.activity.BindPhoneActivity;
import com.video.lizhi.utils.dowload.service.DownloadService;
import com.video.lizhi.utils.logic.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class SignInWebActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private SignInWebActivity activity;
    private android.webkit.WebView page;
    /**
     * Set only inside the second callback, so once Wait.until sees it true, both config fields
     * have been filled.
     */
    private boolean done;

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        UserManager.ins().saveUserInfo(null);
        API_User.ins().getSettingApi("", new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String data, int code, String msg, int next, boolean isCache) {
                AppConfig2.appConfig = new Gson().fromJson(data, DisparkInfo.class);
                // The app-lock request is sent from inside the settings callback, so it always
                // runs after appConfig has been assigned.
                API_Stting.ins().applock("", new JsonResponseCallback() {
                    @Override
                    public boolean onJsonResponse(org.json.JSONObject data, int code, String msg, int next, boolean isCache) {
                        AppConfig2.signInUrl = new Gson().fromJson(data.toString(), APPInit_Info.class).getSign_table_url();
                        done = true;
                        return false;
                    }
                });
                return false;
            }
        });
        Wait.until(() -> done);
        openPage();
    }

    private void openPage() {
        // start() only issues startActivity on the application. Robolectric records the intent
        // without creating the activity, so the intent is read back and built by hand.
        SignInWebActivity.start(app, AppConfig2.signInUrl, 2);
        Intent intent = shadowOf(app).getNextStartedActivity();
        activity = Robolectric.buildActivity(SignInWebActivity.class, intent).setup().get();
        // The layout's web_view is the SDK wrapper; getView gives the platform WebView underneath,
        // which is what the shadow records loaded URLs and JavaScript interfaces on.
        page = (android.webkit.WebView) ((WebView) activity.findViewById(R.id.web_view)).getView();
    }

    /**
     * Invokes the first public method of the bridge whose name matches. Overloads are not told
     * apart, args must fit that method's parameters or invoke throws, and an unknown name ends in
     * NoSuchMethodException.
     */
    private Object call(String name, Object... args) throws Exception {
        Object bridge = shadowOf(page).getJavascriptInterface("android");
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(name)) {
                return m.invoke(bridge, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    @Test
    public void loadsTheStandInsPageWhichCallsTheBridge() throws Exception {
        assertEquals(AppConfig2.signInUrl, shadowOf(page).getLastLoadedUrl());
        // the page that reaches the bridge loads no plain http part into an https page
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.getSettings().getMixedContentMode());
        // Fetches the page from the backend directly to confirm the served HTML itself calls the
        // bridge.
        try (InputStream in = new URL(AppConfig2.signInUrl).openStream()) {
            // The "\\A" delimiter makes the whole stream a single token, so next() returns the
            // full document.
            String html = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            assertTrue(html.contains("android.getLoginDetail()"));
        }
        // The bridge answers with a JSON string, which is checked here for "os" set to "1".
        assertTrue(((String) call("getLoginDetail")).contains("\"os\":\"1\""));
    }

    @Test
    public void aLoggedOutCallOpensLogin() throws Exception {
        call("notLoggedIn");
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Besides opening login, the call finishes the web screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bindPhoneBindsEachSignedInUsersNumberWithTheTextedCode() throws Exception {
        // The flow runs once per login button, each with its own number, so the second pass checks
        // binding for a different signed-in user.
        for (int id : new int[]{R.id.tv_login_qq, R.id.tv_login_wx}) {
            String phone = id == R.id.tv_login_qq ? "13800000001" : "13800000002";
            // Logs out first so that the login click below signs in a fresh user.
            UserManager.ins().saveUserInfo(null);
            Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(id).performClick();
            Wait.until(() -> UserManager.ins().isLogin());
            // Reopens the page so that activity refers to the page for this user, which is where
            // the bind intent is recorded.
            openPage();
            call("bindPhone");
            BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
            EditText number = bind.findViewById(R.id.et_phone), code = bind.findViewById(R.id.et_code);
            bind.findViewById(R.id.tv_get_code).performClick();
            // With the number field still empty, asking for a code only shows a prompt toast.
            assertEquals("请输入手机号", toast());
            number.setText(phone);
            bind.findViewById(R.id.tv_get_code).performClick();
            // The backend keeps the code it sent for each number; this polls until a code exists
            // for this one.
            Wait.until(() -> BackendServer.smsCode(phone) != null);
            code.setText("wrong");
            bind.findViewById(R.id.tv_bind).performClick();
            Wait.until(() -> "验证码错误".equals(toast()));
            // A wrong code leaves the bind screen open.
            assertFalse(bind.isFinishing());
            code.setText(BackendServer.smsCode(phone));
            bind.findViewById(R.id.tv_bind).performClick();
            // The right code finishes the bind screen once the backend accepts it.
            Wait.until(bind::isFinishing);
            assertEquals(phone, UserManager.ins().getMobile());
            // isUserLogin takes one argument and returns a Boolean, which must be true after
            // binding.
            assertTrue((Boolean) call("isUserLogin", true));
        }
        // Leaves the app logged out for the tests that follow.
        UserManager.ins().saveUserInfo(null);
    }

    private String toast() {
        // Idles the main looper so that a toast posted there is shown before reading. The text
        // comes from the custom layout's R.id.toast view.
        ShadowLooper.idleMainLooper();
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast)).getText().toString();
    }

    @Test
    public void aShareCallReachesTheShareStandIn() throws Exception {
        call("doShare", "WX");
        assertEquals("分享失败~", toast());
    }

    @Test
    public void aRewardedAdCallEndsOnTheNoAdAnswer() throws Exception {
        call("loadADVideo");
        // The loading dialog is taken as the latest dialog right after the call; its hiding marks
        // the end of the ad attempt.
        Dialog loading = ShadowDialog.getLatestDialog();
        Wait.until(() -> !loading.isShowing());
        assertEquals("广告加载失败", toast());
    }

    @Test
    public void aDownloadCallFetchesTheApkThroughDownloadService() throws Exception {
        // The APK is served beside the sign-in page, so its URL is formed by replacing the page's
        // file name.
        String url = AppConfig2.signInUrl.replace("signin.html", "app.apk");
        File apk = new File(StorageUtil.getDownloadDir(app), "app.apk");
        Intent bind = new Intent(app, DownloadService.class).putExtra("url", url).putExtra("dir", apk.getParent())
                .putExtra("fileName", "/app.apk").putExtra("filePath", apk.getPath());
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        // Robolectric does not create services on bindService. The binder from a manually created
        // service is registered so that the bridge's bind reaches a real DownloadService.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), service.onBind(bind));
        call("downLoadFile", "{\"url\":\"" + url + "\",\"md5\":\"\"}");
        // Waits until the file has content and DownloadService.isDownload is false, that is, until
        // the download has ended.
        Wait.until(() -> apk.length() > 0 && !DownloadService.isDownload);
        assertEquals("stand-in apk", new String(java.nio.file.Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        // Once the file is saved, an ACTION_VIEW intent is started.
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
    }
}
