package com.mivilin.viewrecoveredmessages.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import com.mivilin.viewrecoveredmessages.R;
import com.mivilin.viewrecoveredmessages.Utils.DBHelper;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Edits the user_info row of the "USER_ID" extra, or deletes that user with its chats.
 */
public class EditChatUserProfileGms extends AppCompatActivity {
    public EditText txtUserName, txtUserStatus;
    public Switch swUserOnline, swUserTyping;
    public DBHelper dbHelper;
    public int userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_profile_gms);
        dbHelper = new DBHelper(this);
        // Defaults to 0 when the extra is missing. The query then finds no row, the fields stay
        // empty, and saving updates nothing.
        userId = getIntent().getIntExtra("USER_ID", 0);
        txtUserName = findViewById(R.id.txtUserName);
        txtUserStatus = findViewById(R.id.txtUserStatus);
        swUserOnline = findViewById(R.id.swUserOnline);
        swUserTyping = findViewById(R.id.swUserTyping);
        // Made visible here because only an existing user can be deleted.
        findViewById(R.id.linerDelete).setVisibility(View.VISIBLE);

        Cursor cursor = dbHelper.getReadableDatabase().rawQuery("select * from user_info where uid = ?", new String[]{String.valueOf(userId)});
        if (cursor.moveToFirst()) {
            txtUserName.setText(cursor.getString(cursor.getColumnIndexOrThrow("uname")));
            txtUserStatus.setText(cursor.getString(cursor.getColumnIndexOrThrow("ustatus")));
            // These columns hold words, not flags: "online"/"offline" and "typing"/"nottyping", as
            // save writes them. Any other value reads as off.
            swUserOnline.setChecked("online".equals(cursor.getString(cursor.getColumnIndexOrThrow("uonline"))));
            swUserTyping.setChecked("typing".equals(cursor.getString(cursor.getColumnIndexOrThrow("utyping"))));
            // When the blob is null, the layout's default picture stays.
            byte[] profile = cursor.getBlob(cursor.getColumnIndexOrThrow("uprofile"));
            if (profile != null) {
                ((CircleImageView) findViewById(R.id.imgCircleProfile)).setImageBitmap(BitmapFactory.decodeByteArray(profile, 0, profile.length));
            }
        }
        cursor.close();

        findViewById(R.id.imgBack).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.linerSave).setOnClickListener(v -> {
            // An empty name blocks saving, but the status may be empty.
            if (txtUserName.getText().length() == 0) {
                txtUserName.setError("Enter Your Name");
                return;
            }
            ContentValues values = new ContentValues();
            values.put("uname", txtUserName.getText().toString());
            values.put("ustatus", txtUserStatus.getText().toString());
            values.put("uonline", swUserOnline.isChecked() ? "online" : "offline");
            values.put("utyping", swUserTyping.isChecked() ? "typing" : "nottyping");
            // The picture is not in values, so the stored one is kept.
            dbHelper.getWritableDatabase().update("user_info", values, "uid = ?", new String[]{String.valueOf(userId)});
            openChatList();
        });
        findViewById(R.id.linerDelete).setOnClickListener(v -> {
            dbHelper.deleteUserInfo(userId);
            openChatList();
        });
    }

    /**
     * Back to the user list, closing the chat that still shows the old user.
     */
    public void openChatList() {
        // CLEAR_TOP finishes everything above the existing list, including the stale chat.
        // SINGLE_TOP reuses that list, and its onResume reloads the users.
        startActivity(new Intent(this, FakeChatGmsActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
