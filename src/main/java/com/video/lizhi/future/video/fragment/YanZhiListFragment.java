package com.video.lizhi.future.video.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nextjoy.library.base.BaseFragment;
import com.nextjoy.library.widget.StatusView;
import com.video.lizhi.R;
import com.video.lizhi.future.video.adapter.YanZhiListAdapter;
import com.video.lizhi.server.entry.NineShowBean;

import java.util.ArrayList;

/**
 * 颜值: the live-show hosts grid; the stand-in serves no live-show hall, so it shows its empty state.
 */
public class YanZhiListFragment extends BaseFragment {

    public static YanZhiListFragment newInstance(String source) {
        YanZhiListFragment fragment = new YanZhiListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_home_list, container, false);
        ((TextView) root.findViewById(R.id.tv_list_title)).setText(getArguments().getString("source"));
        RecyclerView list = root.findViewById(R.id.rv_list);
        list.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        list.setAdapter(new YanZhiListAdapter(getActivity(), new ArrayList<NineShowBean.DataBean.HotBean>()));
        StatusView statusView = new StatusView(getActivity(), list);
        statusView.setEmptyText("暂无主播");
        statusView.showEmpty();
        return root;
    }
}
