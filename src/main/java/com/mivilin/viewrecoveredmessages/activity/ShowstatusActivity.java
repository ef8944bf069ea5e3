/*
 * Shows a swipeable pager of status images or videos, opened at a chosen position, with buttons to
 * download, delete or share the item on screen. The intent's type and flag pick which list from
 * Constant backs the pager. showArray holds that same list object, so a delete here also removes
 * the item from the shared list. The download, delete and share handlers each read the pager's
 * current index and act on showArray at that index. A result returned to onActivityResult is
 * decoded and set as the device wallpaper by set_Wallpaper.
 */
package com.mivilin.viewrecoveredmessages.activity;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.MaterialToolbar;
import com.mivilin.viewrecoveredmessages.Model.Status;
import com.mivilin.viewrecoveredmessages.R;
import com.mivilin.viewrecoveredmessages.adapter.ShowAdapter;
import com.mivilin.viewrecoveredmessages.constant.Constant;
import com.mivilin.viewrecoveredmessages.constant.Method;
import com.mivilin.viewrecoveredmessages.constant.ZoomOutTransformation;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ShowstatusActivity extends AppCompatActivity {
    /**
     * Index to open at, taken from the position extra and applied once in onCreate; it is not
     * updated as the user swipes.
     */
    public int selectedPosition = 0;
    /**
     * Re-runs checkImage whenever a page becomes selected; the scroll callbacks do nothing.
     */
    public ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            checkImage();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    /**
     * After onCreate this is one of the Constant lists, or the empty list created there when type
     * and flag match no case, for example type image with flag 1.
     */
    public List<Status> showArray;
    /**
     * 0 and 1 select the image and video lists, 2 and 3 the downloaded image and video lists.
     */
    public int flag;
    public String type;
    public LinearLayout linearLayoutDownload, linearLayout_delete, linearLayout_share;
    public ImageView imageView_one, imageView_three, imageView_download, imageView_delete, imageView_share;
    public ViewPager viewPager;
    public MaterialToolbar toolbar;
    public ShowAdapter showAdapter;
    public Method method;
    /**
     * Kept so set_Wallpaper can name the crop's Uri in its error when decoding gave no bitmap.
     */
    public Uri resultUri;
    public ProgressDialog progressDialog;
    public Animation myAnim;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_status);
        Intent intent = getIntent();
        selectedPosition = intent.getIntExtra("position", 0);
        type = intent.getStringExtra("type");
        flag = intent.getIntExtra("flag", 0);
        method = new Method(this);
        method.forceRTLIfSupported();
        method.setStatusBarGradiant();

        progressDialog = new ProgressDialog(this);
        showArray = new ArrayList<>();
        myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        toolbar = findViewById(R.id.toolbar_imageShow);
        viewPager = findViewById(R.id.viewpager_imageShow);
        imageView_one = findViewById(R.id.imageView_line_one_imageShow);
        imageView_three = findViewById(R.id.imageView_line_three_imageShow);
        linearLayoutDownload = findViewById(R.id.linearLayout_download_imageShow);
        linearLayout_delete = findViewById(R.id.linearLayout_delete_imageShow);
        linearLayout_share = findViewById(R.id.linearLayout_share_imageShow);
        imageView_download = findViewById(R.id.imageView_download_imageShow);
        imageView_delete = findViewById(R.id.imageView_delete_imageShow);
        imageView_share = findViewById(R.id.imageView_share_imageShow);

        // Delete stays hidden unless one of the downloaded lists is chosen below.
        linearLayout_delete.setVisibility(View.GONE);

        toolbar.setTitle("");

        // Flags 2 and 3 show downloaded files, which can be deleted but not downloaded again
        switch (type) {
            case "image":
                if (flag == 0) {
                    showArray = Constant.imagesList;
                }
                if (flag == 2) {
                    showArray = Constant.download_imageArray;
                    linearLayout_delete.setVisibility(View.VISIBLE);
                    linearLayoutDownload.setVisibility(View.GONE);
                }
                break;
            case "video":
                if (flag == 1) {
                    showArray = Constant.videoList;
                }
                if (flag == 3) {
                    showArray = Constant.download_videoArray;
                    linearLayout_delete.setVisibility(View.VISIBLE);
                    linearLayoutDownload.setVisibility(View.GONE);
                }
                break;
        }

        ZoomOutTransformation zoom = new ZoomOutTransformation();
        // Passing true makes the pager draw pages from last to first while the zoom transform
        // runs.
        viewPager.setPageTransformer(true, zoom);
        showAdapter = new ShowAdapter(ShowstatusActivity.this, showArray, type, flag);
        viewPager.setAdapter(showAdapter);
        viewPager.addOnPageChangeListener(viewPagerPageChangeListener);
        // The adapter must already be set for this jump, and false skips the scroll animation so
        // the chosen item shows at once. checkImage is also called directly because a jump to the
        // page already current may fire no selection event.
        setCurrentItem(selectedPosition);
        checkImage();

        linearLayoutDownload.setOnClickListener(view -> {
            imageView_download.startAnimation(myAnim);
            // From Android 10 (Q) on, MyFileHelper takes the path and reports failure as false.
            // Older versions copy the file into the location getFile returns for downloadimage,
            // and an IOException ends the handler.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (!MyFileHelper.download(ShowstatusActivity.this, showArray.get(viewPager.getCurrentItem()).getPath())) {
                    return;
                }
            } else {
                File file = new File(showArray.get(viewPager.getCurrentItem()).getPath());

                File targetLocation = MyFileHelper.getFile(ShowstatusActivity.this, "downloadimage");
                try {
                    MyFileHelper.download(file, targetLocation);
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
            }
            // The toast appears only when the copy did not fail.
            Toast.makeText(ShowstatusActivity.this, getResources().getString(R.string.download), Toast.LENGTH_SHORT).show();
        });

        linearLayout_delete.setOnClickListener(view -> {
            imageView_delete.startAnimation(myAnim);
            // Guards against a click after the list is already empty.
            if (showArray.size() != 0) {
                // The file on disk is removed first, then the entry at the same index, and the
                // adapter is told the data changed.
                new File(showArray.get(viewPager.getCurrentItem()).getPath()).delete();
                showArray.remove(viewPager.getCurrentItem());
                showAdapter.notifyDataSetChanged();
                // Deleting the last item closes the screen, and the toast below still shows.
                if (showArray.size() == 0) {
                    onBackPressed();
                }
                Toast.makeText(ShowstatusActivity.this, getResources().getString(R.string.delete), Toast.LENGTH_SHORT).show();
            }
        });

        linearLayout_share.setOnClickListener(view -> {
            imageView_share.startAnimation(myAnim);
            // Only the MIME family differs between the cases. For a type other than image or video
            // nothing is shared, yet the toast still appears.
            switch (type) {
                case "image":
                    shareFile(ShowstatusActivity.this, false, showArray.get(viewPager.getCurrentItem()).getPath());
                    break;
                case "video":
                    shareFile(ShowstatusActivity.this, true, showArray.get(viewPager.getCurrentItem()).getPath());
                    break;
            }
            Toast.makeText(ShowstatusActivity.this, getResources().getString(R.string.action_share), Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Starts an ACTION_SEND intent with a wildcard image or video MIME type and the file as
     * EXTRA_STREAM. A string starting with content is parsed as a Uri as-is. Any other string is
     * taken as a file path and wrapped by FileProvider under the authority formed by the
     * application's package name plus .provider; for a package p that is p.provider.
     */
    public void shareFile(Context context, boolean IsVideo, String file) {
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        if (IsVideo) {
            share.setType("video/*");
        } else {
            share.setType("image/*");
        }
        Uri uri;
        if (file.startsWith("content")) {
            uri = Uri.parse(file);
        } else {
            uri = FileProvider.getUriForFile(context,
                    context.getApplicationContext().getPackageName() + ".provider", new File(file));
        }
        share.putExtra(Intent.EXTRA_STREAM, uri);
        context.startActivity(share);
    }

    public final void setCurrentItem(int position) {
        viewPager.setCurrentItem(position, false);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back button.
        onBackPressed();
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 203 is handled. With RESULT_OK the image is read from the returned
        // Uri, the stream is closed by try-with-resources, and the bitmap is passed on. An open or
        // read error is only printed.
        if (requestCode == 203) {
            CropImage.ActivityResult result = CropImage.getActivityResult(intent);
            if (resultCode == RESULT_OK) {
                resultUri = result.getUri();
                try (InputStream cropped = getContentResolver().openInputStream(resultUri)) {
                    set_Wallpaper(BitmapFactory.decodeStream(cropped));
                } catch (IOException e) {
                    System.out.println(e);
                }
            } else if (resultCode == 204) {
                Exception exception = result.getError();
            }
        }
    }

    /**
     * Any IOException, including the one thrown for a null bitmap, ends in a long failure toast;
     * success shows nothing.
     */
    public void set_Wallpaper(Bitmap finalBitmap) {
        WallpaperManager manager = WallpaperManager.getInstance(getApplicationContext());
        try {
            // A crop that cannot be decoded leaves no bitmap to set.
            if (finalBitmap == null) throw new IOException("No picture in " + resultUri);
            manager.setBitmap(finalBitmap);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Wallpaper Set Unsuccessfully", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Hides the line images by type alone, so the same views stay hidden whatever page is
     * selected. Images hide imageView_three, videos hide imageView_one and imageView_three, and no
     * case makes them visible again.
     */
    public void checkImage() {
        switch (type) {
            case "image":
                imageView_three.setVisibility(View.GONE);
                break;
            case "video":
                imageView_one.setVisibility(View.GONE);
                imageView_three.setVisibility(View.GONE);
                break;
        }
    }
}
