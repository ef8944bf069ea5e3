/*
 * Shows a list of statuses as thumbnails loaded with Glide, with a play overlay on every item when
 * the adapter's type is anything other than image. Tapping a thumbnail opens ShowstatusActivity
 * with the item's position, the type and the flag, not the Status object itself. The type and flag
 * are fixed for the whole adapter at construction.
 */
package com.mivilin.viewrecoveredmessages.adapter;

import android.app.Activity;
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

public class ViewAdapter extends RecyclerView.Adapter<ViewAdapter.ViewHolder> {

    public Activity activity;
    public List<Status> statusList;
    public CustomProgressbar customProgressbar;
    public int columnWidth;


    public String type;
    public int flag;

    public Method method;


    public ViewAdapter(Activity activity, List<Status> statusList,String type, Method method, int flag) {
        this.activity = activity;
        this.statusList = statusList;
        this.type = type;
        this.method = method;
        this.flag = flag;


        // method must be non-null, since its screen width is read here on construction.
        columnWidth = method.getScreenWidth();        
        customProgressbar = new CustomProgressbar(activity);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(activity).inflate(R.layout.view_adapter,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // The placeholder shows until the path loads, and it stays if the load fails.
        Glide.with(activity).load(statusList.get(position).getPath()).placeholder(R.drawable.place_portrait).into(holder.imageView);
        
        // Any type other than exactly "image" shows the play overlay, so type must not be null.
        if (type.equals("image")){
            holder.img_play.setVisibility(View.GONE);
        }else {
            holder.img_play.setVisibility(View.VISIBLE);
        }

        // The position passed on is the one from this bind, so it is an index into the list as it
        // stood when the row was bound.
        holder.imageView.setOnClickListener(view -> {
            Intent intent = new Intent(activity, ShowstatusActivity.class);
            intent.putExtra("position",position);
            intent.putExtra("type",type);
            intent.putExtra("flag",flag);
            activity.startActivity(intent);

        });
    }



    @Override
    public int getItemCount() {
        // statusList must be non-null; its size is the item count.
        return statusList.size();
    }

    /**
     * Caches the thumbnail and play overlay views once per inflated row, so binding does not
     * search the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        public ImageView imageView;
        public ImageView img_play;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView_view_adapter);
            img_play = itemView.findViewById(R.id.img_play);



        }
    }
}
