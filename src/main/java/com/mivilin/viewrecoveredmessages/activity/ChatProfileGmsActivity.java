/*
 * Builds a chat profile from a name, a status text, two switches and a picture, and stores it as
 * one row in the user_info table through DBHelper. It then hands the start of FakeChatGmsActivity
 * to AppManage's interstitial call. The picture comes from the gallery: onActivityResult saves a
 * copy of the picked bitmap to the media store, shows that copy, and reads its bytes into the
 * bytes field, which the save click writes to the uprofile column. If no picture was picked, the
 * save click fills bytes with the bundled default photo encoded as PNG.
 */
package com.mivilin.viewrecoveredmessages.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.transition.Fade;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.pesonal.adsdk.AppManage;
import com.mivilin.viewrecoveredmessages.R;
import com.mivilin.viewrecoveredmessages.Utils.DBHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ChatProfileGmsActivity extends AppCompatActivity {

    public LinearLayout linerSave;
    public ImageView imgBack;
    public CircleImageView imgCircleProfile;
    public EditText txtUserName, txtUserStatus;
    public Switch swUserOnline, swUserTyping;
    /**
     * Image stored in uprofile. It is null until a pick succeeds or the first save fills it with
     * the default photo, and it keeps its value across later saves.
     */
    public byte[] bytes;
    public DBHelper dbHelper;
    public Uri uri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // content transitions
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        getWindow().setExitTransition(new Fade(Fade.OUT));
        // Clearing translucency and enabling system-bar drawing are both needed for
        // setStatusBarColor below to take effect.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.fcolorPrimaryDark));
        setContentView(R.layout.activity_chat_profile_gms);

        AppManage.getInstance(ChatProfileGmsActivity.this).showNative(findViewById(R.id.native_container),
                AppManage.ADMOB_N[0], AppManage.FACEBOOK_N[0], AppManage.TOPON_N[0]);

        INITIALIZE();
        CONTROLLER();

    }

    private void INITIALIZE() {
        dbHelper = new DBHelper(this);
        imgBack = findViewById(R.id.imgBack);
        txtUserName = findViewById(R.id.txtUserName);
        imgCircleProfile = findViewById(R.id.imgCircleProfile);
        swUserOnline = findViewById(R.id.swUserOnline);
        swUserTyping = findViewById(R.id.swUserTyping);
        txtUserStatus = findViewById(R.id.txtUserStatus);
        linerSave = findViewById(R.id.linerSave);
    }

    private void CONTROLLER() {
        imgBack.setOnClickListener(V -> onBackPressed());
        linerSave.setOnClickListener(V -> {
            String uname = txtUserName.getText().toString();
            String status = txtUserStatus.getText().toString();

            // Switch states are stored as the text values online/offline and typing/nottyping, not
            // as booleans.
            String uonline = "online";
            if (!swUserOnline.isChecked()) {
                uonline = "offline";
            }

            String utyping = "typing";
            if (!swUserTyping.isChecked()) {
                utyping = "nottyping";
            }


            // Only an empty name blocks saving; a blank status is stored as an empty string.
            if (uname.length() != 0) {

                if (bytes == null) {
                    Bitmap image = BitmapFactory.decodeResource(getResources(), R.drawable.user_photo);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality argument 0 has no effect on the output.
                    image.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream);
                    bytes = byteArrayOutputStream.toByteArray();
                }

                SQLiteDatabase db = dbHelper.getWritableDatabase();
                dbHelper.db = db;
                ContentValues cv = new ContentValues();

                cv.put("uname", uname);
                cv.put("ustatus", status);
                cv.put("uonline", uonline);
                cv.put("utyping", utyping);
                cv.put("uprofile", bytes);

                // Each save inserts a new row, so saving twice writes two rows; there is no check
                // for an existing name.
                db.insert("user_info", null, cv);
                Log.d("Database", "Record.....]]]]] Created table....");
                db.close();
                final Intent intent = new Intent(ChatProfileGmsActivity.this, FakeChatGmsActivity.class);

                // FakeChatGmsActivity is started only from the callback given to
                // showInterstitialAd, so navigation happens when AppManage invokes it rather than
                // right after the insert.
                AppManage.getInstance(this).showInterstitialAd(this, () -> {
                            startActivity(intent);
                        }, "",AppManage.app_mainClickCntSwAd);

            } else {
                txtUserName.setError("Enter Your Name");
                txtUserName.requestFocus();
            }
        });

        imgCircleProfile.setOnClickListener(V -> {
            Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Request code 101 is the one onActivityResult checks for; a cancelled pick returns a
            // different result code and is ignored there.
            startActivityForResult(i, 101);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                try {
                    uri = data.getData();
                    Bitmap mBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    mBitmap.compress(Bitmap.CompressFormat.JPEG, 10, byteArrayOutputStream);
                    // insertImage writes the bitmap as a new media-store image and returns its URI
                    // as a string; the preview and bytes both come from that copy, not from the
                    // picked URI. If it returns null, Uri.parse throws and the catch below leaves
                    // bytes unchanged.
                    String path = MediaStore.Images.Media.insertImage(getContentResolver(), mBitmap, "Title", null);
                    Uri trimmedImageUri = Uri.parse(path);
                    imgCircleProfile.setImageURI(trimmedImageUri);
                    bytes = convertBytes(trimmedImageUri);

                    String[] projection = {MediaStore.Images.Media.DATA};
                    Cursor cursor = managedQuery(trimmedImageUri, projection, null, null, null);
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor.moveToFirst();

                    cursor.getString(column_index);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Reads all bytes behind the URI in 3 KB chunks. It returns null on IOException, and the
     * stream is closed either way.
     */
    public final byte[] convertBytes(Uri imageUri) {
        try (InputStream inputStream = getContentResolver().openInputStream(imageUri)) {
            ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
            int bufferSize = 3 * 1024;
            byte[] buffer = new byte[bufferSize];
            int len = 0;
            // read returns -1 only at end of stream, and each pass copies just len bytes, so a
            // 7000-byte image is read as 3072, 3072 and 856 bytes with no padding.
            while ((len = inputStream.read(buffer)) != -1) {
                byteBuffer.write(buffer, 0, len);
            }
            return byteBuffer.toByteArray();
        } catch (IOException e) {
            Log.e("Hello1", "<saveImageInDB> Error : " + e.getLocalizedMessage());
        }
        return null;
    }
}
