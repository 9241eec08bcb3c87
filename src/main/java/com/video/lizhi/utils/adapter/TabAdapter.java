/*
 * Builds a pager's content by appending: addFragment adds the page and its title at matching
 * indices, so getPageTitle(i) names page i.
 */
package com.video.lizhi.utils.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager pages with their tab titles, in the order they are added.
 */
public class TabAdapter extends CalanderFragmentAdapter {
    private final List<String> titles = new ArrayList<>();

    public TabAdapter(FragmentManager fm) {
        super(fm, new ArrayList<Fragment>());
    }

    public void addFragment(Fragment fragment, String title) {
        // The pager sees new pages only after notifyDataSetChanged.
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
