package com.video.lizhi.future.video.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nextjoy.library.base.BaseFragment;
import com.nextjoy.library.widget.StatusView;
import com.video.lizhi.R;

/**
 * 直播: the live channels tab; the stand-in serves no live channel, so it shows its empty state.
 */
public class TVLiveFragment extends BaseFragment {

    public static TVLiveFragment newInstance(String name) {
        TVLiveFragment fragment = new TVLiveFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_home_list, container, false);
        ((TextView) root.findViewById(R.id.tv_list_title)).setText(getArguments().getString("name"));
        StatusView statusView = new StatusView(getActivity(), root.findViewById(R.id.rv_list));
        statusView.setEmptyText("暂无直播");
        statusView.showEmpty();
        return root;
    }
}
