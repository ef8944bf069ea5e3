package com.mivilin.viewrecoveredmessages.constant;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivilin.viewrecoveredmessages.R;

/**
 * One row of the sticker pack list: title, publisher, size, a row of stickers and the add button.
 */
public class StickerPackListItemViewHolder extends RecyclerView.ViewHolder {
    public View container;
    public TextView titleView;
    public TextView publisherView;
    public TextView filesizeView;
    public LinearLayout imageRowView;
    public ImageView addButton;

    /**
     * Finds every view once, so binding doesn't search the row again. container is the whole row.
     */
    public StickerPackListItemViewHolder(View itemView) {
        super(itemView);
        container = itemView;
        titleView = itemView.findViewById(R.id.sticker_pack_title);
        publisherView = itemView.findViewById(R.id.sticker_pack_publisher);
        filesizeView = itemView.findViewById(R.id.sticker_pack_filesize);
        imageRowView = itemView.findViewById(R.id.sticker_packs_list_item_image_list_container);
        addButton = itemView.findViewById(R.id.add_button_on_list);
    }
}
