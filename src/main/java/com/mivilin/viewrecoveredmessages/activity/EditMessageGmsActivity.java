package com.mivilin.viewrecoveredmessages.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import com.mivilin.viewrecoveredmessages.R;
import com.mivilin.viewrecoveredmessages.Utils.DBHelper;

/**
 * Edits or deletes one chat_info row, then reopens the chat it belongs to.
 */
public class EditMessageGmsActivity extends AppCompatActivity {
    public EditText txtMessage;
    public Switch swSender;
    public Spinner spStatus;
    public DBHelper dbHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_message_gms);
        dbHelper = new DBHelper(this);
        txtMessage = findViewById(R.id.txtMessage);
        swSender = findViewById(R.id.swSender);
        spStatus = findViewById(R.id.spStatus);

        Intent intent = getIntent();
        // A missing extra is passed to the where clause as null. Otherwise save and delete touch
        // only the row with this chatid.
        String chatId = intent.getStringExtra("CHATID");
        txtMessage.setText(intent.getStringExtra("MESSAGE"));
        swSender.setChecked("yes".equals(intent.getStringExtra("SENDER")));
        // Selects the stored status among the spinner's entries. Save writes the selected entry
        // back as text.
        spStatus.setSelection(((ArrayAdapter<CharSequence>) spStatus.getAdapter()).getPosition(intent.getStringExtra("STATUS")));

        findViewById(R.id.imgBack).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.btnSave).setOnClickListener(v -> {
            ContentValues values = new ContentValues();
            values.put("msg", txtMessage.getText().toString());
            // Stored as "yes"/"no", the same words this screen reads from SENDER.
            values.put("sender", swSender.isChecked() ? "yes" : "no");
            values.put("msgstatus", spStatus.getSelectedItem().toString());
            dbHelper.getWritableDatabase().update("chat_info", values, "chatid=?", new String[]{chatId});
            openChat();
        });
        findViewById(R.id.btnDelete).setOnClickListener(v -> {
            dbHelper.getWritableDatabase().delete("chat_info", "chatid=?", new String[]{chatId});
            openChat();
        });
    }

    /**
     * The chat finished itself when this opened, so it is started again with the same user.
     */
    public void openChat() {
        Intent intent = getIntent();
        Intent chat = new Intent(this, UserChatGmsActivity.class);
        // The chat reads its user as USER_ID, but this screen receives it under POSITION. It
        // defaults to 0 when missing.
        chat.putExtra("USER_ID", intent.getIntExtra("POSITION", 0));
        chat.putExtra("USER_NAME", intent.getStringExtra("USER_NAME"));
        chat.putExtra("USER_ONLINE", intent.getStringExtra("USER_ONLINE"));
        chat.putExtra("USER_TYPING", intent.getStringExtra("USER_TYPING"));
        chat.putExtra("USER_PROFILE", intent.getByteArrayExtra("USER_PROFILE"));
        startActivity(chat);
        finish();
    }

    /**
     * Back also reopens the chat, so leaving this screen never ends with no chat beneath.
     */
    @Override
    public void onBackPressed() {
        openChat();
    }
}
