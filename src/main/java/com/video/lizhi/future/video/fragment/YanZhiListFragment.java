/*
 * A home tab that sets up a two-column grid with a YanZhiListAdapter over a newly made empty list,
 * then covers the grid with the empty-state view. The factory's source argument is stored as the
 * name shown in the tab title.
 */
package com.video.lizhi.future.video.fragment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.video.lizhi.future.video.adapter.YanZhiListAdapter;
import com.video.lizhi.server.entry.NineShowBean;

import java.util.ArrayList;

/**
 * 颜值: the live-show hosts grid in two columns, showing its empty state "暂无主播".
 */
public class YanZhiListFragment extends HomeListFragment {

    public static YanZhiListFragment newInstance(String source) {
        return withName(new YanZhiListFragment(), source);
    }

    @Override
    protected void bindList(RecyclerView list) {
        list.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        list.setAdapter(new YanZhiListAdapter(getActivity(), new ArrayList<NineShowBean.DataBean.HotBean>()));
        showEmpty(list, "暂无主播");
    }
}
