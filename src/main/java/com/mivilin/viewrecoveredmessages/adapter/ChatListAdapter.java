/*
 * Lists chat contacts from ChatModel entries. Each row shows the contact's name, a "typing..."
 * hint and an avatar decoded from stored image bytes. Tapping a row opens UserChatGmsActivity with
 * that contact's id, name, online and typing values and avatar bytes as extras, then plays a
 * slide-in-from-right transition.
 */
package com.mivilin.viewrecoveredmessages.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivilin.viewrecoveredmessages.Model.ChatModel;
import com.mivilin.viewrecoveredmessages.R;
import com.mivilin.viewrecoveredmessages.activity.UserChatGmsActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.ViewHolder> {

    public Context context;
    public ArrayList<ChatModel> chatLists;

    public ChatListAdapter(Context context, ArrayList<ChatModel> chatLists) {
        this.context = context;
        this.chatLists = chatLists;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_list_item_gms, parent, false);
        return new ViewHolder(view);
    }

    public void onBindViewHolder(final ViewHolder holder, final int pos) {
        holder.txtUsername.setText(this.chatLists.get(pos).username);
        // Only the exact value "typing" shows the hint. Any other value sets empty text, which
        // also clears a hint left over in a recycled row.
        holder.txtVisibilitystatus.setText(this.chatLists.get(pos).usertyping.equals("typing") ? "typing..." : "");
        byte[] blob = this.chatLists.get(pos).userProfile;
        // The avatar is decoded from the whole byte array on every bind. decodeByteArray returns
        // null for bytes it cannot decode, and passing null to setImageBitmap leaves the icon
        // empty.
        Bitmap bitmap = BitmapFactory.decodeByteArray(blob, 0, blob.length);
        holder.imgUserIcon.setImageBitmap(bitmap);

    }


    @Override
    public int getItemCount() {
        return chatLists.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView imgUserIcon;
        public TextView txtUsername, txtVisibilitystatus;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgUserIcon = itemView.findViewById(R.id.imgUserIcon);
            txtUsername = itemView.findViewById(R.id.txtUsername);
            txtVisibilitystatus = itemView.findViewById(R.id.txtVisibilitystatus);

            itemView.setOnClickListener((View v) -> {

                final Intent intent = new Intent(context, UserChatGmsActivity.class);
                // The listener is attached once, when the holder is created. Reading
                // getAdapterPosition() at tap time picks the contact the holder shows now.
                final ChatModel chatList = chatLists.get(getAdapterPosition());
                intent.putExtra("USER_ID", chatList.userId);
                intent.putExtra("USER_NAME", chatList.username);
                intent.putExtra("USER_ONLINE", chatList.userOnline);
                intent.putExtra("USER_TYPING", chatList.usertyping);
                // The raw avatar bytes go into the Intent as a byte array, not as a decoded
                // bitmap, so the next screen decodes them itself.
                intent.putExtra("USER_PROFILE", chatList.userProfile);
                // The context must be an Activity for the cast on the next line.
                // overridePendingTransition has to follow startActivity directly to apply to this
                // launch.
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
            });
        }
    }


}
