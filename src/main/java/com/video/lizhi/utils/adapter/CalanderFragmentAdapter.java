/*
 * Pages over the caller's fragment list, which every call reads live.
 */
package com.video.lizhi.utils.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages over a list of fragments that the caller owns and may refill before notifyDataSetChanged.
 */
public class CalanderFragmentAdapter extends FragmentPagerAdapter {
    protected final ArrayList<Fragment> fragments;

    public CalanderFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        // The id follows the fragment object, not the position, so a new fragment put in an old
        // slot gets a new id and is not taken for the one cached before.
        return fragments.get(position).hashCode();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Fragments no longer in the list report POSITION_NONE, so notifyDataSetChanged drops
        // their pages.
        return fragments.contains(object) ? POSITION_UNCHANGED : POSITION_NONE;
    }
}
