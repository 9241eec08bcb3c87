/*
 * The phone-binding screen. BaseActivity inflates activity_bind_phone and calls initView, which
 * wires the back arrow and both buttons to onClick. onClick sends the code request or the bind
 * request through API_User, with TAG as the request tag. On a successful bind it replaces the
 * stored user with the server's answer and closes.
 */
package com.video.lizhi.usercenter.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nextjoy.library.net.JsonResponseCallback;
import com.nextjoy.library.net.StringResponseCallback;
import com.video.lizhi.R;
import com.video.lizhi.server.api.API_User;
import com.video.lizhi.server.entry.User;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.logic.UserManager;

import org.json.JSONObject;

/**
 * Phone binding: 获取验证码 has the server text a code to the number, 绑定 sends the number with that code and keeps the
 * user the server answers, now with the number.
 */
public class BindPhoneActivity extends BaseActivity {
    private final String TAG = "BindPhoneActivity";
    private EditText et_phone;
    private EditText et_code;

    public static void start(Context context, boolean skip) {
        start(context, skip, 0, 0);
    }

    public static void start(Context context, boolean skip, int requestCode, int from) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        // NEW_TASK lets a caller start this screen from a Context that is not an Activity, such as
        // the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("绑定手机号");
        et_phone = findViewById(R.id.et_phone);
        et_code = findViewById(R.id.et_code);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_get_code).setOnClickListener(this);
        findViewById(R.id.tv_bind).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both fields are read on every click, the back arrow included, before the id picks the
        // branch.
        String phone = et_phone.getText().toString().trim();
        String code = et_code.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tv_get_code:
                // Only an empty number is refused here; its format is left to the server.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast("请输入手机号");
                    return;
                }
                API_User.ins().sendSmsCode(TAG, phone, new StringResponseCallback() {
                    @Override
                    public boolean onStringResponse(String data, int status, String msg, int next, boolean isCache) {
                        // Status 200 counts as sent; any other status shows the server's msg
                        // instead.
                        ToastUtil.showToast(status == 200 ? "验证码已发送" : msg);
                        return false;
                    }
                });
                break;
            case R.id.tv_bind:
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
                    // The number is checked first, so with both fields empty the toast asks for
                    // the number.
                    ToastUtil.showToast(TextUtils.isEmpty(phone) ? "请输入手机号" : "请输入验证码");
                    return;
                }
                // The dialog is not cancelable, so it stays until the callback below hides it, on
                // success and on failure alike.
                showLoadingDialog();
                API_User.ins().bindPhone(TAG, phone, code, new JsonResponseCallback() {
                    @Override
                    public boolean onJsonResponse(JSONObject response, int errno, String errMsg, int page, boolean isCache) {
                        hideLoadingDialog();
                        // A non-null response is the only success test; errno is not consulted.
                        // The saved user comes from User.formatUser applied to the response's JSON
                        // text, and finish runs only after that user is stored.
                        if (response != null) {
                            UserManager.ins().saveUserInfo(User.formatUser(response.toString()));
                            ToastUtil.showToast("绑定成功");
                            finish();
                        } else {
                            ToastUtil.showToast(errMsg);
                        }
                        return false;
                    }
                });
                break;
            default:
                // Any other id, such as iv_back, goes to BaseActivity, which finishes the screen
                // on the back arrow.
                super.onClick(v);
        }
    }
}
