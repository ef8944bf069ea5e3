package com.mivilin.viewrecoveredmessages.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mivilin.viewrecoveredmessages.R;
import com.mivilin.viewrecoveredmessages.adapter.StickerPackAdapter;
import com.mivilin.viewrecoveredmessages.constant.StickerContentProvider;
import com.mivilin.viewrecoveredmessages.constant.StickerPack;
import com.mivilin.viewrecoveredmessages.constant.StickerPackListItemViewHolder;
import com.mivilin.viewrecoveredmessages.constant.WhitelistCheck;

import java.util.ArrayList;

/**
 * The sticker packs; a row opens the pack, its add button hands the pack to WhatsApp.
 */
public class StickerPackActivity extends AppCompatActivity {
    public static final int ADD_PACK = 200;
    public ArrayList<StickerPack> stickerPacks;
    public RecyclerView recyclerView;
    public StickerPackAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_pack_list);
        findViewById(R.id.imgBack).setOnClickListener(v -> onBackPressed());
        // Set by EntryActivity, with each pack's whitelist state already filled in.
        stickerPacks = getIntent().getParcelableArrayListExtra("sticker_pack_list");
        recyclerView = findViewById(R.id.sticker_pack_list);
        adapter = new StickerPackAdapter(stickerPacks, this::addStickerPackToWhatsApp, this);
        recyclerView.setAdapter(adapter);
        // How many stickers fit in a row is known once the first row is laid out.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // Runs on every layout, but it only acts once the first row exists.
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
            if (holder != null) {
                float density = getResources().getDisplayMetrics().density;
                // Uses 56dp images with at least 8dp between them. For example, a 1000 pixel row
                // at density 3 gives (1000+24)/(168+24) = 5 images.
                int imageSize = (int) (56 * density), minMargin = (int) (8 * density);
                int width = ((StickerPackListItemViewHolder) holder).imageRowView.getMeasuredWidth();
                // At least one image per row, even when the row is narrower than one image.
                adapter.setImageRowSpec(Math.max(1, (width + minMargin) / (imageSize + minMargin)), minMargin);
            }
        });
    }

    /**
     * A pack added meanwhile shows as added when the list comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Rechecked on each return, since the pack list in WhatsApp may have changed while this
        // screen was away.
        for (StickerPack pack : stickerPacks) {
            pack.setIsWhitelisted(WhitelistCheck.isWhitelisted(this, pack.identifier));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Asks WhatsApp to add the pack, which is served through this app's sticker provider
     * authority.
     */
    public void addStickerPackToWhatsApp(StickerPack pack) {
        Intent intent = new Intent("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra("sticker_pack_id", pack.identifier);
        intent.putExtra("sticker_pack_authority", StickerContentProvider.AUTHORITY);
        intent.putExtra("sticker_pack_name", pack.name);
        // The consumer app is chosen when both WhatsApp apps are installed.
        if (WhitelistCheck.isWhatsAppConsumerAppInstalled(getPackageManager())) {
            intent.setPackage(WhitelistCheck.CONSUMER_WHATSAPP_PACKAGE_NAME);
        } else if (WhitelistCheck.isWhatsAppSmbAppInstalled(getPackageManager())) {
            intent.setPackage(WhitelistCheck.SMB_WHATSAPP_PACKAGE_NAME);
        } else {
            Toast.makeText(this, "WhatsApp is not installed", Toast.LENGTH_LONG).show();
            return;
        }
        // Thrown when the chosen WhatsApp app has no activity for this action.
        try {
            startActivityForResult(intent, ADD_PACK);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "WhatsApp cannot add sticker packs", Toast.LENGTH_LONG).show();
        }
    }
}
