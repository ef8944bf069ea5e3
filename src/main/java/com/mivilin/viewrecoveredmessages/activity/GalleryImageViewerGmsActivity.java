/*
 * Shows images from the static GalleryImagesFragment.storiesArrayList in a ViewPager, starting at
 * the index passed in the "Position" extra. It offers share, set as wallpaper and delete for the
 * page on screen. Each action uses view_pager.getCurrentItem() as an index into that list and
 * reads the StoriesModel path as a file. The adapter pages read from the same static list, so its
 * order and size must match what the pager shows. A successful delete removes the entry, notifies
 * the adapter and finishes the activity.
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
import com.bumptech.glide.RequestBuilder;
import com.github.clans.fab.FloatingActionButton;
import com.pesonal.adsdk.AppManage;
import com.mivilin.viewrecoveredmessages.Model.StoriesModel;
import com.mivilin.viewrecoveredmessages.R;
import com.mivilin.viewrecoveredmessages.fragment.GalleryImagesFragment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class GalleryImageViewerGmsActivity extends AppCompatActivity{

    public FloatingActionButton share,setas,delete;
    public ViewPager view_pager;
    public int Position;
@SuppressLint("MissingPermission")
@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_gallery_image_viewer_gms);

    AppManage.getInstance(this).showNativeBanner(findViewById(R.id.banner_ad), AppManage.ADMOB_B[0],
                AppManage.FACEBOOK_NB[0], AppManage.TOPON_B[0]);

    view_pager = findViewById(R.id.view_pager);
    share = findViewById(R.id.share);
    setas = findViewById(R.id.setas);
    delete = findViewById(R.id.delete);
    // Without the extra the viewer opens at the first image, index 0.
    Position = getIntent().getIntExtra("Position", 0);
    view_pager.setAdapter(new ImagesAdapter(GalleryImageViewerGmsActivity.this, GalleryImagesFragment.storiesArrayList));
    view_pager.setCurrentItem(Position);

    share.setOnClickListener(v -> {
        // The FileProvider authority is the package name, so a provider with that authority must
        // be declared; getUriForFile throws IllegalArgumentException when the file lies outside
        // its configured paths.
        Uri contentUri = FileProvider.getUriForFile(GalleryImageViewerGmsActivity.this, getPackageName(), new File(GalleryImagesFragment.storiesArrayList.get(view_pager.getCurrentItem()).getPath()));
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
        shareIntent.setType("image/*");
        startActivity(Intent.createChooser(shareIntent, "Share Image"));
    });

    setas.setOnClickListener(v -> {
        Bitmap myBitmap=null;
        File imgFile = new  File(GalleryImagesFragment.storiesArrayList.get(view_pager.getCurrentItem()).getPath());
        // A missing or undecodable file leaves myBitmap null, and that counts as a failure.
        if(imgFile.exists()){
            myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
        }
        WallpaperManager wallpaperManager = null;
        try {
            // Throwing here sends the missing-bitmap case into the same catch and failure toast as
            // an IOException from setBitmap.
            if (myBitmap == null) throw new IOException("No picture in " + imgFile);
            wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
            wallpaperManager.setBitmap(myBitmap);
            Toast.makeText(GalleryImageViewerGmsActivity.this, "Wallpaper Set Successfully", Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(GalleryImageViewerGmsActivity.this, "Wallpaper Set Unsuccessfully", Toast.LENGTH_LONG).show();
        }


    });
    delete.setOnClickListener(v->{
        // No file work happens until the user confirms in this warning dialog.
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(GalleryImageViewerGmsActivity.this, SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.setTitleText("Are you sure?")
                .setContentText("Won't be able to recover this file!")
                .setConfirmText("Yes,delete it!")
                .setConfirmClickListener(sDialog -> {

                        sDialog.dismissWithAnimation();


                String Path=GalleryImagesFragment.storiesArrayList.get(view_pager.getCurrentItem()).getPath();
                        Uri uri = Uri.parse(Path);
                        File file = new File(uri.getPath());
                        // When the file is already gone, nothing changes apart from the dialog
                        // closing.
                        if (file.exists()) {
                            if (file.delete()) {
                                // The entry is removed at the current index before the adapter is
                                // told, keeping list and pager in step; the code after finish()
                                // still runs in this callback.
                                GalleryImagesFragment.storiesArrayList.remove(view_pager.getCurrentItem());
                                view_pager.getAdapter().notifyDataSetChanged();
                                GalleryImageViewerGmsActivity.this.finish();
                                Toast.makeText(GalleryImageViewerGmsActivity.this, "Image Deleted Successfully....", Toast.LENGTH_LONG).show();
                                // After the file is gone, its MediaStore row is looked up by path
                                // so it can be removed too.
                                String[] projection = {MediaStore.Images.Media._ID};

                                // Match on the file path
                                String selection = MediaStore.Images.Media.DATA + " = ?";
                                // The query matches only when this absolute path equals the stored
                                // DATA value exactly.
                                String[] selectionArgs = {new File(Path).getAbsolutePath()};

                                ContentResolver contentResolver = getContentResolver();
                                Cursor c = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);
                                // Only the first matching row is deleted.
                                if (c.moveToFirst()) {
                                    // Remove the matching MediaStore entry
                                    long id = c.getLong(c.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                                    Uri deleteUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                                    contentResolver.delete(deleteUri, null, null);
                                }
                                c.close();

                            } else {
                                // A failed delete is only printed; the list, the pager and the
                                // activity stay as they were.
                                System.out.println("file not Deleted :" + uri.getPath());
                            }
                        }
                    });
        sweetAlertDialog.show();
    });
}

    @Override
    public void onBackPressed() {
        super.onBackPressed();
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

        public int getCount() {
            // The page count comes from the list passed to the constructor, which here is the same
            // static list that instantiateItem reads.
            return this.list.size();
        }

        public boolean isViewFromObject(View view, Object o) {
            // Each page object is the inflated view itself, so identity comparison is enough.
            return view == o;
        }

        public Object instantiateItem(ViewGroup container, int position) {
            View itemView = this.layoutInflater.inflate(R.layout.pager_item_gms, container, false);
            // Glide loads the file for this position from the static list and shows the launcher
            // icon as a placeholder while loading.
            RequestBuilder requestBuilder = Glide.with(this.context).load(new File(GalleryImagesFragment.storiesArrayList.get(position).getPath())).placeholder(R.mipmap.ic_launcher);
            requestBuilder.into((ImageView) itemView.findViewById(R.id.getimageview));
            container.addView(itemView);
            return itemView;
        }

        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast expects the root of pager_item_gms to be a LinearLayout, otherwise it
            // throws ClassCastException.
            container.removeView((LinearLayout) object);
        }
    }
}
