/*
 * Acts as the main menu: it builds the tiles, starts the notification foreground service and opens
 * a feature screen for each tile through the ad SDK's interstitial call, which starts the screen
 * from its callback. The status-saver tile goes through a storage gate first. It checks the
 * runtime storage permissions, then on Android 10 and above opens the system folder picker aimed
 * at a statuses folder. The chosen tree URI is stored in default preferences under "WATREE", and
 * later taps go straight to the saver screen. Back opens HomeActivity instead of leaving the app.
 */
package com.mivilin.viewrecoveredmessages.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.pesonal.adsdk.AppManage;
import com.mivilin.viewrecoveredmessages.R;
import com.mivilin.viewrecoveredmessages.service.My_Notification;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyHomeActivity extends AppCompatActivity {

    public ImageView btn_all_deleted_msg;
    public ImageView btn_status_saver;
    public ImageView btn_help, btn_setting;
    /**
     * Most click listeners assign this shared field and then read it back inside the ad callback,
     * so the screen started is whatever the field holds when the callback runs. The gallery tile
     * and the lower cards use a local variable instead.
     */
    public Intent intent;


    /**
     * Default preferences of the app; the key "WATREE" holds the granted folder tree URI as a
     * string, and an empty value means no folder has been chosen yet.
     */
    public SharedPreferences sharedPreferences;
    /**
     * Request code for the folder picker; onActivityResult only acts on results carrying this
     * code.
     */
    public int REQUEST_ACTION_OPEN_DOCUMENT_TREE = 101;

    public ImageView cardviewWhatsappScan,whatsappshake,cardViewUnSavedNumber,cardviewTextToEmoji,cardviewFakeChat,cardviewWhatsappShortCutt,cardviewWhatsappGallery,cardviewCaptionStatus,cardviewTextRepeater,cardviewAsciiFaces,cardviewWhatsappCleaner;

    public ImageView card_emoticon,card_sticker,card_insta_re_share,card_blank_message,card_text_magic,card_fake_story,card_fake_profile;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_home);

        // From Android 6 on, drawing over other apps needs a user-granted setting, so the settings
        // page for this package is opened whenever it is off. This check runs on every creation of
        // the screen.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            if(!Settings.canDrawOverlays(this)){
                String packageName = getPackageName();
                Intent i = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION ,
                        Uri.parse("package:" + packageName));
                // No branch in onActivityResult handles this request code, so coming back from the
                // overlay settings triggers nothing here.
                startActivityForResult(i, 1234);
            }

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Fills the native ad container using the first unit id of each of the three ad id arrays.
        AppManage.getInstance(MyHomeActivity.this).showNative(findViewById(R.id.native_container), AppManage.ADMOB_N[0], AppManage.FACEBOOK_N[0], AppManage.TOPON_N[0]);
        btn_all_deleted_msg = findViewById(R.id.btn_all_deleted_msg);
        btn_status_saver = findViewById(R.id.btn_status_saver);
        btn_help = findViewById(R.id.btn_help);
        btn_setting = findViewById(R.id.btn_setting);
        cardviewWhatsappScan = findViewById(R.id.cardviewWhatsappScan);
        whatsappshake = findViewById(R.id.whatsappshake);
        cardViewUnSavedNumber = findViewById(R.id.cardViewUnSavedNumber);
        cardviewTextToEmoji = findViewById(R.id.cardviewTextToEmoji);
        cardviewFakeChat = findViewById(R.id.cardviewFakeChat);
        cardviewWhatsappShortCutt = findViewById(R.id.cardviewWhatsappShortCutt);
        cardviewWhatsappGallery = findViewById(R.id.cardviewWhatsappGallery);
        cardviewCaptionStatus = findViewById(R.id.cardviewCaptionStatus);
        cardviewTextRepeater = findViewById(R.id.cardviewTextRepeater);
        cardviewAsciiFaces = findViewById(R.id.cardviewAsciiFaces);
        cardviewWhatsappCleaner = findViewById(R.id.cardviewWhatsappCleaner);


        // Runs on every onCreate; the service is started again each time the menu is created.
        StartService();
        // Navigation runs inside the callback handed to showInterstitialAd rather than directly,
        // so the ad SDK decides when the next screen opens. The app_mainClickCntSwAd value is
        // passed through unchanged to every tile.
        btn_all_deleted_msg.setOnClickListener(v -> {
            intent = new Intent(MyHomeActivity.this, DeletedMessageActivity.class);
            AppManage.getInstance(MyHomeActivity.this).showInterstitialAd(this, () -> startActivity(intent), "", AppManage.app_mainClickCntSwAd);
        });

        btn_status_saver.setOnClickListener(v -> {

            // An empty "WATREE" value means no folder has been granted yet, so the permission path
            // runs. Any stored value skips every check and opens the saver directly.
            if(sharedPreferences.getString("WATREE","").equals("")){
                // When a permission is missing the request dialog is shown and false comes back,
                // so this tap ends there and the user has to tap again after granting.
                if (checkAndRequestPermissions()) {

                    // From Android 10 on, the statuses folder is reached through a granted
                    // document tree; older versions read the files directly once storage
                    // permission is held.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        askPermission();
                    } else {
                        next();
                    }

                }
            }else{
                next();
            }

        });

        btn_help.setOnClickListener(v -> {
            intent = new Intent(MyHomeActivity.this, HelpActivity.class);
            AppManage.getInstance(MyHomeActivity.this).showInterstitialAd(this, () -> startActivity(intent), "", AppManage.app_mainClickCntSwAd);
        });

        btn_setting.setOnClickListener(v -> {
            intent = new Intent(MyHomeActivity.this, SettingActivity.class);
            AppManage.getInstance(MyHomeActivity.this).showInterstitialAd(this, () -> startActivity(intent), "", AppManage.app_mainClickCntSwAd);
        });


        cardviewWhatsappScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(MyHomeActivity.this, WhatsappScanGmsActivity.class);
                AppManage.getInstance(MyHomeActivity.this).showInterstitialAd(MyHomeActivity.this, () -> {
                    startActivity(intent);
                }, "", AppManage.app_mainClickCntSwAd);

            }
        });

        whatsappshake.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View view){

                intent = new Intent(MyHomeActivity.this, ShakeActivity.class);
                AppManage.getInstance(MyHomeActivity.this).showInterstitialAd(MyHomeActivity.this, () -> {
                    startActivity(intent);
                }, "", AppManage.app_mainClickCntSwAd);

            }
        });

        cardViewUnSavedNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(MyHomeActivity.this, UnsavedNumberGmsActivity.class);
                AppManage.getInstance(MyHomeActivity.this).showInterstitialAd(MyHomeActivity.this, () -> {
                    startActivity(intent);
                }, "", AppManage.app_mainClickCntSwAd);

            }
        });

        cardviewTextToEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(MyHomeActivity.this, TextToEmojiGmsActivity.class);
                AppManage.getInstance(MyHomeActivity.this).showInterstitialAd(MyHomeActivity.this, () -> {
                    startActivity(intent);
                }, "", AppManage.app_mainClickCntSwAd);
            }
        });

        cardviewFakeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(MyHomeActivity.this, FakeChatGmsActivity.class);
                AppManage.getInstance(MyHomeActivity.this).showInterstitialAd(MyHomeActivity.this, () -> {
                    startActivity(intent);
                }, "", AppManage.app_mainClickCntSwAd);

            }
        });

        cardviewWhatsappShortCutt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(MyHomeActivity.this, WhatsappShortCuttGmsActivity.class);
                AppManage.getInstance(MyHomeActivity.this).showInterstitialAd(MyHomeActivity.this, () -> {
                    startActivity(intent);
                }, "", AppManage.app_mainClickCntSwAd);
            }
        });

        cardviewWhatsappGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A local variable shadows the shared field here, so the callback starts exactly
                // this screen.
                Intent intent = new Intent(MyHomeActivity.this, DownloadWhatsappStatusActivity.class);
                AppManage.getInstance(MyHomeActivity.this).showInterstitialAd(MyHomeActivity.this, () -> {
                    startActivity(intent);
                }, "", AppManage.app_mainClickCntSwAd);

            }
        });

        cardviewCaptionStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(MyHomeActivity.this, CaptionStatusGmsActivity.class);
                AppManage.getInstance(MyHomeActivity.this).showInterstitialAd(MyHomeActivity.this, () -> {
                    startActivity(intent);
                }, "", AppManage.app_mainClickCntSwAd);

            }
        });


        cardviewTextRepeater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(MyHomeActivity.this, TextRepeaterGmsActivity.class);
                AppManage.getInstance(MyHomeActivity.this).showInterstitialAd(MyHomeActivity.this, () -> {
                    startActivity(intent);
                }, "", AppManage.app_mainClickCntSwAd);

            }
        });

        cardviewAsciiFaces.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(MyHomeActivity.this, AsciiFacesGmsActivity.class);
                AppManage.getInstance(MyHomeActivity.this).showInterstitialAd(MyHomeActivity.this, () -> {
                    startActivity(intent);
                }, "", AppManage.app_mainClickCntSwAd);

            }
        });

        cardviewWhatsappCleaner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(MyHomeActivity.this, WhatsappCleanerGmsActivity.class);
                AppManage.getInstance(MyHomeActivity.this).showInterstitialAd(MyHomeActivity.this, () -> {
                    startActivity(intent);
                }, "", AppManage.app_mainClickCntSwAd);

            }
        });

        // The lower cards are looked up and wired one at a time, each starting its screen with a
        // local Intent.
        card_emoticon = findViewById(R.id.card_emoticon);
        card_emoticon.setOnClickListener(v -> {
            Intent intent = new Intent(MyHomeActivity.this, EmojiActivity.class);
            AppManage.getInstance(MyHomeActivity.this).showInterstitialAd(this, () -> startActivity(intent), "", AppManage.app_mainClickCntSwAd);
        });

        card_sticker = findViewById(R.id.card_sticker);
        card_sticker.setOnClickListener(v -> {
            Intent intent = new Intent(MyHomeActivity.this, EntryActivity.class);
            AppManage.getInstance(MyHomeActivity.this).showInterstitialAd(this, () -> startActivity(intent), "", AppManage.app_mainClickCntSwAd);
        });

        card_insta_re_share = findViewById(R.id.card_insta_re_share);
        card_insta_re_share.setOnClickListener(v -> {
            Intent intent = new Intent(MyHomeActivity.this, InstaShareActivity.class);
            AppManage.getInstance(MyHomeActivity.this).showInterstitialAd(this, () -> startActivity(intent), "", AppManage.app_mainClickCntSwAd);
        });

        card_blank_message = findViewById(R.id.card_blank_message);
        card_blank_message.setOnClickListener(v -> {
            Intent intent = new Intent(MyHomeActivity.this, BlankMessageActivity.class);
            AppManage.getInstance(MyHomeActivity.this).showInterstitialAd(this, () -> startActivity(intent), "", AppManage.app_mainClickCntSwAd);
        });

        card_text_magic = findViewById(R.id.card_text_magic);
        card_text_magic.setOnClickListener(v -> {
            Intent intent = new Intent(MyHomeActivity.this, TextMagicActivity.class);
            AppManage.getInstance(MyHomeActivity.this).showInterstitialAd(this, () -> startActivity(intent), "", AppManage.app_mainClickCntSwAd);
        });

        card_fake_story = findViewById(R.id.card_fake_story);
        card_fake_story.setOnClickListener(v -> {
            Intent intent = new Intent(MyHomeActivity.this, FakeStoryActivity.class);
            AppManage.getInstance(MyHomeActivity.this).showInterstitialAd(this, () -> startActivity(intent), "", AppManage.app_mainClickCntSwAd);
        });

        card_fake_profile = findViewById(R.id.card_fake_profile);
        card_fake_profile.setOnClickListener(v -> {
            Intent intent = new Intent(MyHomeActivity.this, FakeProfileActivity.class);
            AppManage.getInstance(MyHomeActivity.this).showInterstitialAd(this, () -> startActivity(intent), "", AppManage.app_mainClickCntSwAd);
        });

    }



    /**
     * ContextCompat picks startForegroundService on Android 8 and above and plain startService
     * below it. The service has to call startForeground soon after starting, or the platform stops
     * it.
     */
    public void StartService() {
        Intent intent= new Intent(MyHomeActivity.this, My_Notification.class);
        ContextCompat.startForegroundService(MyHomeActivity.this, intent);
    }


    /**
     * Gathers only the storage permissions not yet granted. Example: if read is granted and write
     * is not, the list is {WRITE_EXTERNAL_STORAGE}, the dialog is requested with code 1 and the
     * result is false. It returns true only when both are already granted.
     */
    public final boolean checkAndRequestPermissions() {
        int writepermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readpermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (writepermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (readpermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            // No onRequestPermissionsResult is defined here, so granting does not resume the
            // status flow by itself.
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 1);
            return false;
        }
        return true;
    }


    // Opens the folder picker positioned at the WhatsApp statuses folder
    public final void askPermission() {
        // getPrimaryStorageVolume needs API 24 and createOpenDocumentTreeIntent needs API 29; the
        // only caller runs this on Android 10 and above.
        StorageManager sm = (StorageManager) getSystemService(Context.STORAGE_SERVICE);
        StorageVolume volume = sm.getPrimaryStorageVolume();
        Intent intent = volume.createOpenDocumentTreeIntent();
        String directory = getWhatsupFolder();

        // The picker's initial URI points at the volume root. Swapping "/root/" for "/document/"
        // and appending an encoded colon plus the folder path turns it into a document URI inside
        // that folder. For example, ".../root/X" becomes
        // ".../document/X%3AWhatsApp%2FMedia%2F.Statuses" when only the last fallback applies.
        String scheme = ((Uri) intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI)).toString();
        scheme = scheme.replace("/root/", "/document/");
        scheme += "%3A" + directory;
        Uri uri = Uri.parse(scheme);
        Log.w("TAG", "askPermission: uri::" + uri);
        // Overwrites the picker's initial location so it opens on the statuses folder instead of
        // the volume root.
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);
        startActivityForResult(intent, REQUEST_ACTION_OPEN_DOCUMENT_TREE);
    }


    /**
     * Opens StorySaverActivity directly, with no ad in between, unlike the other tiles.
     */
    public final void next() {
        startActivity(new Intent(this, StorySaverActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and results for other request codes are ignored, so "WATREE" stays
        // empty and the next tap asks again.
        if (requestCode == REQUEST_ACTION_OPEN_DOCUMENT_TREE && resultCode == RESULT_OK) {
            Uri treeUri = data.getData();
            try {
                final int takeFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
                // Taking a persistable read and write grant lets the tree URI stay usable after
                // the app restarts. If this throws, the trace is printed and the URI is stored
                // anyway.
                getContentResolver().takePersistableUriPermission(treeUri, takeFlags);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The URI is stored before next(), so later taps on the status tile skip the
            // permission path.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("WATREE", treeUri.toString());
            editor.apply();
            next();

        }
    }


    // Returns the URL-encoded relative path of the first existing statuses folder
    public final String getWhatsupFolder() {
        // These are three candidate statuses folders under external storage: a business folder at
        // the storage root, and the two package folders under Android/media.
        String WA_BUSINESS = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp Business/Media/.Statuses";
        String WA = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
        String WA_BUSINESS_4B = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses";
        // The checks run in a fixed order: the Android/media business path first, then the
        // Android/media standard path, then the root business path. The first that exists wins,
        // and if none exists the root standard path is returned.
        File file = new File(WA_BUSINESS_4B);
        if (file.exists())
            return "Android%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp Business%2FMedia%2F.Statuses";
        file = new File(WA);
        if (file.exists())
            return "Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses";
        file = new File(WA_BUSINESS);
        if (file.exists())
            return "WhatsApp Business%2FMedia%2F.Statuses";
        else
            return "WhatsApp%2FMedia%2F.Statuses";
    }


    @Override
    public void onBackPressed() {
        // Back opens HomeActivity and finishes this screen, replacing the default back behaviour.
        startActivity(new Intent(MyHomeActivity.this, HomeActivity.class));
        finish();
    }
}
