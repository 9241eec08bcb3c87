/*
 * The base class for screens. onCreate calls onBeforeSetContentLayout first. When getLayoutId is
 * non-zero it then calls setContentView, initView and initData, so subclasses find their views
 * inflated in both hooks.
 */
package com.video.lizhi.utils;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import com.video.lizhi.R;

/**
 * Base screen: sets the layout getLayoutId() names, then runs initView() and initData().
 */
public class BaseActivity extends FragmentActivity implements View.OnClickListener {
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onBeforeSetContentLayout();
        // A subclass returning 0 gets no layout and neither init hook.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            initView();
            initData();
        }
    }

    protected int getLayoutId() {
        return 0;
    }

    protected void onBeforeSetContentLayout() {
    }

    public void initView() {
    }

    public void initData() {
    }

    /** Back arrow: closes the screen. */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    public void setSwipeBackEnable(boolean enable) {
    }

    public void showLoadingDialog() {
        // Built once and reused. It is not cancelable, so Back does not dismiss it; only
        // hideLoadingDialog does.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(new ProgressBar(this));
            loadingDialog.setCancelable(false);
        }
        // A finishing activity gets no new dialog window.
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        // Does nothing when the dialog was never built or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
