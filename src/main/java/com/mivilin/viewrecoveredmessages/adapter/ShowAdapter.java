/*
 * Pages through a list of Status items in a ViewPager, one inflated show_adapter view per page,
 * with the item's path loaded by Glide into a zoomable TouchImageView. For the video type a play
 * button opens StatusVideoPlayer with the chosen Status and the flag given at construction. Pages
 * are added to and removed from the container by hand, and the view itself serves as the page key.
 */
package com.mivilin.viewrecoveredmessages.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.mivilin.viewrecoveredmessages.Model.Status;
import com.mivilin.viewrecoveredmessages.R;
import com.mivilin.viewrecoveredmessages.activity.StatusVideoPlayer;
import com.mivilin.viewrecoveredmessages.constant.CustomProgressbar;
import com.mivilin.viewrecoveredmessages.constant.TouchImageView;

import java.util.List;

public class ShowAdapter extends androidx.viewpager.widget.PagerAdapter {
    public Activity activity;
    public List<Status> statusList;
    public String type;
    public int flag;
    
    
    public CustomProgressbar customProgressbar;
    
    public ShowAdapter(Activity activity, List<Status> statusList, String type, int flag) {
        this.activity = activity;
        this.statusList = statusList;
        this.type = type;
        this.flag = flag;
        customProgressbar=new CustomProgressbar(activity);
    }
    
    
    @Override
    public int getCount() {
        return statusList.size();
    }
    
    
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, @SuppressLint("RecyclerView") int i) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.show_adapter, container, false);
        TouchImageView imageView = view.findViewById(R.id.imageView_image_show_adapter);
        ImageView playButton = view.findViewById(R.id.imageView_play);
        // Type decides the play button: "image" hides it, "video" shows it only when the path
        // contains ".jpeg", and in every other case it keeps the visibility set in the layout.
        if (type.equals("image")) {
            playButton.setVisibility(View.GONE);
        } else if (type.equals("video")) {
            if (statusList.get(i).getPath().contains(".jpeg")) {
                //for video jpeg
                playButton.setVisibility(View.VISIBLE);
            }
        }
        
        // The listener captures the page index i, so it opens the item this page was built for.
        playButton.setOnClickListener(v -> {
            Intent intent = new Intent(activity, StatusVideoPlayer.class);
            intent.putExtra("link", statusList.get(i));
            intent.putExtra("flag", flag);
            activity.startActivity(intent);
        });
        
        Glide.with(activity).load(statusList.get(i).getPath())
                .placeholder(R.drawable.place_landscap)
                .into(imageView);
        // The view must be added to the container here; destroyItem later removes this same
        // returned object.
        container.addView(view);
        return view;
    }
    
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
    
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
    
    /**
     * POSITION_NONE makes the ViewPager drop and rebuild every page on notifyDataSetChanged, so
     * changes to statusList reach pages already shown.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
