/*
 * Base for the home tab pages. Each subclass is made through withName, which stores the tab name
 * under the "name" argument. onCreateView inflates activity_home_list, writes that name into the
 * title and hands the list view to the subclass's bindList, which sets up layout, adapter and
 * data. showEmpty lays a StatusView over the list with the given text, for tabs that have nothing
 * to show.
 */
package com.video.lizhi.future.video.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.nextjoy.library.base.BaseFragment;
import com.nextjoy.library.widget.StatusView;
import com.video.lizhi.R;

/**
 * A home tab page: the "name" argument over a list that the subclass fills in bindList.
 */
public abstract class HomeListFragment extends BaseFragment {

    /**
     * Returns the same fragment it was given, so a factory can return the call directly.
     */
    static <T extends HomeListFragment> T withName(T fragment, String name) {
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
        bindList(root.findViewById(R.id.rv_list));
        return root;
    }

    protected abstract void bindList(RecyclerView list);

    protected void showEmpty(RecyclerView list, String text) {
        StatusView statusView = new StatusView(getActivity(), list);
        statusView.setEmptyText(text);
        statusView.showEmpty();
    }
}
