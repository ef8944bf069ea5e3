package com.mivilin.viewrecoveredmessages.adapter;

import androidx.fragment.app.FragmentManager;

import com.mivilin.viewrecoveredmessages.activity.EmojiActivity;
import com.mivilin.viewrecoveredmessages.fragment.GalleryImagesFragment;
import com.mivilin.viewrecoveredmessages.fragment.Save_Image_Fragment;
import com.mivilin.viewrecoveredmessages.fragment.Save_Video_Fragment;

/**
 * The gallery's tabs: downloaded images, downloaded videos and WhatsApp's own images.
 */
public class SaveFragmentAdapter extends EmojiActivity.TabsAdapter {

    public SaveFragmentAdapter(FragmentManager fm) {
        // The titles are listed in the same order as the fragments after them. Each new adapter
        // makes new fragments.
        super(fm, new String[]{"Images", "Videos", "WhatsApp Images"},
                new Save_Image_Fragment(), new Save_Video_Fragment(), new GalleryImagesFragment());
    }
}
