/*
 * The settings screen, wired through BaseActivity: getLayoutId supplies activity_setting, and
 * initView sets the title and makes this activity the click listener for back, permission,
 * feedback and log-out. onClick dispatches on view id. The back icon has no case of its own and
 * falls through to BaseActivity's handler.
 */
package com.video.lizhi.information;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.nextjoy.library.event.dispatch.EventManager;
import com.video.lizhi.R;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.logic.UserManager;
import com.video.lizhi.utils.majia.FeedBackActivity;
import com.video.lizhi.utils.views.dialog.SettingDialog;

/**
 * Settings: the app's permissions, feedback, and log-out (event 4371, which MainActivity carries out).
 */
public class SettingActivity extends BaseActivity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("设置");
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.rl_permission).setOnClickListener(this);
        findViewById(R.id.rl_feedback).setOnClickListener(this);
        View logout = findViewById(R.id.tv_logout);
        // Log-out is offered only when UserManager reports a logged-in user at creation; the check
        // is not repeated while the screen stays open.
        logout.setVisibility(UserManager.ins().isLogin() ? View.VISIBLE : View.GONE);
        logout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_permission:
                new SettingDialog(this);
                break;
            case R.id.rl_feedback:
                FeedBackActivity.startView(this, "", "");
                break;
            case R.id.tv_logout:
                // The screen closes right after sending, so it never waits on the log-out result.
                EventManager.getInstance().sendEvent(4371, 0, 0, null);
                finish();
                break;
            default:
                super.onClick(v);
        }
    }
}
