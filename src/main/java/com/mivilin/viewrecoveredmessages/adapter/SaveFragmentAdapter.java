package com.mivilin.viewrecoveredmessages.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mivilin.viewrecoveredmessages.fragment.GalleryImagesFragment;
import com.mivilin.viewrecoveredmessages.fragment.Save_Image_Fragment;
import com.mivilin.viewrecoveredmessages.fragment.Save_Video_Fragment;

/**
 * The gallery's tabs: downloaded images, downloaded videos and WhatsApp's own images.
 */
public class SaveFragmentAdapter extends FragmentPagerAdapter {

    public final String[] titles = {"Images", "Videos", "WhatsApp Images"};

    public SaveFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new Save_Image_Fragment();
            case 1:
                return new Save_Video_Fragment();
            default:
                return new GalleryImagesFragment();
        }
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
