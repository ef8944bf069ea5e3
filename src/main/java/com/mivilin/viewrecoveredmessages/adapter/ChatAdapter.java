/*
 * Renders one conversation as chat bubbles. For each row it picks a text bubble or a 200-pixel
 * image bubble, puts it on the sender or receiver side, and then shows one of three
 * delivery-status icons. Every row uses one layout that holds all four bubble containers; each
 * branch sets all four, showing one and hiding the rest with INVISIBLE, so a recycled holder never
 * keeps the previous row's bubble. Row taps pass the adapter position to the listener.
 */
package com.mivilin.viewrecoveredmessages.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivilin.viewrecoveredmessages.R;

import java.util.ArrayList;

/**
 * Six parallel lists indexed by position; every list must be at least as long as msg, which
 * sets the row count, or binding throws.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder> {

    public Context context;
    /**
     * ismsg and sender are compared with "yes", and msgstatus with "send" and "receive". imagepath
     * is read only for image rows and msg only for text rows, though msg's size still sets the row
     * count for every row.
     */
    public ArrayList<String> sender,imagepath,time,msgstatus,ismsg,msg;
    /**
     * Called from every row tap with the row's position; a row tap invokes it with no null check.
     */
    public OnItemClickListener listener;

    public ChatAdapter(Context context,ArrayList<String> msg, ArrayList<String> sender, ArrayList<String> time, ArrayList<String> msgstatus, ArrayList<String> ismsg, ArrayList<String> imagepath,OnItemClickListener listener) {
        this.context=context;
        this.msg=msg;
        this.sender=sender;
        this.time=time;
        this.msgstatus=msgstatus;
        this.ismsg=ismsg;
        this.imagepath=imagepath;
        this.listener=listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custlistview_gms, parent, false);
        return new ViewHolder(view);
    }

    public void onBindViewHolder(final ViewHolder holder, final int pos) {

        // A value of "yes" in ismsg picks the text-message branch; any other value, including a
        // different case, picks the image branch.
        boolean isText = ismsg.get(pos).equals("yes");
        // sender does not choose between image and text; it only picks which side the message
        // sits on.
        boolean sentByMe = sender.get(pos).equals("yes");
        if (!isText) {
            // Neither image case uses the text receiver bubble, so it is hidden before the sender
            // check.
            holder.receiverLayout.setVisibility(View.INVISIBLE);
            if (sentByMe) {
                holder.imageLayoutreceiver.setVisibility(View.INVISIBLE);
                holder.senderLayout.setVisibility(View.INVISIBLE);
                holder.imageLayoutsender.setVisibility(View.VISIBLE);
                // Changing the returned LayoutParams does not by itself trigger a layout. The
                // requestLayout call here schedules the pass that applies the 200-by-200 size.
                holder.senderimage.requestLayout();
                //set size as per in pixel
                holder.senderimage.getLayoutParams().height = 200;
                holder.senderimage.getLayoutParams().width = 200;
                // FIT_XY stretches the picture to fill the square exactly and does not keep its
                // aspect ratio.
                holder.senderimage.setScaleType(ImageView.ScaleType.FIT_XY);
                // The imagepath entry is parsed as a URI and loaded by the ImageView itself.
                holder.senderimage.setImageURI(Uri.parse(imagepath.get(pos)));
                holder.sendertimeimage.setText(time.get(pos));
            } else {
                holder.senderLayout.setVisibility(View.INVISIBLE);
                holder.imageLayoutsender.setVisibility(View.INVISIBLE);
                holder.imageLayoutreceiver.setVisibility(View.VISIBLE);
                holder.receverimage.requestLayout();
                //set size as per in pixel
                holder.receverimage.getLayoutParams().height = 200;
                holder.receverimage.getLayoutParams().width = 200;
                holder.receverimage.setScaleType(ImageView.ScaleType.FIT_XY);
                holder.receverimage.setImageURI(Uri.parse(imagepath.get(pos)));
                holder.receivetimeimage.setText(time.get(pos));
            }
        } else {
            if (sentByMe) {
                // Text rows hide both image containers and the opposite text bubble before showing
                // their own.
                holder.receiverLayout.setVisibility(View.INVISIBLE);
                holder.imageLayoutsender.setVisibility(View.INVISIBLE);
                holder.imageLayoutreceiver.setVisibility(View.INVISIBLE);
                holder.senderLayout.setVisibility(View.VISIBLE);
                holder.send.setText(msg.get(pos));
                holder.sendtime.setText(time.get(pos));
            } else {
                holder.imageLayoutsender.setVisibility(View.INVISIBLE);
                holder.imageLayoutreceiver.setVisibility(View.INVISIBLE);
                holder.senderLayout.setVisibility(View.INVISIBLE);
                holder.receiverLayout.setVisibility(View.VISIBLE);
                holder.receive.setText(msg.get(pos));
                holder.receivetime.setText(time.get(pos));
            }
        }
        // Only one of the three tick icons is left visible. "send" and "receive" must match
        // exactly, and any other non-null value, including a different case, shows the read icon.
        String status = msgstatus.get(pos);
        if (status.equals("send")) {
            // INVISIBLE keeps each hidden icon's space in the row, so the visible tick stays in
            // the same spot whichever one it is.
            holder.msgreceive.setVisibility(View.INVISIBLE);
            holder.msgread.setVisibility(View.INVISIBLE);
            holder.msgsend.setVisibility(View.VISIBLE);
        } else {
            if (status.equals("receive")) {
                holder.msgread.setVisibility(View.INVISIBLE);
                holder.msgsend.setVisibility(View.INVISIBLE);
                holder.msgreceive.setVisibility(View.VISIBLE);
            } else {
                holder.msgsend.setVisibility(View.INVISIBLE);
                holder.msgreceive.setVisibility(View.INVISIBLE);
                holder.msgread.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public int getItemCount() {
        return msg.size();
    }

    /**
     * Returns the same count as getItemCount, taken from msg's size.
     */
    public int getCount() {
        return msg.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {

        public LinearLayout imageLayoutsender, imageLayoutreceiver,senderLayout,receiverLayout;
        public ImageView senderimage, msgsend, msgread, msgreceive,receverimage;
        public TextView send, receive, sendtime, receivetime, sendertimeimage, receivetimeimage;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            senderLayout = itemView.findViewById(R.id.senderLayout);
            receiverLayout = itemView.findViewById(R.id.receiverLayout);
            imageLayoutsender = itemView.findViewById(R.id.imageLayoutsender);
            imageLayoutreceiver = itemView.findViewById(R.id.imageLayoutreceiver);
            senderimage = itemView.findViewById(R.id.senderimage);
            msgsend = itemView.findViewById(R.id.msgsend);
            msgread = itemView.findViewById(R.id.msgread);
            msgreceive = itemView.findViewById(R.id.msgreceive);
            send = itemView.findViewById(R.id.send);
            receive = itemView.findViewById(R.id.receive);
            sendtime = itemView.findViewById(R.id.sendtime);
            receivetime = itemView.findViewById(R.id.receivetime);
            sendertimeimage = itemView.findViewById(R.id.sendertimeimage);
            receivetimeimage = itemView.findViewById(R.id.receivetimeimage);
            receverimage = itemView.findViewById(R.id.receverimage);


            // The listener is set once per holder. The index is read at tap time, so it matches
            // the row the holder shows now, not the one it was created for.
            itemView.setOnClickListener((View v)->{

                listener.onItemClick(getAdapterPosition());
            });

        }
    }

    /**
     * Receives only the tapped row's position, not its data; the receiver must look up the row in
     * its own copies of the lists.
     */
    public interface OnItemClickListener{
        void onItemClick(int pos);
    }
}
