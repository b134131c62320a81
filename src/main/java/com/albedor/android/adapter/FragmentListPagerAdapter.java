/*
 * Feeds a view pager from a list of fragments that grows through addFragments. The list is created
 * on the first add, and until then the pager sees no pages.
 */
package com.albedor.android.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class FragmentListPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    private List<Fragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero pages.
        return fragments != null && fragments.size() > 0 ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments != null && fragments.size() > 0 ? fragments.get(position) : null;
    }

    /**
     * Appends to the pages already held instead of replacing them, then tells the pager to re-read
     * its count. A null argument makes addAll throw.
     */
    public void addFragments(List<Fragment> fragments) {
        if (null == this.fragments) {
            this.fragments = new ArrayList<>();
        }
        this.fragments.addAll(fragments);
        notifyDataSetChanged();
    }
}
