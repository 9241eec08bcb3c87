package com.video.lizhi.future.video.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nextjoy.library.base.BaseFragment;
import com.nextjoy.library.net.StringResponseCallback;
import com.video.lizhi.R;
import com.video.lizhi.future.video.adapter.VideoRootThreeItemAdapter;
import com.video.lizhi.server.api.API_GameVideo;
import com.video.lizhi.server.entry.TVThmeListBean;
import com.video.lizhi.server.entry.VideoThmeStyleModel;
import com.video.lizhi.utils.GsonUtils;

import java.util.ArrayList;

/**
 * 刷一刷: the latest videos from the stand-in.
 */
public class MovieListFragment extends BaseFragment {
    private final ArrayList<VideoThmeStyleModel> items = new ArrayList<>();

    public static MovieListFragment newInstance(String name, int position) {
        MovieListFragment fragment = new MovieListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_home_list, container, false);
        ((TextView) root.findViewById(R.id.tv_list_title)).setText(getArguments().getString("name"));
        RecyclerView list = root.findViewById(R.id.rv_list);
        list.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        RecyclerView.Adapter adapter = new VideoRootThreeItemAdapter(getActivity(), items, getArguments().getString("name"), "刷一刷");
        list.setAdapter(adapter);
        API_GameVideo.ins().getGameList("MovieListFragment", "", "", new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String json, int code, String msg, int type, boolean isCache) {
                if (TextUtils.isEmpty(json) || code != 200 || getActivity() == null) return false;
                items.addAll(GsonUtils.json2Bean(json, TVThmeListBean.class).getList());
                adapter.notifyDataSetChanged();
                return false;
            }
        });
        return root;
    }
}
