/*
 * Binds a list of sticker packs into RecyclerView rows that show publisher, total size, name, a
 * row of sticker previews and an add button. The number of previews per row is capped by
 * maxNumberOfStickersInARow, which stays 0 until setImageRowSpec is called, so rows show no
 * previews before then. Tapping a row opens StickerPackDetailsActivity with that pack. Tapping the
 * add button of a pack that is not whitelisted hands the pack to the listener given to the
 * constructor.
 */
package com.mivilin.viewrecoveredmessages.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.format.Formatter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mivilin.viewrecoveredmessages.R;
import com.mivilin.viewrecoveredmessages.activity.StickerPackActivity;
import com.mivilin.viewrecoveredmessages.activity.StickerPackDetailsActivity;
import com.mivilin.viewrecoveredmessages.constant.StickerPack;
import com.mivilin.viewrecoveredmessages.constant.StickerPackListItemViewHolder;
import com.mivilin.viewrecoveredmessages.constant.StickerPackLoader;

import java.util.List;

/**
 * A simple adapter for the StickerPacks displayed in {@link StickerPackActivity}
 */
public class StickerPackAdapter extends RecyclerView.Adapter<StickerPackListItemViewHolder> {

    public final OnAddButtonClickedListener onAddButtonClickedListener;
    public Activity activity;
    public List<StickerPack> stickerPacks;
    /**
     * Starts at 0, and only setImageRowSpec changes it.
     */
    public int maxNumberOfStickersInARow;

    /**
     * Target gap between neighbouring previews, including the image's own margins; only the
     * shortfall is added as extra right margin.
     */
    public int minMarginBetweenImages;

    /**
     * The list is kept by reference, so later changes to it show up only after the adapter is
     * notified.
     */
    public StickerPackAdapter(List<StickerPack> stickerPacks, OnAddButtonClickedListener onAddButtonClickedListener,  StickerPackActivity activity) {
        this.stickerPacks = stickerPacks;
        this.onAddButtonClickedListener = onAddButtonClickedListener;
        this.activity = activity;
    }

    @NonNull
    @Override
    public StickerPackListItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StickerPackListItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_packs_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StickerPackListItemViewHolder holder, int position) {
        final StickerPack pack = stickerPacks.get(position);
        Context context = holder.publisherView.getContext();
        holder.publisherView.setText(pack.publisher);
        // getTotalSize is rendered as a short readable size for the current locale, such as a few
        // kilobytes or megabytes.
        holder.filesizeView.setText(Formatter.formatShortFileSize(context, pack.getTotalSize()));
        holder.titleView.setText(pack.name);
        // The listener captures this bind's pack, so a recycled row always opens the pack it
        // currently shows.
        holder.container.setOnClickListener(view -> {
            Intent sticker_intent = new Intent(view.getContext(), StickerPackDetailsActivity.class);
            sticker_intent.putExtra("show_up_button", true);
            sticker_intent.putExtra("sticker_pack", pack);
            context.startActivity(sticker_intent);
        });

        // Recycled holders still hold the previews of their previous pack, so the row is cleared
        // before new images are added.
        holder.imageRowView.removeAllViews();
        // For example, a cap of 5 and a pack of 3 stickers adds 3 previews, and a pack of 8 adds
        // 5.
        int numberOfStickersToAdd = Math.min(maxNumberOfStickersInARow, pack.getStickers().size());
        for (int i = 0; i < numberOfStickersToAdd; i++) {
            ImageView stickerImageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.sticker_pack_list_item_image, holder.imageRowView, false);
            Glide.with(context)
                    .load(StickerPackLoader.getStickerAssetUri(pack.identifier, pack.getStickers().get(i).imageFileName))
                    .into( stickerImageView);
            // The cast needs imageRowView to be a LinearLayout, because inflating with it as
            // parent decides the type of these params.
            LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) stickerImageView.getLayoutParams());
            // For example, a minimum of 16 with left and right margins of 4 each gives 8 extra, so
            // the right margin becomes 12 and the gap to the next image's left margin is 16.
            int marginBetween = minMarginBetweenImages - layoutParams.leftMargin - layoutParams.rightMargin;
            // The last image gets no extra margin, so the row has no trailing gap; if the image's
            // margins already reach the minimum, marginBetween is zero or less and nothing
            // changes.
            if (i != numberOfStickersToAdd - 1 && marginBetween > 0) {
                layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin + marginBetween, layoutParams.bottomMargin);
                stickerImageView.setLayoutParams(layoutParams);
            }
            holder.imageRowView.addView(stickerImageView);
        }
        setAddButtonAppearance(holder.addButton, pack);
    }

    /**
     * Runs on every bind, so each branch resets the listener and background that the other branch
     * may have left on a recycled button.
     */
    public final void setAddButtonAppearance(ImageView addButton, StickerPack pack) {
        if (pack.getIsWhitelisted()) {
            addButton.setImageResource(R.drawable.img_added);
            addButton.setClickable(false);
            addButton.setOnClickListener(null);
            setBackground( addButton,null);
        } else {
            addButton.setImageResource(R.drawable.img_add);
            // Setting a click listener also makes the button clickable again after the whitelisted
            // branch turned that off.
            addButton.setOnClickListener( (View view) -> onAddButtonClickedListener.onAddButtonClicked(pack));
            TypedValue outValue = new TypedValue();
            // Resolving with resolveRefs true puts the theme's selectable background drawable id
            // into resourceId.
            addButton.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            addButton.setBackgroundResource(outValue.resourceId);
        }
    }

    public final void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    @Override
    public int getItemCount() {
        return stickerPacks.size();
    }

    /**
     * A change in column count rebinds all rows, but a change in margin alone is only applied when
     * rows are bound again.
     */
    public void setImageRowSpec(int numberOfColumns, int minMarginBetweenImages) {
        this.minMarginBetweenImages = minMarginBetweenImages;
        if (maxNumberOfStickersInARow != numberOfColumns) {
            maxNumberOfStickersInARow = numberOfColumns;
            notifyDataSetChanged();
        }
    }

    /**
     * This does not notify the adapter, so the caller must trigger a refresh for the new list to
     * appear.
     */
    public void setStickerPackList(List<StickerPack> stickerPackList) {
        this.stickerPacks = stickerPackList;
    }

    public interface OnAddButtonClickedListener {
        void onAddButtonClicked(StickerPack pack);
    }

}
