/*
 * Backs a ViewPager with a list of fragments given by the caller; each page is the fragment at the
 * same index.
 */
package com.talrivel.saas.exam.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * Pages of question fragments (exam, analysis, course exercise).
 */
public class QuestionPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Kept by reference, so the count follows the caller's list; pages are read by index and never
     * created here.
     */
    private ArrayList<Fragment> fragments;

    public QuestionPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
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
