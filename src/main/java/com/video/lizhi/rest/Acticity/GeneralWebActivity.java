/*
 * Loads a URL from the intent into a com.tencent.smtt WebView with JavaScript and DOM storage
 * turned on. start refuses an empty URL, and initView finishes at once if one still arrives empty.
 * A default WebViewClient keeps link navigation inside the view. Both the back icon and the system
 * back go through onBackPressed, which walks back through the web history before leaving.
 * onDestroy releases the WebView before the activity is torn down.
 */
package com.video.lizhi.rest.Acticity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.video.lizhi.R;
import com.video.lizhi.utils.BaseActivity;

/**
 * A web page with a title bar; links open in the same view and back steps back through them.
 */
public class GeneralWebActivity extends BaseActivity {
    protected WebView web_view;

    public static void start(Context context, String title, String url) {
        if (TextUtils.isEmpty(url)) return;
        Intent intent = new Intent(context, GeneralWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        // NEW_TASK lets callers start this screen from a non-activity context such as the
        // application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.general_web_activity;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        String url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_back).setOnClickListener(this);
        web_view = findViewById(R.id.web_view);
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.getSettings().setDomStorageEnabled(true);
        web_view.setWebViewClient(new WebViewClient());
        web_view.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // web_view stays null when initView finished early, so back then simply closes the
        // activity.
        if (web_view != null && web_view.canGoBack()) {
            web_view.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (web_view != null) {
            web_view.destroy();
        }
        super.onDestroy();
    }
}
