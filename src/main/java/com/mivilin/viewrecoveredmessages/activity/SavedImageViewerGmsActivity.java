/*
 * Shows a swipeable full-screen gallery of saved images passed in by the launching Intent, and
 * lets the user share, set as wallpaper or delete the image on the current page. The list from the
 * "images" extra is the same object the ImagesAdapter holds, so removing an entry in the delete
 * handler also changes the adapter's count. Every action reads view_pager.getCurrentItem() at
 * click time to pick its entry, so actions follow the page being viewed rather than the starting
 * Position.
 */
package com.mivilin.viewrecoveredmessages.activity;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.github.clans.fab.FloatingActionButton;
import com.pesonal.adsdk.AppManage;
import com.mivilin.viewrecoveredmessages.Model.StoriesModel;
import com.mivilin.viewrecoveredmessages.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class SavedImageViewerGmsActivity extends AppCompatActivity {
    public ArrayList<StoriesModel> storiesArrayList;
    public ViewPager view_pager;
    /**
     * Page index to open first, read from the "Position" extra; defaults to 0 when absent and is
     * not updated as the user swipes.
     */
    public int Position;
    public FloatingActionButton share,setas,delete;
    @SuppressLint("MissingPermission")
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_saved_image_viewer_gms);
        this.view_pager = findViewById(R.id.view_pager);
        this.share = findViewById(R.id.share);
        this.setas = findViewById(R.id.setas);
        this.delete = findViewById(R.id.delete);
        AppManage.getInstance(this).showNativeBanner(findViewById(R.id.banner_ad), AppManage.ADMOB_B[0],AppManage.FACEBOOK_NB[0],AppManage.TOPON_B[0]);

        // The caller must put an ArrayList of StoriesModel under "images"; a different
        // Serializable type makes this cast throw ClassCastException.
        this.storiesArrayList=(ArrayList<StoriesModel>)getIntent().getSerializableExtra("images");
        this.Position = getIntent().getIntExtra("Position",0);
        this.view_pager.setAdapter(new ImagesAdapter(this, storiesArrayList));
        this.view_pager.setCurrentItem(this.Position);
        this.share.setOnClickListener((View view) -> {
                File file =new  File(storiesArrayList.get(view_pager.getCurrentItem()).getPath());
                // The authority is the package name, so the manifest's FileProvider must declare
                // exactly that authority and a path covering the file, or getUriForFile throws
                // IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(this, getPackageName(), file);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setType("image/*");
                startActivity(Intent.createChooser(intent, "Share Image"));
        });
        this.setas.setOnClickListener(view -> {
            File file =new  File(storiesArrayList.get(view_pager.getCurrentItem()).getPath());
            Bitmap bitmap=null;
            // A missing file skips decoding, and decodeFile returns null for data it cannot read,
            // so both cases reach the null check below.
            if(file.exists())
                bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            try {
                // A missing or undecodable file leaves no bitmap to set.
                if (bitmap == null) throw new IOException("No picture in " + file);
                // setBitmap can also throw IOException, which lands in the same catch and shows
                // the failure toast.
                WallpaperManager wpm = WallpaperManager.getInstance(getApplicationContext());
                wpm.setBitmap(bitmap);
                Toast.makeText(this,"Wallpaper Set Successfully", Toast.LENGTH_LONG).show();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this,"Wallpaper Set Unsuccessfully", Toast.LENGTH_LONG).show();
            }

        });
        this.delete.setOnClickListener(view -> new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("Are you sure?")
                .setContentText("Won't be able to recover this file!")
                .setConfirmText("Yes,delete it!")
                .setConfirmClickListener(sDialog -> {
                    sDialog.dismissWithAnimation();
                    String path = storiesArrayList.get(view_pager.getCurrentItem()).getPath();
                    Uri fdelete = Uri.parse(path);
                    File file = new File(fdelete.getPath());
                    // If the file is already gone, confirming does nothing: no toast, no list
                    // change and no MediaStore cleanup.
                    if (file.exists()) {
                        if (file.delete()) {
                            // Drops the entry from the list shared with the adapter, then notifies
                            // the pager so getCount reflects the removal.
                            storiesArrayList.remove(view_pager.getCurrentItem());
                            view_pager.getAdapter().notifyDataSetChanged();
                            finish();
                            Toast.makeText(this, "Image Deleted Successfully....", Toast.LENGTH_LONG).show();
                            // With the file deleted, the MediaStore row whose DATA column equals
                            // the absolute form of the stored path string is looked up, so the
                            // system image index stops listing it.
                            String[] whereArgs = new String[]{new File(path).getAbsolutePath()};
                            String[] columns = new String[]{MediaStore.Images.Media._ID};
                            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                            ContentResolver contentResolver = getContentResolver();
                            String mSelectionClause =
                                    MediaStore.Images.Media.DATA + " = ?";
                            Cursor c = contentResolver.query(uri, columns, mSelectionClause, whereArgs, null);
                            // Only the first matching row is deleted; with no match the cursor is
                            // empty and nothing is removed.
                            if (c.moveToFirst()) {
                                long id = c.getLong(c.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                                Uri deleteUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);

                                contentResolver.delete(deleteUri, null, null);

                            }
                            c.close();

                        } else {
                            // A failed delete is only printed to standard output; the dialog is
                            // already dismissed and the user gets no toast.
                            System.out.println("file not Deleted :" + fdelete.getPath());
                        }
                    }
                }).show());

    }

    public class ImagesAdapter extends PagerAdapter {
        public Context context;
        public ArrayList<StoriesModel> list;
        public LayoutInflater layoutInflater;
        public ImagesAdapter(Context context, ArrayList<StoriesModel> list) {
            this.context = context;
            this.list = list;
            this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        public Object instantiateItem(ViewGroup container, int position) {
            View view = this.layoutInflater.inflate(R.layout.pager_item_gms, container, false);
            // Glide loads the file asynchronously and shows the launcher icon until the image is
            // ready; it reads storiesArrayList, which is the same list object passed in as list.
            Glide.with(this.context)
                    .load(new File(storiesArrayList.get(position).getPath()))
                    .placeholder(R.mipmap.ic_launcher)
                    .into((ImageView) view.findViewById(R.id.getimageview));
            container.addView(view);
            return view;
        }
        public int getCount() {
            return this.list.size();
        }
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast requires the root of pager_item_gms to be a LinearLayout; object is the
            // view returned by instantiateItem.
            container.removeView((LinearLayout) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key.
            return view==object;
        }
    }

    /**
     * Goes straight back, with no back-press ad, unlike the video player.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
