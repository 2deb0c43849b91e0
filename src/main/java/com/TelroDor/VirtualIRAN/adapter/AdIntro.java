/*
 * Serves a pager the fragments kept in a list: position n returns the n-th one passed to
 * addFragment, and the count is the list's size. addFragment does not notify the pager of the
 * change.
 */
package com.TelroDor.VirtualIRAN.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The intro's pages, in the order they are added.
 */
public class AdIntro extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();

    public AdIntro(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
