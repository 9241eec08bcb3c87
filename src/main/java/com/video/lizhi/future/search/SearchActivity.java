/*
 * Reuses VideoCardListActivity's list, status view and callback. initView connects the keyboard
 * action and the search button to search. search empties the list, shows loading and asks the
 * server for page 1 of the filter list with the keyword.
 */
package com.video.lizhi.future.search;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.video.lizhi.R;
import com.video.lizhi.future.video.activity.VideoCardListActivity;
import com.video.lizhi.server.api.API_GameVideo;

import java.util.HashMap;

/**
 * 搜索: opens with the home search hint in the box; the typed word, or the hint when the box is empty, is looked up
 * among the video names and the matches are listed.
 */
public class SearchActivity extends VideoCardListActivity {
    private EditText et_search;

    public static void statrt(Activity activity, String hint) {
        activity.startActivity(new Intent(activity, SearchActivity.class).putExtra("hint", hint).putExtra("title", "搜索"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        super.initView();
        // Shows the empty content at once, since nothing is requested until the first search.
        statusView.showContent();
        et_search = findViewById(R.id.et_search);
        et_search.setHint(getIntent().getStringExtra("hint"));
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            search();
            // Any editor action starts a search, and returning true stops the keyboard's default
            // action from running.
            return true;
        });
        findViewById(R.id.tv_search).setOnClickListener(v -> search());
    }

    private void search() {
        HashMap<String, String> params = new HashMap<>();
        // An empty box falls back to the hint; if the hint extra is missing, the keyword is null.
        params.put("keyword", TextUtils.isEmpty(et_search.getText()) ? getIntent().getStringExtra("hint") : et_search.getText().toString());
        // Old results are removed and the adapter is told before the request, so they don't show
        // during loading.
        items.clear();
        ((RecyclerView) findViewById(R.id.rv_list)).getAdapter().notifyDataSetChanged();
        statusView.showLoading();
        API_GameVideo.ins().getFilterTVList("SearchActivity", params, 1, listCallback);
    }
}
