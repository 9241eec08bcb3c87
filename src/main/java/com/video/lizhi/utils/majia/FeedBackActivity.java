/*
 * Opens the feedback screen. startView puts a news id and a play number into the intent, and
 * onCreate reads both back and hands them to the FeedbackFragment placed in the layout.
 */
package com.video.lizhi.utils.majia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.video.lizhi.R;
import com.video.lizhi.utils.BaseActivity;

public class FeedBackActivity extends BaseActivity {
    public static void startView(Context context, String newsid, String playnumber) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        intent.putExtra("newsid", newsid);
        intent.putExtra("playnumber", playnumber);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_backnew);
        // The fragment is looked up only after setContentView, since the layout holds it.
        FeedbackFragment feedbackFragment = (FeedbackFragment) getSupportFragmentManager().findFragmentById(R.id.feedBack);
        feedbackFragment.setdata(getIntent().getStringExtra("newsid"),getIntent().getStringExtra("playnumber"));
    }
}
