package com.mivilin.viewrecoveredmessages.constant;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Serves the sticker packs in assets to this app and to WhatsApp: the packs' metadata, each pack's
 * stickers, and the sticker and tray image files.
 */
public class StickerContentProvider extends ContentProvider {
    public static final String AUTHORITY = "com.mivilin.viewrecoveredmessages.stickercontentprovider";
    public static final String METADATA = "metadata";
    public static final String STICKERS = "stickers";
    public static final String STICKERS_ASSET = "stickers_asset";
    public static final int ALL_PACKS = 1, ONE_PACK = 2, PACK_STICKERS = 3, STICKER_FILE = 4;
    public static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, METADATA, ALL_PACKS);
        MATCHER.addURI(AUTHORITY, METADATA + "/*", ONE_PACK);
        MATCHER.addURI(AUTHORITY, STICKERS + "/*", PACK_STICKERS);
        MATCHER.addURI(AUTHORITY, STICKERS_ASSET + "/*/*", STICKER_FILE);
    }

    @Override
    public boolean onCreate() {
        // Nothing to set up; the packs are read from assets again on each call.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = MATCHER.match(uri);
        if (match == PACK_STICKERS) {
            // The emojis go out in one column joined by commas, so ["a","b"] becomes "a,b".
            MatrixCursor cursor = new MatrixCursor(new String[]{"sticker_file_name", "sticker_emoji"});
            // findPack throws for an unknown identifier, so stickers/ of a missing pack fails
            // instead of giving an empty cursor.
            for (Sticker sticker : findPack(uri.getLastPathSegment()).getStickers()) {
                cursor.addRow(new Object[]{sticker.imageFileName, TextUtils.join(",", sticker.emojis)});
            }
            return cursor;
        }
        // Any other URI, the sticker file ones included, cannot be queried.
        if (match != ALL_PACKS && match != ONE_PACK) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        // The column names are the contract with the apps reading this provider; renaming one
        // breaks them.
        MatrixCursor cursor = new MatrixCursor(new String[]{"sticker_pack_identifier", "sticker_pack_name",
                "sticker_pack_publisher", "sticker_pack_icon", "android_play_store_link", "ios_app_download_link",
                "sticker_pack_publisher_email", "sticker_pack_publisher_website", "sticker_pack_privacy_policy_website",
                "sticker_pack_license_agreement_website", "image_data_version", "whatsapp_will_not_cache_stickers",
                "animated_sticker_pack"});
        for (StickerPack pack : loadPacks()) {
            // For metadata/<identifier> a missing pack gives an empty cursor, not an error.
            if (match == ALL_PACKS || pack.identifier.equals(uri.getLastPathSegment())) {
                // The tray image goes out as a bare file name. Links and contacts are empty,
                // image_data_version is "1", and both flags are 0.
                cursor.addRow(new Object[]{pack.identifier, pack.name, pack.publisher, pack.trayImageFile,
                        "", "", "", "", "", "", "1", 0, 0});
            }
        }
        return cursor;
    }

    /**
     * Hands out a copy of the asset in the cache folder, since packed assets may be compressed and
     * have no file descriptor of their own.
     */
    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        // Every call writes a fresh copy over the last one. The mode is not looked at, and the
        // file is always opened read only.
        List<String> segments = uri.getPathSegments();
        if (MATCHER.match(uri) != STICKER_FILE) {
            throw new FileNotFoundException("Unknown URI: " + uri);
        }
        // Segment 0 is stickers_asset. Example: stickers_asset/cats/1.webp reads asset cats/1.webp
        // into cache/stickers_asset/cats/1.webp.
        String path = segments.get(1) + "/" + segments.get(2);
        File copy = new File(getContext().getCacheDir(), STICKERS_ASSET + "/" + path);
        try {
            byte[] bytes = StickerPackLoader.readAsset(getContext(), path);
            // If the folder can't be made, opening the stream throws FileNotFoundException, which
            // is caught below.
            copy.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(copy)) {
                out.write(bytes);
            }
        } catch (IOException e) {
            // Every read or write failure turns into FileNotFoundException, the only checked
            // exception this method may throw.
            throw new FileNotFoundException("No sticker file " + path);
        }
        // The descriptor spans the whole copy, from 0 to its length.
        return new AssetFileDescriptor(ParcelFileDescriptor.open(copy, ParcelFileDescriptor.MODE_READ_ONLY), 0, copy.length());
    }

    /**
     * Re-reads contents.json and every sticker file on each call. Checked errors become
     * IllegalStateException, since the provider methods can't throw them.
     */
    public List<StickerPack> loadPacks() {
        try {
            return StickerPackLoader.fetchStickerPacks(getContext());
        } catch (Exception e) {
            throw new IllegalStateException("Could not read the sticker packs", e);
        }
    }

    /**
     * With repeated identifiers, the first pack wins.
     */
    public StickerPack findPack(String identifier) {
        for (StickerPack pack : loadPacks()) {
            if (pack.identifier.equals(identifier)) {
                return pack;
            }
        }
        throw new IllegalArgumentException("No sticker pack " + identifier);
    }

    @Override
    public String getType(Uri uri) {
        int match = MATCHER.match(uri);
        if (match == STICKER_FILE) {
            // Any name not ending in .png is reported as webp.
            return uri.getLastPathSegment().endsWith(".png") ? "image/png" : "image/webp";
        }
        // Example: metadata gives "vnd.android.cursor.dir/vnd.<AUTHORITY>.metadata";
        // metadata/<identifier> gives the item form.
        return "vnd.android.cursor." + (match == ONE_PACK ? "item" : "dir") + "/vnd." + AUTHORITY + "." + uri.getPathSegments().get(0);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Read only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Read only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Read only");
    }
}
