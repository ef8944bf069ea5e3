/*
 * Shows status images as a grid of item_status cells, loading each Status path with Glide into the
 * cell's thumbnail. Tapping a cell opens ShowstatusActivity with the tapped position, the
 * adapter's type and flag 0. The context used for loading and launching is taken from the parent
 * in onCreateViewHolder, so it is set once the first holder exists.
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
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mivilin.viewrecoveredmessages.Model.Status;
import com.mivilin.viewrecoveredmessages.R;
import com.mivilin.viewrecoveredmessages.activity.ShowstatusActivity;
import com.mivilin.viewrecoveredmessages.constant.CustomProgressbar;
import com.mivilin.viewrecoveredmessages.constant.Method;

import java.util.List;

public class StatusImageAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    
    public Context context;
    public final List<Status> imagesList;
    /**
     * Points at the play icon of the most recently inflated cell; it is reassigned on each
     * onCreateViewHolder.
     */
    public ImageView img_play;
    public String type;
    public Method method;
    
    
    
    public CustomProgressbar customProgressbar;
    
    
    public StatusImageAdapter(Activity activity, List<Status> imagesList, String type, Method method) {
        this.imagesList = imagesList;
        this.type = type;
        this.method=method;
    

        customProgressbar=new CustomProgressbar(activity);
        
        
    }
    
    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        
        // Assigning context here is what gives onBindViewHolder a Context, since the constructor
        // does not set it.
        View view = LayoutInflater.from(context = viewGroup.getContext()).inflate(R.layout.item_status, viewGroup, false);
        img_play = view.findViewById(R.id.img_play);
        // Play icon visibility is decided once per inflated cell: hidden for the "image" type,
        // shown for any other type; binding does not change it.
        if (type.equals("image")) {
           
            img_play.setVisibility(View.GONE);
        } else {
            
            img_play.setVisibility(View.VISIBLE);
        }
        
        return new ItemViewHolder(view);
    }
    
    
    public void onBindViewHolder(@NonNull ItemViewHolder viewHolder, @SuppressLint("RecyclerView") final int i) {
        final Status status = imagesList.get(i);
        
        Glide.with(context).load(status.getPath())
                .placeholder(R.drawable.place_landscap)
                .into(viewHolder.imageView);
        
        viewHolder.imageView.setOnClickListener(v -> {
           
            
                    Intent intent = new Intent(context, ShowstatusActivity.class);
                    // Position i is the one captured at this bind; flag 0 sets this launch apart
                    // from the video grid, which sends 1.
                    intent.putExtra("position", i);
                    intent.putExtra("type", type);
                    intent.putExtra("flag",0);
                    context.startActivity(intent);
                    
        });
        
    }
    
    @Override
    public int getItemCount() {
        return imagesList.size();
    }
    
}
