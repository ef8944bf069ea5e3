/*
 * Shows stored images as thumbnails that Glide loads from each StoriesModel's file path, with the
 * launcher icon as a placeholder until the file loads. Tapping a thumbnail opens
 * GalleryImageViewerGmsActivity with type 1, the tapped index and that image's path.
 */
package com.mivilin.viewrecoveredmessages.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mivilin.viewrecoveredmessages.Model.StoriesModel;
import com.mivilin.viewrecoveredmessages.R;
import com.mivilin.viewrecoveredmessages.activity.GalleryImageViewerGmsActivity;

import java.io.File;
import java.util.ArrayList;

public class GalleryImageAdapter extends RecyclerView.Adapter<GalleryImageAdapter.ViewHolder> {

    public Context context;
    public ArrayList<StoriesModel> storiesArrayList;


    public GalleryImageAdapter(Context context, ArrayList<StoriesModel> storiesArrayList) {
        this.context = context;
        this.storiesArrayList = storiesArrayList;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_list_gms, parent, false);
        return new ViewHolder(view);
    }

    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Glide cancels any earlier request aimed at the same view, so a recycled holder switches
        // to this row's image and does not end up showing the previous row's file.
        Glide.with(context)
                .load(new File(storiesArrayList.get(position).getPath()))
                .placeholder(R.mipmap.ic_launcher)
                .into(holder.imgStorie);

    }

    @Override
    public int getItemCount() {
        return storiesArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imgStorie;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgStorie = itemView.findViewById(R.id.imgStorie);


            // The listener is set once per holder, and getAdapterPosition() is read at tap time,
            // so the extras describe the image shown now.
            itemView.setOnClickListener((View v) -> {
                Intent intent = new Intent(context, GalleryImageViewerGmsActivity.class);
                // type is always 1 from this adapter. The index goes under "Position" with a
                // capital P, unlike the "position" key that CaptionStatusAdapter uses.
                intent.putExtra("type", 1);
                intent.putExtra("Position", getAdapterPosition());
                intent.putExtra("imagePath", storiesArrayList.get(getAdapterPosition()).getPath());
                context.startActivity(intent);
            });
        }


    }
}
