package com.mivilin.viewrecoveredmessages.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mivilin.viewrecoveredmessages.R;
import com.mivilin.viewrecoveredmessages.constant.StickerPack;
import com.mivilin.viewrecoveredmessages.constant.StickerPackLoader;
import com.mivilin.viewrecoveredmessages.constant.WhitelistCheck;

import java.util.ArrayList;

/**
 * Loads the sticker packs off the main thread, then opens their list.
 */
public class EntryActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry);
        new LoadPacks().execute();
    }

    /**
     * Non-static so it can reach the activity's views in onPostExecute.
     */
    @SuppressLint("StaticFieldLeak")
    public class LoadPacks extends AsyncTask<Void, Void, ArrayList<StickerPack>> {
        public String error;

        @Override
        public ArrayList<StickerPack> doInBackground(Void... voids) {
            try {
                ArrayList<StickerPack> packs = StickerPackLoader.fetchStickerPacks(EntryActivity.this);
                for (StickerPack pack : packs) {
                    // Marks packs WhatsApp already has, so the list can show them as added.
                    pack.setIsWhitelisted(WhitelistCheck.isWhitelisted(EntryActivity.this, pack.identifier));
                }
                return packs;
            } catch (Exception e) {
                error = e.toString();
                return null;
            }
        }

        @Override
        public void onPostExecute(ArrayList<StickerPack> packs) {
            findViewById(R.id.entry_activity_progress).setVisibility(View.GONE);
            // Null means failure only. An empty list still opens the list screen.
            if (packs == null) {
                TextView message = findViewById(R.id.error_message);
                message.setVisibility(View.VISIBLE);
                message.setText(error);
                return;
            }
            // StickerPackActivity reads the packs back under this same key.
            startActivity(new Intent(EntryActivity.this, StickerPackActivity.class).putParcelableArrayListExtra("sticker_pack_list", packs));
            finish();
        }
    }
}
