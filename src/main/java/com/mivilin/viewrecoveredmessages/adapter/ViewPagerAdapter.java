/*
 * Shows stickers one per page in a ViewPager, each in a zoomable PhotoView, reading the image from
 * the app's assets under a folder named by identifier. Each page object is its inflated view, so
 * isViewFromObject compares by identity and destroyItem removes that same view. The asset is
 * opened and decoded to a Drawable on the calling thread before Glide displays it.
 */
package com.mivilin.viewrecoveredmessages.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mivilin.viewrecoveredmessages.R;
import com.mivilin.viewrecoveredmessages.constant.Sticker;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class ViewPagerAdapter extends PagerAdapter {

    public Context context;
    public List<Sticker> list;
    public LayoutInflater mLayoutInflater;
    public String identifier;

    public ViewPagerAdapter(Context context, List<Sticker> list, String identifier) {
        this.context = context;
        this.list = list;
        this.identifier = identifier;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return list.size();
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.pager_item, container, false);

        PhotoView img_view = itemView.findViewById(R.id.img_view);

        InputStream ims = null;
        try {
            // The asset path is identifier, a slash and the file name; for example identifier "1"
            // with "a.webp" opens "1/a.webp". If opening fails, ims stays null.
            ims = context.getAssets().open(identifier+"/"+list.get(position).imageFileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // load image as Drawable
        Drawable d = Drawable.createFromStream(ims, null);
        // The stream is closed once the Drawable has been decoded; the null check covers a failed
        // open.
        try {
            if (ims != null) ims.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        RequestOptions options = new RequestOptions();
        // Glide gets an already decoded Drawable, and the empty options add no transformation.
        Glide.with(context).load(d).apply(options).into(img_view);
        container.addView(itemView);

        return itemView;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the root of pager_item to be a RelativeLayout.
        container.removeView((RelativeLayout) object);
    }
}
