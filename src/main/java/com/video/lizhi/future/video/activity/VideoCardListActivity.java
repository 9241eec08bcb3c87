/*
 * Sets up a two-column grid over the shared items list, with a status view starting in its loading
 * state. A subclass starts its request in initData and passes listCallback, which appends the
 * parsed cards, redraws, and switches to content, empty or error. Because items is only ever
 * appended to, a second reply adds to the cards already shown.
 */
package com.video.lizhi.future.video.activity;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nextjoy.library.net.StringResponseCallback;
import com.nextjoy.library.widget.StatusView;
import com.video.lizhi.R;
import com.video.lizhi.future.video.adapter.VideoRootThreeItemAdapter;
import com.video.lizhi.server.entry.TVThmeListBean;
import com.video.lizhi.server.entry.VideoThmeStyleModel;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.GsonUtils;

import java.util.ArrayList;

/**
 * A titled grid of video cards that the subclass's request fills through listCallback.
 */
public abstract class VideoCardListActivity extends BaseActivity {
    /**
     * Shared with the adapter by reference, so it is filled in place and never replaced.
     */
    protected final ArrayList<VideoThmeStyleModel> items = new ArrayList<>();
    protected StatusView statusView;
    private RecyclerView.Adapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_list;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_list_title)).setText(getIntent().getStringExtra("title"));
        RecyclerView list = findViewById(R.id.rv_list);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter receives the title and this class's simple name, for example
        // AllVideoActivity.
        adapter = new VideoRootThreeItemAdapter(this, items, getIntent().getStringExtra("title"), getClass().getSimpleName());
        list.setAdapter(adapter);
        statusView = new StatusView(this, list);
        statusView.showLoading();
    }

    protected final StringResponseCallback listCallback = new StringResponseCallback() {
        @Override
        public boolean onStringResponse(String json, int code, String msg, int type, boolean isCache) {
            // An empty body or any code other than 200 shows the error state and adds no cards.
            if (TextUtils.isEmpty(json) || code != 200) {
                statusView.showError();
                return false;
            }
            items.addAll(GsonUtils.json2Bean(json, TVThmeListBean.class).getList());
            adapter.notifyDataSetChanged();
            // A successful reply with no cards, and nothing shown before, leads to the empty
            // state.
            if (items.isEmpty()) {
                statusView.showEmpty();
            } else {
                statusView.showContent();
            }
            return false;
        }
    };
}
