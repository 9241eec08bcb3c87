package com.video.lizhi.usercenter.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.video.lizhi.R;
import com.video.lizhi.utils.BaseActivity;

/**
 * Phone binding. The server has no binding call, so the screen only tells the user.
 */
public class BindPhoneActivity extends BaseActivity {

    public static void start(Context context, boolean skip) {
        start(context, skip, 0, 0);
    }

    public static void start(Context context, boolean skip, int requestCode, int from) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_download_test;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("绑定手机号");
        ((TextView) findViewById(R.id.tv_list)).setText("暂不支持绑定手机号");
        findViewById(R.id.iv_back).setOnClickListener(this);
    }
}
