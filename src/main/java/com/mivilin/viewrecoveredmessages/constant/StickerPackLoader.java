package com.mivilin.viewrecoveredmessages.constant;

import android.content.Context;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the sticker packs that assets/contents.json lists; each pack's files are in the asset
 * folder named by its identifier.
 */
public class StickerPackLoader {

    /**
     * Every key is required, and each sticker's file is read in full to get its size. A missing
     * key or file fails the whole load, so no pack is skipped.
     */
    public static ArrayList<StickerPack> fetchStickerPacks(Context context) throws IOException, JSONException {
        // Decoded as UTF-8; the top-level object must hold a "sticker_packs" array.
        JSONArray packs = new JSONObject(new String(readAsset(context, "contents.json"), "UTF-8")).getJSONArray("sticker_packs");
        ArrayList<StickerPack> stickerPacks = new ArrayList<>();
        for (int i = 0; i < packs.length(); i++) {
            JSONObject pack = packs.getJSONObject(i);
            String identifier = pack.getString("identifier");
            JSONArray stickerArray = pack.getJSONArray("stickers");
            List<Sticker> stickers = new ArrayList<>();
            for (int j = 0; j < stickerArray.length(); j++) {
                JSONObject sticker = stickerArray.getJSONObject(j);
                List<String> emojis = new ArrayList<>();
                JSONArray emojiArray = sticker.getJSONArray("emojis");
                for (int k = 0; k < emojiArray.length(); k++) {
                    emojis.add(emojiArray.getString(k));
                }
                Sticker s = new Sticker(sticker.getString("image_file"), emojis);
                // Example: pack "cats" with image_file "1.webp" reads the asset cats/1.webp.
                s.size = readAsset(context, identifier + "/" + s.imageFileName).length;
                stickers.add(s);
            }
            stickerPacks.add(new StickerPack(identifier, pack.getString("name"), pack.getString("publisher"),
                    pack.getString("tray_image_file"), stickers));
        }
        return stickerPacks;
    }

    /**
     * The app's own provider serves the file at this URI, to this app and to WhatsApp.
     */
    public static Uri getStickerAssetUri(String identifier, String stickerName) {
        return new Uri.Builder().scheme("content").authority(StickerContentProvider.AUTHORITY)
                .appendPath(StickerContentProvider.STICKERS_ASSET).appendPath(identifier).appendPath(stickerName).build();
    }

    /**
     * Loads the whole asset into memory.
     */
    public static byte[] readAsset(Context context, String path) throws IOException {
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int length;
            // read returns -1 at the end of the stream.
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
            return out.toByteArray();
        }
    }
}
