/*
 * Shows status videos as a grid of item_status cells, loading each Status path with Glide into the
 * thumbnail. Tapping a cell opens ShowstatusActivity with the position, the type and flag 1. Its
 * context comes from the parent in onCreateViewHolder, and the play icon in item_status keeps the
 * visibility the layout gives it.
 */
package com.mivilin.viewrecoveredmessages.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mivilin.viewrecoveredmessages.Model.Status;
import com.mivilin.viewrecoveredmessages.R;
import com.mivilin.viewrecoveredmessages.activity.ShowstatusActivity;
import com.mivilin.viewrecoveredmessages.constant.CustomProgressbar;
import com.mivilin.viewrecoveredmessages.constant.Method;

import java.util.List;

public class StatusVideoAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    
    public Context context;
    public final List<Status> videoList;
    public String type;
    public Method method;
    
    
    
    public CustomProgressbar customProgressbar;
    
    public StatusVideoAdapter(Activity activity, List<Status> videoList, String type, Method method) {
        this.videoList = videoList;
        this.type = type;
        this.method = method;
    
        customProgressbar = new CustomProgressbar(activity);
        
        
    }
    
    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // context is set here and later used by onBindViewHolder for Glide and for starting the
        // activity.
        View view = LayoutInflater.from(context = viewGroup.getContext()).inflate(R.layout.item_status, viewGroup, false);
        
        
        return new ItemViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder viewHolder, int i) {
        final Status status = videoList.get(i);
        
        
        Glide.with(context).load(status.getPath())
                .placeholder(R.drawable.place_landscap)
                .into(viewHolder.imageView);
        
        
        // The lambda captures i from this bind; a holder rebound to another position gets a new
        // listener with the new index.
        viewHolder.imageView.setOnClickListener(v -> {
    
            Intent intent = new Intent(context, ShowstatusActivity.class);
            intent.putExtra("position", i);
            intent.putExtra("type", type);

            // Flag 1 marks the launch as coming from the video grid; StatusImageAdapter sends 0.
            intent.putExtra("flag",1);
            context.startActivity(intent);
        
        
        });
        
        
    }
    
    @Override
    public int getItemCount() {
        return videoList.size();
    }
    
    
}
