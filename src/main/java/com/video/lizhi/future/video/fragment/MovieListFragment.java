/*
 * Fills a two-column grid with video cards loaded from API_GameVideo.getGameList. bindList
 * attaches a VideoRootThreeItemAdapter over this fragment's own items list before the request goes
 * out, so the grid stays empty until a response arrives. The callback then replaces the list
 * contents and notifies the adapter. Taps carry the tab name as the column and 刷一刷 as the source.
 */
package com.video.lizhi.future.video.fragment;

import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nextjoy.library.net.StringResponseCallback;
import com.video.lizhi.future.video.adapter.VideoRootThreeItemAdapter;
import com.video.lizhi.server.api.API_GameVideo;
import com.video.lizhi.server.entry.TVThmeListBean;
import com.video.lizhi.server.entry.VideoThmeStyleModel;
import com.video.lizhi.utils.GsonUtils;

import java.util.ArrayList;

/**
 * 刷一刷: the latest videos from the server.
 */
public class MovieListFragment extends HomeListFragment {
    private final ArrayList<VideoThmeStyleModel> items = new ArrayList<>();

    public static MovieListFragment newInstance(String name, int position) {
        return withName(new MovieListFragment(), name);
    }

    @Override
    protected void bindList(RecyclerView list) {
        list.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        RecyclerView.Adapter adapter = new VideoRootThreeItemAdapter(getActivity(), items, getArguments().getString("name"), "刷一刷");
        list.setAdapter(adapter);
        API_GameVideo.ins().getGameList("MovieListFragment", "", "", new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String json, int code, String msg, int type, boolean isCache) {
                // An empty body, a code other than 200, or a fragment already detached from its
                // activity leaves the current items as they are.
                if (TextUtils.isEmpty(json) || code != 200 || getActivity() == null) return false;
                // Clearing first makes each accepted response replace the grid rather than add to
                // it.
                items.clear();
                items.addAll(GsonUtils.json2Bean(json, TVThmeListBean.class).getList());
                adapter.notifyDataSetChanged();
                return false;
            }
        });
    }
}
