package com.mivilin.viewrecoveredmessages;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mivilin.viewrecoveredmessages.activity.AnimationViewActivity;
import com.mivilin.viewrecoveredmessages.activity.EntryActivity;
import com.mivilin.viewrecoveredmessages.activity.StickerPackActivity;
import com.mivilin.viewrecoveredmessages.activity.StickerPackDetailsActivity;
import com.mivilin.viewrecoveredmessages.constant.StickerContentProvider;
import com.mivilin.viewrecoveredmessages.constant.StickerPack;
import com.mivilin.viewrecoveredmessages.constant.StickerPackLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.List;

/** Native graphics, so the stickers (WebP) decode as on a device. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerTest {

    @Before
    public void setUp() {
        // Pack loading runs inline, so screens have their data once setup returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The entry screen loads the packs and then starts the list; the idle lets that start happen.
     */
    static StickerPackActivity packList() {
        EntryActivity entry = Robolectric.buildActivity(EntryActivity.class).setup().get();
        idle();
        Intent list = shadowOf(entry).getNextStartedActivity();
        return Robolectric.buildActivity(StickerPackActivity.class, list).setup().get();
    }

    /**
     * An enabled package with WhatsApp's name is what makes the add button proceed.
     */
    static void installWhatsApp() {
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        whatsapp.applicationInfo = new ApplicationInfo();
        whatsapp.applicationInfo.packageName = "com.whatsapp";
        whatsapp.applicationInfo.enabled = true;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsapp);
    }

    @Test
    public void theLoaderReadsTheShippedPackAndTheProviderServesIt() throws Exception {
        List<StickerPack> packs = StickerPackLoader.fetchStickerPacks(RuntimeEnvironment.getApplication());
        assertEquals(1, packs.size());
        StickerPack pack = packs.get(0);
        // One shipped pack with three stickers. Each sticker's size is its asset's byte count.
        assertEquals(3, pack.getStickers().size());
        assertEquals(StickerPackLoader.readAsset(RuntimeEnvironment.getApplication(), "1/01.webp").length, pack.getStickers().get(0).size);

        Uri asset = StickerPackLoader.getStickerAssetUri(pack.identifier, "02.webp");
        ByteArrayOutputStream served = new ByteArrayOutputStream();
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(asset)) {
            byte[] buffer = new byte[1024];
            // Stops at end of stream (-1). With a non-empty buffer, read never returns 0.
            for (int n; (n = in.read(buffer)) > 0; ) {
                served.write(buffer, 0, n);
            }
        }
        // The provider serves the asset's bytes unchanged.
        assertArrayEquals(StickerPackLoader.readAsset(RuntimeEnvironment.getApplication(), "1/02.webp"), served.toByteArray());

        // Pack identifier "1" addresses both the metadata and the sticker rows.
        try (Cursor metadata = RuntimeEnvironment.getApplication().getContentResolver()
                .query(Uri.parse("content://" + StickerContentProvider.AUTHORITY + "/metadata/1"), null, null, null, null)) {
            assertTrue(metadata.moveToFirst());
            assertEquals(pack.name, metadata.getString(metadata.getColumnIndexOrThrow("sticker_pack_name")));
        }
        try (Cursor stickers = RuntimeEnvironment.getApplication().getContentResolver()
                .query(Uri.parse("content://" + StickerContentProvider.AUTHORITY + "/stickers/1"), null, null, null, null)) {
            assertEquals(3, stickers.getCount());
        }
    }

    @Test
    public void listOpensDetailsWhichOpensTheStickerPagerThatSharesThroughTheFileProvider() {
        StickerPackActivity list = packList();
        RecyclerView packs = list.findViewById(R.id.sticker_pack_list);
        assertEquals("Shapes", ((TextView) packs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sticker_pack_title)).getText().toString());
        packs.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(StickerPackDetailsActivity.class.getName(), details.getComponent().getClassName());

        StickerPackDetailsActivity detailsActivity = Robolectric.buildActivity(StickerPackDetailsActivity.class, details).setup().get();
        RecyclerView grid = detailsActivity.findViewById(R.id.sticker_list);
        assertEquals(3, grid.getAdapter().getItemCount());
        // Taps the second sticker, so the pager opens at item 1.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.sticker_preview).performClick();
        Intent pager = shadowOf(detailsActivity).getNextStartedActivity();

        AnimationViewActivity viewer = Robolectric.buildActivity(AnimationViewActivity.class, pager).setup().get();
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.idViewpager)).getCurrentItem());
        assertEquals(3, ((ViewPager) viewer.findViewById(R.id.idViewpager)).getAdapter().getCount());
        viewer.findViewById(R.id.img_whatsapp).performClick();
        // The share is wrapped in a chooser; the real intent sits in EXTRA_INTENT.
        Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri sticker = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(viewer.getString(R.string.file_provider_authority), sticker.getAuthority());
        assertTrue(sticker.getPath().endsWith("temp.webp"));

        // A copy that cannot be written shares nothing, and the screen stays.
        File temp = new File(Environment.getExternalStorageDirectory(), viewer.getString(R.string.app_name) + "/temp.webp");
        temp.delete();
        // A directory at the temp file's path makes the copy fail. Both buttons are then tapped,
        // and neither may start anything.
        new File(temp, "in the way").mkdirs();
        viewer.findViewById(R.id.img_facebook).performClick();
        viewer.findViewById(R.id.img_whatsapp).performClick();
        assertNull(shadowOf(viewer).getNextStartedActivity());
    }

    @Test
    public void addButtonHandsThePackToWhatsAppOrSaysItIsMissing() {
        StickerPackActivity list = packList();
        RecyclerView packs = list.findViewById(R.id.sticker_pack_list);
        packs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.add_button_on_list).performClick();
        // Without the package, only a toast appears and nothing is started.
        assertEquals("WhatsApp is not installed", ShadowToast.getTextOfLatestToast());

        installWhatsApp();
        packs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.add_button_on_list).performClick();
        // Started for a result, so WhatsApp can report whether the pack was added.
        Intent add = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", add.getAction());
        assertEquals("com.whatsapp", add.getPackage());
        assertEquals("1", add.getStringExtra("sticker_pack_id"));
        assertEquals(StickerContentProvider.AUTHORITY, add.getStringExtra("sticker_pack_authority"));
        assertEquals("Shapes", add.getStringExtra("sticker_pack_name"));
    }
}
