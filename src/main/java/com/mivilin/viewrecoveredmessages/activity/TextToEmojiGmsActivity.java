/*
 * Turns typed text into large emoji-art blocks, one block per character. On each convert click,
 * every character picks an asset text file by its form, every '*' in that file is replaced with
 * the content of the emoji field, and the block plus a blank line is appended to the output field.
 * Copy puts the output on the clipboard, labelled with the input text, and clear empties all three
 * fields.
 */
package com.mivilin.viewrecoveredmessages.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pesonal.adsdk.AppManage;
import com.mivilin.viewrecoveredmessages.R;

import java.io.IOException;
import java.io.InputStream;

public class TextToEmojiGmsActivity extends AppCompatActivity {

    public EditText txtInputText, txtEmojeeText,txtConvertedEmojeeTxt;
    public Button btnConvertEmojee,btnCopyTxt,btnClearTxt;
    public ImageView imgBack;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_to_emoji_gms);

        AppManage.getInstance(this).showNativeBanner(findViewById(R.id.banner_ad),AppManage.ADMOB_B[0],AppManage.FACEBOOK_NB[0],AppManage.TOPON_B[0]);

        imgBack = findViewById(R.id.imgBack);


        txtInputText = findViewById(R.id.txtInputText);
        txtEmojeeText = findViewById(R.id.txtEmojeeText);
        btnConvertEmojee = findViewById(R.id.btnConvertEmojee);
        txtConvertedEmojeeTxt = findViewById(R.id.txtConvertedEmojeeTxt);
        btnCopyTxt = findViewById(R.id.btnCopyTxt);
        btnClearTxt = findViewById(R.id.btnClearTxt);

        imgBack.setOnClickListener(v -> onBackPressed());


        btnConvertEmojee.setOnClickListener(view -> {

            String s=txtInputText.getText().toString();
            // Only the input field is checked; an empty emoji field still converts (see the '*'
            // note below).
            if (txtInputText.getText().toString().isEmpty()){

                Toast.makeText(getApplicationContext(), "Enter text", Toast.LENGTH_SHORT).show();
            }else {

                char[] chars = s.toCharArray();
                // Resetting the output here makes each click replace the previous conversion, and
                // the output always opens with a "." line before the first block.
                txtConvertedEmojeeTxt.setText(".\n");
                for (char ch : chars) {
                    // '?' needs its own asset because the mask test below would send it elsewhere:
                    // '?' is 0x3F, and 0x3F & 0x5F is 0x1F, so it would look for "low?.txt".
                    if (ch == '?'){
                        try {
                            InputStream inputStream = getBaseContext().getAssets().open("ques.txt");
                            int size = inputStream.available();
                            byte[] buffer = new byte[size];
                            inputStream.read(buffer);
                            inputStream.close();

                            // new String(buffer) decodes with the platform default charset, so the
                            // asset files must use that charset for emoji or symbols to come
                            // through intact.
                            String str = new String(buffer);
                            str= str.replace("*", txtEmojeeText.getText().toString());

                            txtConvertedEmojeeTxt.append( str+"\n" +"\n");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // continue skips the letter test below, so '?' is appended only once.
                        continue;
                    }
                    // upper-case letters, digits and other characters unchanged by the mask use "<char>.txt"
                    if (ch == (char) (ch & 0x5f) || Character.isDigit(ch)) {
                        try {
                            // Worked cases: 'A' (0x41) masks to itself and opens "A.txt"; '7'
                            // (0x37) masks to 0x17 but passes isDigit and opens "7.txt".
                            InputStream inputStream = getBaseContext().getAssets().open(ch+".txt");
                            int size = inputStream.available();
                            byte[] buffer = new byte[size];
                            inputStream.read(buffer);
                            inputStream.close();

                            String str = new String(buffer);
                            // Each literal asterisk becomes the emoji text, '$' and '\' included. An
                            // empty emoji field removes every '*'.
                            str= str.replace("*", txtEmojeeText.getText().toString());

                            txtConvertedEmojeeTxt.append( str+"\n" +"\n");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {
                        try {
                            // Lower-case letters and other characters get a "low" prefix: 'a'
                            // (0x61) masks to 0x41, which differs, so it opens "lowa.txt"; a space
                            // opens "low .txt".
                            InputStream inputStream = getBaseContext().getAssets().open("low"+ch+".txt");
                            int size = inputStream.available();
                            byte[] buffer = new byte[size];
                            inputStream.read(buffer);
                            inputStream.close();

                            String str = new String(buffer);
                            str= str.replace("*", txtEmojeeText.getText().toString());
                            txtConvertedEmojeeTxt.append( str +"\n" +"\n");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }                    }
                }

            }






        });

        btnCopyTxt.setOnClickListener(view -> {
            //selecting and copy the converted text into the clipboard
            String msg = "";
            // Only an empty output is refused; after any conversion it holds at least ".\n".
            if (txtConvertedEmojeeTxt.getText().toString().isEmpty()){
                msg = "Convert text before copy";
            }else{
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip label is the input text and the clip text is the whole output,
                // including the leading "." line.
                ClipData clip = ClipData.newPlainText(txtInputText.getText().toString(), txtConvertedEmojeeTxt.getText().toString());
                clipboard.setPrimaryClip(clip);
                msg = "Copied to Clipboard";
            }
            //toast for tracking the functionality of button
            Toast.makeText(TextToEmojiGmsActivity.this, msg, Toast.LENGTH_LONG).show();
        });

        btnClearTxt.setOnClickListener(view -> {
            // Clearing the output also makes the copy button refuse until the next conversion.
            txtConvertedEmojeeTxt.setText("");
            txtInputText.setText("");
            txtEmojeeText.setText("");

        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
