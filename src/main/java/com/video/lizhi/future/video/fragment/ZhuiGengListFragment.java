/*
 * Shows one weekday of the follow-up calendar as a vertical list of titles. The owner calls
 * setData with that day's videos before the view is created. onCreateView then shows tv_empty only
 * when the list is empty, and binds a VideoTitleAdapter with open set so that each title opens its
 * detail page.
 */
package com.video.lizhi.future.video.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.video.lizhi.R;
import com.video.lizhi.future.video.adapter.VideoTitleAdapter;
import com.video.lizhi.server.entry.VideoModel;

import java.util.ArrayList;

/**
 * One weekday's page of the follow-up calendar: the shows updated that day, or an empty note.
 */
public class ZhuiGengListFragment extends Fragment {
    /**
     * Starts empty, so a page created without setData shows the empty note instead of failing on a
     * null list.
     */
    private ArrayList<VideoModel> list = new ArrayList<>();

    public void setData(int index, ArrayList<VideoModel> list, String week) {
        // A null list is ignored and the previous one is kept; the adapter is built over whichever
        // list is held when onCreateView runs.
        if (list != null) {
            this.list = list;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_zhuigeng_list, container, false);
        rootView.findViewById(R.id.tv_empty).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView rv_list = rootView.findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_list.setAdapter(new VideoTitleAdapter(list, true));
        return rootView;
    }
}
