package com.video.lizhi.future.user.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.video.lizhi.AppConfig2;
import com.video.lizhi.R;
import com.video.lizhi.utils.BaseActivity;

import java.io.File;

/**
 * My downloads: the videos saved under AppConfig2.VIDEO_DIR.
 */
public class DownloadTestActivity extends BaseActivity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, DownloadTestActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_download_test;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("我的下载");
        findViewById(R.id.iv_back).setOnClickListener(this);
        StringBuilder names = new StringBuilder();
        String[] files = new File(AppConfig2.VIDEO_DIR).list();
        if (files != null) {
            for (String name : files) {
                names.append(name).append('\n');
            }
        }
        ((TextView) findViewById(R.id.tv_list)).setText(names.length() == 0 ? "暂无下载" : names.toString().trim());
    }
}
