package com.mivilin.viewrecoveredmessages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mivilin.viewrecoveredmessages.Model.StoriesModel;
import com.mivilin.viewrecoveredmessages.activity.DownloadWhatsappStatusActivity;
import com.mivilin.viewrecoveredmessages.activity.GalleryImageViewerGmsActivity;
import com.mivilin.viewrecoveredmessages.activity.SavedImageViewerGmsActivity;
import com.mivilin.viewrecoveredmessages.activity.SavedVideoPlayerGms3Activity;
import com.mivilin.viewrecoveredmessages.activity.ShowstatusActivity;
import com.mivilin.viewrecoveredmessages.activity.VideoPlayerGmsActivity;
import com.mivilin.viewrecoveredmessages.activity.VideoPlayersGalleryGmsActivity;
import com.mivilin.viewrecoveredmessages.constant.Constant;
import com.mivilin.viewrecoveredmessages.fragment.GalleryImagesFragment;
import com.mivilin.viewrecoveredmessages.fragment.Save_Image_Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    File whatsappImages;

    @Before
    public void setUp() {
        MediaProvider.register();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        whatsappImages = new File(Environment.getExternalStorageDirectory(), "Whatsapp/Media/Whatsapp Images");
    }

    /** The saved-status tabs scan on a thread of their own and post back. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void confirmLatestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static RecyclerView list(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    @Test
    public void theThreeTabsListTheirFoldersOrSayNoData() throws Exception {
        DownloadWhatsappStatusActivity empty = Robolectric.buildActivity(DownloadWhatsappStatusActivity.class).setup().get();
        settle();
        List<Fragment> tabs = empty.getSupportFragmentManager().getFragments();
        assertEquals(3, tabs.size());
        assertEquals(View.VISIBLE, tabs.get(0).getView().findViewById(R.id.textView_noData_fragment).getVisibility());
        assertEquals(View.VISIBLE, tabs.get(1).getView().findViewById(R.id.textView_noData_fragment).getVisibility());
        assertEquals(View.VISIBLE, tabs.get(2).getView().findViewById(R.id.imgNoImage).getVisibility());

        File saved = StatusSaverTest.downloads();
        StatusSaverTest.write(new File(saved, "a.jpg"), "a");
        StatusSaverTest.write(new File(saved, "b.gif"), "b");
        StatusSaverTest.write(new File(saved, "c.mp4"), "c");
        StatusSaverTest.write(new File(saved, "notes.txt"), "d");
        StatusSaverTest.write(new File(whatsappImages, "w.jpg"), "w");
        DownloadWhatsappStatusActivity full = Robolectric.buildActivity(DownloadWhatsappStatusActivity.class).setup().get();
        settle();
        tabs = full.getSupportFragmentManager().getFragments();
        assertEquals("Images", full.mTabLayout.getTabAt(0).getText().toString());
        assertEquals(View.GONE, tabs.get(0).getView().findViewById(R.id.textView_noData_fragment).getVisibility());
        assertEquals(2, list(tabs.get(0), R.id.recyclerView_fragment).getAdapter().getItemCount());
        assertEquals(1, list(tabs.get(1), R.id.recyclerView_fragment).getAdapter().getItemCount());
        assertEquals(1, list(tabs.get(2), R.id.recycleImageList).getAdapter().getItemCount());

        // A saved picture opens in the viewer, which deletes it.
        RecyclerView images = list(tabs.get(0), R.id.recyclerView_fragment);
        images.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageView_view_adapter).performClick();
        Intent open = shadowOf(full).getNextStartedActivity();
        assertEquals(2, open.getIntExtra("flag", 0));
        ShowstatusActivity viewer = Robolectric.buildActivity(ShowstatusActivity.class, open).setup().get();
        viewer.findViewById(R.id.linearLayout_delete_imageShow).performClick();
        assertFalse(new File(saved, "a.jpg").exists());
        assertTrue(new File(saved, "b.gif").exists());
    }

    @Test
    public void aRescanChangesTheSavedImagesOnlyOnTheMainThread() throws Exception {
        File saved = StatusSaverTest.downloads();
        StatusSaverTest.write(new File(saved, "a.jpg"), "a");
        DownloadWhatsappStatusActivity activity = Robolectric.buildActivity(DownloadWhatsappStatusActivity.class).setup().get();
        settle();
        Save_Image_Fragment images = (Save_Image_Fragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals(1, Constant.download_imageArray.size());

        StatusSaverTest.write(new File(saved, "b.jpg"), "b");
        images.getFiles(images.file);
        Thread.sleep(500);
        assertEquals(1, Constant.download_imageArray.size());
        settle();
        assertEquals(2, list(images, R.id.recyclerView_fragment).getAdapter().getItemCount());
    }

    @Test
    @Config(shadows = RecordingWallpaperManager.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void galleryViewerSharesAndDeletesAfterConfirming() throws IOException {
        File picture = StatusSaverTest.write(new File(whatsappImages, "w.jpg"), "w");
        ContentValues row = new ContentValues();
        row.put("_data", picture.getAbsolutePath());
        RuntimeEnvironment.getApplication().getContentResolver().insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        GalleryImagesFragment.storiesArrayList = new ArrayList<>();
        StoriesModel model = new StoriesModel();
        model.setPath(picture.getAbsolutePath());
        GalleryImagesFragment.storiesArrayList.add(model);
        GalleryImageViewerGmsActivity viewer = Robolectric.buildActivity(GalleryImageViewerGmsActivity.class).setup().get();

        viewer.findViewById(R.id.share).performClick();
        Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.mivilin.viewrecoveredmessages", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());

        // The file is no picture, so no wallpaper is set and the viewer says so.
        RecordingWallpaperManager.wallpaper = null;
        viewer.findViewById(R.id.setas).performClick();
        assertEquals("Wallpaper Set Unsuccessfully", ShadowToast.getTextOfLatestToast());

        viewer.findViewById(R.id.delete).performClick();
        assertTrue(picture.exists());
        confirmLatestDialog();
        assertFalse(picture.exists());
        assertTrue(GalleryImagesFragment.storiesArrayList.isEmpty());
        assertTrue(MediaProvider.rows.isEmpty());
        assertTrue(viewer.isFinishing());

        // The saved-image viewer takes its list as an extra and deletes the same way.
        File saved = StatusSaverTest.write(new File(StatusSaverTest.downloads(), "s.jpg"), "s");
        model.setPath(saved.getAbsolutePath());
        ArrayList<StoriesModel> images = new ArrayList<>();
        images.add(model);
        Intent intent = new Intent(viewer, SavedImageViewerGmsActivity.class).putExtra("images", images).putExtra("Position", 0);
        SavedImageViewerGmsActivity savedViewer = Robolectric.buildActivity(SavedImageViewerGmsActivity.class, intent).setup().get();
        savedViewer.findViewById(R.id.setas).performClick();
        assertEquals("Wallpaper Set Unsuccessfully", ShadowToast.getTextOfLatestToast());
        assertNull(RecordingWallpaperManager.wallpaper);
        savedViewer.findViewById(R.id.delete).performClick();
        confirmLatestDialog();
        assertFalse(saved.exists());
        assertTrue(savedViewer.isFinishing());
    }

    @Test
    public void videoPlayerDownloadMakesOneCopyAndOneMediaRow() throws IOException {
        File statuses = new File(Environment.getExternalStorageDirectory(), "Whatsapp/Media/.Statuses");
        ArrayList<StoriesModel> videos = new ArrayList<>();
        for (String name : new String[]{"one.mp4", "two.mp4", "three.mp4"}) {
            StatusSaverTest.write(new File(statuses, name), name);
            StoriesModel model = new StoriesModel();
            model.setName(name);
            model.setPath(new File(statuses, name).getPath());
            videos.add(model);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerGmsActivity.class)
                .putExtra("videos", videos).putExtra("Position", 1).putExtra("videoPath", videos.get(1).getPath());
        VideoPlayerGmsActivity player = Robolectric.buildActivity(VideoPlayerGmsActivity.class, intent).setup().get();
        player.findViewById(R.id.fbDownload).performClick();

        File saved = new File(Environment.getExternalStorageDirectory(), "Status Saver/StatusVideos");
        assertEquals(1, saved.list().length);
        assertEquals("two.mp4", saved.list()[0]);
        assertEquals(1, MediaProvider.rows.size());
    }

    @Test
    public void bothVideoScreensShareAndDeleteTheirVideo() throws IOException {
        Object[][] screens = {{SavedVideoPlayerGms3Activity.class, "videoPath"}, {VideoPlayersGalleryGmsActivity.class, "Vplay"}};
        for (Object[] screen : screens) {
            File video = StatusSaverTest.write(new File(StatusSaverTest.downloads(), "v.mp4"), "v");
            ContentValues row = new ContentValues();
            row.put("_data", video.getAbsolutePath());
            RuntimeEnvironment.getApplication().getContentResolver().insert(android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), (Class<?>) screen[0]).putExtra((String) screen[1], video.getPath());
            Activity activity = Robolectric.buildActivity(((Class<?>) screen[0]).asSubclass(Activity.class), intent).setup().get();

            activity.findViewById(R.id.share).performClick();
            Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("video/*", share.getType());

            activity.findViewById(R.id.delete).performClick();
            confirmLatestDialog();
            assertFalse(video.exists());
            assertTrue(MediaProvider.rows.isEmpty());
            assertTrue(activity.isFinishing());
        }
    }
}
