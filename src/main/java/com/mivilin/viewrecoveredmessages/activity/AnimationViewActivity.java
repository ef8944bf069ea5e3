package com.mivilin.viewrecoveredmessages.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.mivilin.viewrecoveredmessages.R;
import com.mivilin.viewrecoveredmessages.adapter.ViewPagerAdapter;
import com.mivilin.viewrecoveredmessages.constant.Sticker;
import com.mivilin.viewrecoveredmessages.constant.WhitelistCheck;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Pages through stickers from the static list and shares the current one to WhatsApp or Facebook.
 */
public class AnimationViewActivity extends AppCompatActivity {
    public ViewPager viewPager;
    public static String CONSUMER_WHATSAPP_PACKAGE_NAME = "com.whatsapp";
    public static String SMB_WHATSAPP_PACKAGE_NAME = "com.whatsapp.w4b";
    /**
     * Static, so the list must be filled before this activity starts; it outlives any single
     * instance.
     */
    public static List<Sticker> list = new ArrayList<>();
    public static String identifier;
    public static int position;
    public static String view_image;
    public ImageView img_whatsapp;
    public ImageView img_facebook;
    public File temp_saved_file;
    public TextView txt_count;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_view);
        initialize();
        controlListner();
    }

    public final void controlListner() {
        img_whatsapp.setOnClickListener(v -> {
            // The current page index selects the sticker, so list order must match the adapter's
            // pages.
            String fileName = AnimationViewActivity.list.get(viewPager.getCurrentItem()).imageFileName;
            try {
                // The extension runs from the last dot, e.g. "a.webp" gives ".webp"; the asset is
                // read from "identifier/name".
                File file = createFileFromInputStream(fileName.substring(fileName.lastIndexOf(".")), getAssets().open(AnimationViewActivity.identifier + "/" + fileName));
                Uri uriForFile = FileProvider.getUriForFile(AnimationViewActivity.this, getString(R.string.file_provider_authority), file);
                Intent intent = new Intent(Intent.ACTION_SEND);
                // The consumer app is preferred over the business app; if neither is installed no
                // package is set and the chooser lists every match.
                if (WhitelistCheck.isWhatsAppConsumerAppInstalled(getPackageManager())) {
                    intent.setPackage(AnimationViewActivity.CONSUMER_WHATSAPP_PACKAGE_NAME);
                } else if (WhitelistCheck.isWhatsAppSmbAppInstalled(getPackageManager())) {
                    intent.setPackage(AnimationViewActivity.SMB_WHATSAPP_PACKAGE_NAME);
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                intent.putExtra(Intent.EXTRA_STREAM, uriForFile);
                startActivity(Intent.createChooser(intent, "Share Image Using"));
            } catch (Exception e) {
                e.printStackTrace();
                // Removes the temp copy so a failed share leaves no file behind.
                if (temp_saved_file != null && temp_saved_file.exists()) {
                    temp_saved_file.delete();
                }
            }
        });
        img_facebook.setOnClickListener(v -> {
            String fileName = AnimationViewActivity.list.get(viewPager.getCurrentItem()).imageFileName;
            try {
                File file = createFileFromInputStream(fileName.substring(fileName.lastIndexOf(".")), getAssets().open(AnimationViewActivity.identifier + "/" + fileName));
                Uri uriForFile = FileProvider.getUriForFile(AnimationViewActivity.this, getString(R.string.file_provider_authority), file);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setPackage("com.facebook.katana");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                intent.putExtra(Intent.EXTRA_STREAM, uriForFile);
                startActivity(Intent.createChooser(intent, "Share Image Using"));
            } catch (Exception e) {
                e.printStackTrace();
                if (temp_saved_file != null && temp_saved_file.exists()) {
                    temp_saved_file.delete();
                }
            }
        });
    }

    /**
     * Copies the input stream into a temporary file on external storage so it can be shared.
     */
    public final File createFileFromInputStream(String file_extension, InputStream fileInputStream) {
        try {
            // The folder sits on external storage, named after the app, and is created on first
            // use.
            File root = new File(Environment.getExternalStorageDirectory() + File.separator + getResources().getString(R.string.app_name));
            if (!root.exists()) {
                root.mkdirs();
            }
            temp_saved_file = new File(root, "temp" + file_extension);
            if (temp_saved_file.exists()) {
                temp_saved_file.delete();
            }

            OutputStream outputStream = new FileOutputStream(temp_saved_file);
            byte[] buffer = new byte[1024];
            int length;
            //copy the file content in bytes
            while ((length = fileInputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }
            outputStream.close();
            fileInputStream.close();
            return temp_saved_file;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public final void initialize() {
        Intent intent = getIntent();
        view_image = intent.getStringExtra("view_image");
        identifier = intent.getStringExtra("identifier");
        position = intent.getIntExtra("position", 0);
        viewPager = findViewById(R.id.idViewpager);
        img_whatsapp = findViewById(R.id.img_whatsapp);
        img_facebook = findViewById(R.id.img_facebook);

        txt_count = findViewById(R.id.txt_count);
        // Shows a 1-based position, e.g. "1/5" for the first of five stickers.
        txt_count.setText((viewPager.getCurrentItem() + 1) + "/" + list.size());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                txt_count.setText((viewPager.getCurrentItem() + 1) + "/" + list.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The adapter and starting page are set only when there are stickers; the position extra
        // defaults to 0.
        if (list.size() > 0) {
            ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getApplicationContext(), list, identifier);
            viewPager.setAdapter(viewPagerAdapter);
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
