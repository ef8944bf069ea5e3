package com.mivilin.viewrecoveredmessages.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.mivilin.viewrecoveredmessages.R;

/**
 * Repeats a text a given number of times, each on its own line if asked, and copies the result.
 */
public class TextRepeaterGmsActivity extends AppCompatActivity {
    public EditText txtRepeatText, txtRepeatCount, txtRepeated;
    public Switch swNewLine;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_repeater_gms);
        txtRepeatText = findViewById(R.id.txtRepeatText);
        txtRepeatCount = findViewById(R.id.txtRepeatCount);
        txtRepeated = findViewById(R.id.txtRepeated);
        swNewLine = findViewById(R.id.swNewLine);
        findViewById(R.id.imgBack).setOnClickListener(v -> onBackPressed());

        // On tap, joins the text the given number of times, with a newline or a space after each
        // copy. Empty text or an empty count shows a toast and leaves the previous result in
        // place.
        findViewById(R.id.btnRepeat).setOnClickListener(v -> {
            String text = txtRepeatText.getText().toString();
            String count = txtRepeatCount.getText().toString();
            if (text.isEmpty()) {
                Toast.makeText(this, "Enter text", Toast.LENGTH_SHORT).show();
            } else if (count.isEmpty()) {
                Toast.makeText(this, "Enter how many times", Toast.LENGTH_SHORT).show();
            } else {
                StringBuilder repeated = new StringBuilder();
                // A count of zero or below runs no rounds and gives an empty result.
                for (int i = 0; i < Integer.parseInt(count); i++) {
                    repeated.append(text).append(swNewLine.isChecked() ? "\n" : " ");
                }
                // trim drops the separator after the last copy, and any spaces or line breaks at
                // the very start or end of the text itself. Example: "hi", 3, switch off gives "hi
                // hi hi".
                txtRepeated.setText(repeated.toString().trim());
            }
        });

        // Copies whatever the result box holds, an empty one included.
        findViewById(R.id.btnCopy).setOnClickListener(v -> {
            ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Repeated Text", txtRepeated.getText().toString()));
            Toast.makeText(this, "Copied To Clipboard", Toast.LENGTH_SHORT).show();
        });
    }
}
