package com.mivilin.viewrecoveredmessages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.mivilin.viewrecoveredmessages.Model.Status;
import com.mivilin.viewrecoveredmessages.activity.MyHomeActivity;
import com.mivilin.viewrecoveredmessages.activity.ShowstatusActivity;
import com.mivilin.viewrecoveredmessages.activity.StatusVideoPlayer;
import com.mivilin.viewrecoveredmessages.activity.StorySaverActivity;
import com.mivilin.viewrecoveredmessages.constant.Constant;
import com.mivilin.viewrecoveredmessages.fragment.StatusVideoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the status saver against a real folder served through a documents provider, so tree and
 * document URIs resolve to files.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusSaverTest {
    File statuses;
    Uri tree;

    @Before
    public void setUp() throws IOException {
        // Scans run inline; the threading test swaps in a queue.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Two images, one video and a .nomedia marker. The counts below expect the marker in
        // neither list.
        statuses = new File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
        write(new File(statuses, "first.jpg"), "image one");
        write(new File(statuses, "second.png"), "image two");
        write(new File(statuses, "clip.mp4"), "video");
        write(new File(statuses, ".nomedia"), "");
        FolderDocumentsProvider.register(statuses);
        // The tree's document id, "primary", is also the prefix of the document ids used below.
        tree = DocumentsContract.buildTreeDocumentUri(FolderDocumentsProvider.AUTHORITY, "primary");
    }

    /**
     * Creates missing parent folders, replaces any existing content and returns the file.
     */
    static File write(File file, String content) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes());
        }
        return file;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The folder downloads are expected to land in.
     */
    static File downloads() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "View Recovered Messages");
    }

    @Test
    public void statusButtonAsksForTheFolderThenListsItsImagesAndVideos() {
        File storage = Environment.getExternalStorageDirectory();
        // Adds the external storage directory as a mounted primary volume with id "primary", the
        // same id the tree uses.
        shadowOf((StorageManager) RuntimeEnvironment.getApplication().getSystemService(Context.STORAGE_SERVICE)).addStorageVolume(
                new StorageVolume("primary", storage, storage, "Internal", true, false, true, false, false, 0L,
                        Process.myUserHandle(), null, null, Environment.MEDIA_MOUNTED));
        MyHomeActivity home = Robolectric.buildActivity(MyHomeActivity.class).setup().get();
        shadowOf(home).getNextStartedActivityForResult(); // the overlay permission screen
        home.findViewById(R.id.btn_status_saver).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());

        // A granted tree is stored under WATREE and opens the saver.
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(tree));
        assertEquals(tree.toString(), PreferenceManager.getDefaultSharedPreferences(home).getString("WATREE", ""));
        Intent saver = shadowOf(home).getNextStartedActivity();
        assertEquals(StorySaverActivity.class.getName(), saver.getComponent().getClassName());

        Robolectric.buildActivity(StorySaverActivity.class, saver).setup();
        idle();
        // The .nomedia file is in neither list: 2 images, 1 video.
        assertEquals(2, Constant.imagesList.size());
        assertEquals(1, Constant.videoList.size());
        assertTrue(Constant.videoList.get(0).getPath().endsWith("clip.mp4"));
    }

    @Test
    public void withNoFolderChosenBothTabsSayNoData() {
        // No WATREE is stored, so there is nothing to scan.
        StorySaverActivity saver = Robolectric.buildActivity(StorySaverActivity.class).setup().get();
        idle();
        assertEquals(View.VISIBLE, saver.findViewById(R.id.messageTextImage).getVisibility());
        assertEquals(View.VISIBLE, saver.findViewById(R.id.messageTextVideo).getVisibility());
    }

    @Test
    public void theScanChangesTheShownStatusesOnlyOnTheMainThread() {
        // Stores the tree directly, skipping the picker.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("WATREE", tree.toString()).commit();
        // These lists are static and shared across tests, so they are cleared to start from zero.
        Constant.imagesList.clear();
        Constant.videoList.clear();
        List<Runnable> background = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        Robolectric.buildActivity(StorySaverActivity.class).setup();
        for (Runnable scan : background) {
            scan.run();
        }
        // The scan has run, but its results reach the lists only when the main looper runs.
        assertEquals(0, Constant.imagesList.size());
        assertEquals(0, Constant.videoList.size());
        idle();
        assertEquals(2, Constant.imagesList.size());
        assertEquals(1, Constant.videoList.size());
    }

    @Test
    public void pullingTheVideosTabShowsTheNewVideosAndStopsTheSpinner() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("WATREE", tree.toString()).commit();
        StorySaverActivity saver = Robolectric.buildActivity(StorySaverActivity.class).setup().get();
        ((TabLayout) saver.findViewById(R.id.tabLayout)).getTabAt(1).select();
        idle();
        StatusVideoFragment videos = null;
        for (Fragment fragment : saver.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StatusVideoFragment) videos = (StatusVideoFragment) fragment;
        }
        // Added after the first load, so only a refresh can show them: 3 videos in all, with .3gp
        // counted as video.
        write(new File(statuses, "second.mp4"), "video two");
        write(new File(statuses, "third.3gp"), "video three");

        // A pull turns the spinner on, then calls the refresh listener once its drop-in animation
        // ends; Robolectric does not draw that animation, so the test calls the listener itself.
        SwipeRefreshLayout pull = videos.swipeRefreshLayout;
        pull.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        idle();
        assertEquals(3, Constant.videoList.size());
        // Counts laid-out rows; all three fit on screen.
        assertEquals(3, videos.recyclerView.getChildCount());
        assertFalse(pull.isRefreshing());
    }

    /**
     * In these tests, flag 0 goes with imagesList, 1 with videoList and 2 with
     * download_imageArray; position 0 picks the first entry.
     */
    static ShowstatusActivity viewer(String type, int flag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowstatusActivity.class)
                .putExtra("position", 0).putExtra("type", type).putExtra("flag", flag);
        return Robolectric.buildActivity(ShowstatusActivity.class, intent).setup().get();
    }

    /**
     * Path and name come from the same string; for a content URI the File does not point at a real
     * file.
     */
    static Status status(String path) {
        return new Status(new File(path), new File(path).getName(), path);
    }

    @Test
    public void viewerDownloadsTheShownStatusIntoTheSavedFolder() {
        // Document id "primary:second.png" names that file inside the tree.
        Uri image = DocumentsContract.buildDocumentUriUsingTree(tree, "primary:second.png");
        Constant.imagesList.clear();
        Constant.imagesList.add(status(image.toString()));
        ShowstatusActivity activity = viewer("image", 0);
        // Delete is hidden when viewing with flag 0.
        assertEquals(View.GONE, activity.findViewById(R.id.linearLayout_delete_imageShow).getVisibility());

        activity.findViewById(R.id.linearLayout_download_imageShow).performClick();
        assertTrue(new File(downloads(), "second.png").exists());
        // Equal length to the source, so the whole file was copied.
        assertEquals(new File(statuses, "second.png").length(), new File(downloads(), "second.png").length());
    }

    @Test
    public void viewerSharesAFilePathThroughTheFileProviderAndAContentUriAsItIs() throws IOException {
        // A plain file path is shared through the app's FileProvider; the content URI further down
        // is passed on unchanged.
        File saved = write(new File(downloads(), "saved.jpg"), "saved");
        Constant.download_imageArray.clear();
        Constant.download_imageArray.add(status(saved.getPath()));
        ShowstatusActivity activity = viewer("image", 2);
        activity.findViewById(R.id.linearLayout_share_imageShow).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        Uri shared = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.mivilin.viewrecoveredmessages.provider", shared.getAuthority());

        Uri video = DocumentsContract.buildDocumentUriUsingTree(tree, "primary:clip.mp4");
        Constant.videoList.clear();
        Constant.videoList.add(status(video.toString()));
        ShowstatusActivity videoViewer = viewer("video", 1);
        videoViewer.findViewById(R.id.linearLayout_share_imageShow).performClick();
        share = shadowOf(videoViewer).getNextStartedActivity();
        assertEquals("video/*", share.getType());
        assertEquals(video, share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void videoPlayerStartsPlayingTheStatus() {
        File clip = new File(statuses, "clip.mp4");
        // 5000 ms long, with no preparation delay, so playback can start on the first idle.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(clip)),
                new ShadowMediaPlayer.MediaInfo(5000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StatusVideoPlayer.class).putExtra("link", status(clip.getPath()));
        StatusVideoPlayer player = Robolectric.buildActivity(StatusVideoPlayer.class, intent).setup().get();
        idle();
        assertEquals(View.GONE, player.findViewById(R.id.progressBar_video_play).getVisibility());
        assertTrue(player.player.mediaPlayer.isPlaying());
    }

    @Test
    @Config(shadows = RecordingWallpaperManager.class)
    public void aCropResultBecomesTheWallpaper() throws IOException {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "crop.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // 4x4 pixels; the width is checked once it becomes the wallpaper.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Constant.imagesList.clear();
        Constant.imagesList.add(status(picture.getPath()));
        ShowstatusActivity activity = viewer("image", 0);
        // Delivered straight to the handler with request code 203, as a crop result.
        activity.onActivityResult(203, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals(4, RecordingWallpaperManager.wallpaper.getWidth());
    }
}
