/*
 * A home tab with no list content: bindList only lays the empty-state view over the list.
 */
package com.video.lizhi.future.video.fragment;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 直播: the live channels tab, showing its empty state "暂无直播".
 */
public class TVLiveFragment extends HomeListFragment {

    public static TVLiveFragment newInstance(String name) {
        return withName(new TVLiveFragment(), name);
    }

    @Override
    protected void bindList(RecyclerView list) {
        showEmpty(list, "暂无直播");
    }
}
