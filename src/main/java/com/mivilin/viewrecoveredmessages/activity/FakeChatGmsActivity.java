package com.mivilin.viewrecoveredmessages.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mivilin.viewrecoveredmessages.Model.ChatModel;
import com.mivilin.viewrecoveredmessages.R;
import com.mivilin.viewrecoveredmessages.Utils.DBHelper;
import com.mivilin.viewrecoveredmessages.adapter.ChatListAdapter;
import com.mivilin.viewrecoveredmessages.fragment.CallFragment;

import java.util.ArrayList;

/**
 * The fake chats: the stored users, a button to add one, and the fake call part.
 */
public class FakeChatGmsActivity extends AppCompatActivity {
    public RecyclerView chatList;
    public DBHelper dbHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fake_chat_gms);
        dbHelper = new DBHelper(this);
        chatList = findViewById(R.id.chatList);
        findViewById(R.id.imgBack).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.btnAddUser).setOnClickListener(v -> startActivity(new Intent(this, ChatProfileGmsActivity.class)));
        // Only on a fresh start. After re-creation the fragment manager restores the call fragment
        // itself, and adding it again would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.callContainer, new CallFragment()).commit();
        }
    }

    /**
     * Reloads on every return, so users added or edited meanwhile show.
     */
    @Override
    public void onResume() {
        super.onResume();
        ArrayList<ChatModel> users = new ArrayList<>();
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery("select * from user_info", null);
        // One ChatModel per user_info row. The status column is not read here.
        while (cursor.moveToNext()) {
            ChatModel user = new ChatModel();
            user.userId = cursor.getInt(cursor.getColumnIndexOrThrow("uid"));
            user.username = cursor.getString(cursor.getColumnIndexOrThrow("uname"));
            user.userOnline = cursor.getString(cursor.getColumnIndexOrThrow("uonline"));
            user.usertyping = cursor.getString(cursor.getColumnIndexOrThrow("utyping"));
            user.userProfile = cursor.getBlob(cursor.getColumnIndexOrThrow("uprofile"));
            users.add(user);
        }
        cursor.close();
        // A new adapter each time, so the list matches the table even after a delete.
        chatList.setAdapter(new ChatListAdapter(this, users));
    }
}
