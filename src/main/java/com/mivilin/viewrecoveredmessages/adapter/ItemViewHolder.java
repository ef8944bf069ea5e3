/*
 * Holds one grid cell's view and keeps its thumbnail ImageView (ivThumbnail), so
 * StatusImageAdapter and StatusVideoAdapter can load images into it on each bind.
 */
package com.mivilin.viewrecoveredmessages.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivilin.viewrecoveredmessages.R;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    
    public ImageView imageView;
    
    public ItemViewHolder(@NonNull View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.ivThumbnail);
        
        
    
    }
}
