/*
 * start puts the live id, title, url and position into the Intent, but this screen reads only
 * live_id, which it shows after 直播 in the list title of the shared list layout.
 */
package com.video.lizhi.future.video.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.video.lizhi.R;
import com.video.lizhi.utils.BaseActivity;

/**
 * 直播: shows the name of the live channel it is handed.
 */
public class TVLiveActivity extends BaseActivity {
    // Callers use the Kotlin-style TVLiveActivity.Companion.start(...)
    public static final Companion Companion = new Companion();

    /**
     * A stateless nested class whose only instance lives in the static field above. It only builds
     * and starts the Intent.
     */
    public static class Companion {
        public void start(Context context, String liveId, String title, String url, int position) {
            context.startActivity(new Intent(context, TVLiveActivity.class).putExtra("live_id", liveId)
                    .putExtra("title", title).putExtra("url", url).putExtra("position", position));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_list;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_list_title)).setText("直播 " + getIntent().getStringExtra("live_id"));
    }
}
