/*
 * Keeps a RecyclerView row's sticker preview image, found once by id when the holder is built so
 * that binding code can reuse it.
 */
package com.mivilin.viewrecoveredmessages.constant;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivilin.viewrecoveredmessages.R;

public class StickerPreviewViewHolder extends RecyclerView.ViewHolder {
    public ImageView stickerPreviewView;

    public StickerPreviewViewHolder(View itemView) {
        super(itemView);
        stickerPreviewView = itemView.findViewById(R.id.sticker_preview);
    }
}
