package com.video.lizhi.future.search;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.video.lizhi.R;
import com.video.lizhi.utils.BaseActivity;

/**
 * 搜索: opens with the home search hint in the box; the stand-in serves no search.
 */
public class SearchActivity extends BaseActivity {

    public static void statrt(Activity activity, String hint) {
        activity.startActivity(new Intent(activity, SearchActivity.class).putExtra("hint", hint));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        ((EditText) findViewById(R.id.et_search)).setHint(getIntent().getStringExtra("hint"));
    }
}
