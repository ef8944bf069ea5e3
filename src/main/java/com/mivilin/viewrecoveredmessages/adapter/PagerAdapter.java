/*
 * Supplies the status tabs to a ViewPager: position 0 gets a new StatusImageFragment and position
 * 1 a StatusVideoFragment. The tab count comes from the caller rather than from the switch, and
 * any position above 1 yields null, so a fragment exists for every tab only when the count is at
 * most two.
 */
package com.mivilin.viewrecoveredmessages.adapter;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mivilin.viewrecoveredmessages.fragment.StatusImageFragment;
import com.mivilin.viewrecoveredmessages.fragment.StatusVideoFragment;

public class PagerAdapter extends FragmentPagerAdapter {
    
    public int mNumOfTabs;
    public Activity activity;
    
    public PagerAdapter(FragmentManager fm, int NumOfTabs, Activity activity) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
        this.activity=activity;
        
    }
    
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new StatusImageFragment();
            case 1:
                return new StatusVideoFragment();
            default:
                return null;
        }
    }
    
    
    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
