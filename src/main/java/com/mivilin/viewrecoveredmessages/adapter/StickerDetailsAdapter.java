/*
 * Shows the stickers of one StickerPack as square preview cells and opens AnimationViewActivity
 * when a cell is tapped. Each cell is sized and padded once when created, then on bind shows
 * errorResource before the sticker image is set from its asset URI. The tap hands over the sticker
 * list through the static AnimationViewActivity.list field rather than the intent, so that field
 * is shared state written just before each launch.
 */
package com.mivilin.viewrecoveredmessages.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mivilin.viewrecoveredmessages.R;
import com.mivilin.viewrecoveredmessages.activity.AnimationViewActivity;
import com.mivilin.viewrecoveredmessages.activity.StickerPackDetailsActivity;
import com.mivilin.viewrecoveredmessages.constant.StickerPack;
import com.mivilin.viewrecoveredmessages.constant.StickerPackLoader;
import com.mivilin.viewrecoveredmessages.constant.StickerPreviewViewHolder;

public class StickerDetailsAdapter extends RecyclerView.Adapter<StickerPreviewViewHolder> {
    
    
    public final int errorResource;
    public final LayoutInflater layoutInflater;
    public final int cellSize;
    public int cellPadding;
    /**
     * Upper bound on shown cells; 0, as the constructor sets it, means no bound.
     */
    public int cellLimit;
    public StickerPack stickerPack;
    
    public Activity activity;
    
    
    public StickerDetailsAdapter(final LayoutInflater layoutInflater, final int errorResource, final int cellSize, int padding, StickerPack pack, StickerPackDetailsActivity detailsActivity) {
        
        
        this.cellSize = cellSize;
        cellPadding = padding;
        cellLimit = 0;
        this.layoutInflater = layoutInflater;
        this.errorResource = errorResource;
        stickerPack = pack;
        activity = detailsActivity;
    }
    
    
    @Override
    public StickerPreviewViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        final View itemView = layoutInflater.inflate(R.layout.sticker_image, viewGroup, false);
        final StickerPreviewViewHolder stickerPreviewViewHolder = new StickerPreviewViewHolder(itemView);
        // Width and height both take cellSize, making each preview square; the padding is applied
        // on all four sides.
        final ViewGroup.LayoutParams layoutParams = stickerPreviewViewHolder.stickerPreviewView.getLayoutParams();
        layoutParams.width = cellSize;
        layoutParams.height = cellSize;
        stickerPreviewViewHolder.stickerPreviewView.setLayoutParams(layoutParams);
        stickerPreviewViewHolder.stickerPreviewView.setPadding(cellPadding, cellPadding, cellPadding, cellPadding);
        
        return stickerPreviewViewHolder;
    }
    
    @Override
    public void onBindViewHolder(final StickerPreviewViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // errorResource is set first so a recycled cell does not keep showing the previous sticker
        // before the new URI is applied.
        holder.stickerPreviewView.setImageResource(errorResource);
        // The URI is built from the pack identifier and this position's imageFileName; its string
        // form is kept for the click intent.
        String uri = String.valueOf(StickerPackLoader.getStickerAssetUri(stickerPack.identifier, stickerPack.getStickers().get(position).imageFileName));
        Log.e("uri", StickerPackLoader.getStickerAssetUri(stickerPack.identifier, stickerPack.getStickers().get(position).imageFileName).toString());
        Log.e("uriiii", uri);
        holder.stickerPreviewView.setImageURI(StickerPackLoader.getStickerAssetUri(stickerPack.identifier, stickerPack.getStickers().get(position).imageFileName));
        holder.stickerPreviewView.setOnClickListener(v -> {
            Intent intent = new Intent(activity, AnimationViewActivity.class);
            intent.putExtra("view_image", uri);
            intent.putExtra("identifier", stickerPack.identifier);
            intent.putExtra("list_size", stickerPack.getTotalSize());
            intent.putExtra("position", position);
            // The static list must be assigned before startActivity, since the extras carry only
            // the position and size, not the stickers.
            AnimationViewActivity.list = stickerPack.getStickers();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        });
    }
    
    @Override
    public int getItemCount() {
        // Shows every sticker unless cellLimit is positive: 30 stickers with cellLimit 9 gives 9,
        // and with cellLimit 0 gives 30.
        int stickerCount = stickerPack.getStickers().size();
        if (cellLimit > 0) {
            stickerCount = Math.min(stickerCount, cellLimit);
        }
        return stickerCount;
    }

}
