/*
 * Three start overloads lead into one that puts only the bindPhone flag into the intent. A tap on
 * QQ or WeChat runs the platform authorization through UMLoginUtil, and its listener passes the
 * avatar and uid to thirdLogin. The server's answer then decides whether the user is stored and
 * the screen closes, or a failure toast is shown.
 */
package com.video.lizhi.future.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.nextjoy.library.event.dispatch.EventManager;
import com.nextjoy.library.net.JsonResponseCallback;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.video.lizhi.GameVideoApplication;
import com.video.lizhi.R;
import com.video.lizhi.server.api.API_User;
import com.video.lizhi.server.entry.User;
import com.video.lizhi.usercenter.activity.BindPhoneActivity;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.logic.UserManager;
import com.video.lizhi.utils.umeng.UMLoginUtil;

import org.json.JSONObject;

import java.util.Map;

/**
 * Sign-in with QQ or WeChat: the platform's uid and avatar log in through the server, the user is saved and event
 * 4097 tells the screens. With bindPhone the phone binding follows.
 */
public class LoginActivity extends BaseActivity {
    private final String TAG = "LoginActivity";

    public static void start(Context context) {
        // Defaults are request code 0 and no phone binding.
        start(context, 0);
    }

    /**
     * @param requestCode where the login was asked for (10000 home, 10004 sign-in page); no screen reads it back
     */
    public static void start(Context context, int requestCode) {
        start(context, requestCode, false);
    }

    public static void start(Context context, int requestCode, boolean bindPhone) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("bindPhone", bindPhone);
        if (!(context instanceof Activity)) {
            // A context that is not an activity, such as the application, can only start an
            // activity in a new task, hence the flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        // A tap on back reaches BaseActivity's onClick through the default branch below.
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_login_qq).setOnClickListener(this);
        findViewById(R.id.tv_login_wx).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_qq:
                new UMLoginUtil(this).login(SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.tv_login_wx:
                new UMLoginUtil(this).login(SHARE_MEDIA.WEIXIN, authListener);
                break;
            default:
                super.onClick(v);
        }
    }

    private final UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Any platform other than QQ is sent as "wechat"; a missing iconurl or uid key arrives
            // as null.
            thirdLogin(data.get("iconurl"), platform == SHARE_MEDIA.QQ ? "qq" : "wechat", data.get("uid"));
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtil.showToast("登录失败：授权失败");
        }

        // Cancelling shows no message, unlike a failed authorization.
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }
    };

    private void thirdLogin(String avatar, String platform, String uid) {
        // The dialog is hidden at the top of the callback, so it closes on success and failure
        // alike.
        showLoadingDialog();
        API_User.ins().thirdLogin(TAG, avatar, uid, platform, new JsonResponseCallback() {
            @Override
            public boolean onJsonResponse(JSONObject response, int errno, String errMsg, int page, boolean isCache) {
                hideLoadingDialog();
                // Success depends only on a non-null response; otherwise errMsg is shown in the
                // toast.
                if (response != null) {
                    // Saved first because addAlias reads the uid from UserManager, and screens
                    // notified by event 4097 can then find the new user there.
                    UserManager.ins().saveUserInfo(User.formatUser(response.toString()));
                    EventManager.getInstance().sendEvent(4097, 0, 0, null);
                    GameVideoApplication.addAlias();
                    if (getIntent().getBooleanExtra("bindPhone", false)) {
                        // The binding screen starts before finish, so it takes the login screen's
                        // place on the stack.
                        BindPhoneActivity.start(LoginActivity.this, false);
                    }
                    finish();
                } else {
                    ToastUtil.showToast("登录失败：" + errMsg);
                }
                return false;
            }
        });
    }
}
