/*
 * Runs a storage cleanup with a timed progress display. Pressing start launches three things at
 * once: a thread that posts progress values to MyHandler, an AsyncTask that calls
 * GetFile.deleteFile on a fixed set of "Sent" folders and then tries a hidden freeStorage method,
 * and a delayed DownloadRunnable that resets the views after 8 s. When the task finishes it
 * schedules SetAnimation, which shows the freed size from the shared static GetFile.deletedSize
 * and then resets it to zero. A help icon opens a full-screen info dialog.
 */
package com.mivilin.viewrecoveredmessages.activity;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pesonal.adsdk.AppManage;
import com.mivilin.viewrecoveredmessages.R;
import com.mivilin.viewrecoveredmessages.Utils.FreshDownloadView;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Objects;

public class WhatsappCleanerGmsActivity extends AppCompatActivity {
    public Button startClean;
    public FreshDownloadView pitt;
    public LinearLayout footermain;
    public TextView rl_footer;
    public ObjectAnimator objectAnimator;
    public ImageView imgBack,imgHelp;
    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs on the
     * main looper and can update pitt even though the messages come from a worker thread.
     */
    public Handler handler=new MyHandler();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsapp_cleaner_gms);
        AppManage.getInstance(this).showNative(findViewById(R.id.native_container),AppManage.ADMOB_N[0],AppManage.FACEBOOK_N[0],AppManage.TOPON_N[0]);
        imgBack=findViewById(R.id.imgBack);
        imgHelp=findViewById(R.id.imgHelp);
        startClean=findViewById(R.id.startClean);
        pitt=findViewById(R.id.pitt);
        rl_footer=findViewById(R.id.rl_footer);
        footermain=findViewById(R.id.footermain);


        imgBack.setOnClickListener(view -> {
            onBackPressed();
        });
        imgHelp.setOnClickListener(view -> {
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.whatsapp_cleaner_info_dialog_gms);

            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            final View button = dialog.findViewById(R.id.btncancel);

            button.setOnClickListener(view1 -> {
                dialog.dismiss();
            });

            dialog.show();
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            // The layout is set after show(), and both sizes are MATCH_PARENT, so the dialog fills
            // the screen.
            dialog.getWindow().setLayout(width, height);
        });

                startClean.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        footermain.setVisibility(View.INVISIBLE);
                        pitt.setVisibility(View.VISIBLE);
                        startClean.setVisibility(View.INVISIBLE);

                        // If pitt is already running, the views are still switched but no new
                        // thread, task or reset is started.
                        if (!pitt.running) {
                            new Thread(new ThreadRunnable()).start();
                            new GetData().execute();
                            // This reset fires 8 s after the press whatever the deletion task is
                            // doing, while the progress thread finishes after about 5 s.
                            new Handler().postDelayed(new DownloadRunnable(), 8000);
                        }


                    }
                });

    }

    @Override
    public void onBackPressed() {
        AppManage.getInstance(this).showBackPressAd(this, () -> {
            super.onBackPressed();
        });
    }

    public class ThreadRunnable implements Runnable{
        @Override
        public void run() {
            // Sends 101 values, 0 to 100, with a 50 ms pause before each, so the bar fills in
            // about 5.05 s.
            for (int i = 0; i <= 100; i++) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Message message=Message.obtain();
                // The int is boxed as an Integer, and MyHandler unboxes it with an (int) cast.
                message.obj=i;
                handler.sendMessage(message);
            }
        }
    }

    public class GetData extends AsyncTask<Void, Void, Void> {

        public GetData() {
        }
        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        public Void doInBackground(Void... voids) {
            try {
                // All twelve calls share one try, so an exception in any of them skips the rest of
                // the folders and the freeStorage step, and the task just returns null.
                GetFile.deleteFile(new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/Databases/Sent"));
                GetFile.deleteFile(new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/WhatsApp Audio/Sent"));
                GetFile.deleteFile(new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/Calls/Sent"));
                GetFile.deleteFile(new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/WhatsApp Documents/Sent"));
                GetFile.deleteFile(new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/WhatsApp Animated Gifs/Sent"));
                GetFile.deleteFile(new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/WhatsApp Images/Sent"));
                GetFile.deleteFile(new File(Environment.getExternalStorageDirectory(), "WhatsApp/Profile Pictures/Sent"));
                GetFile.deleteFile(new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/WhatsApp Profile Photos/Sent"));
                GetFile.deleteFile(new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/WhatsApp Video/Sent"));
                GetFile.deleteFile(new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/WhatsApp Profile/Sent"));
                GetFile.deleteFile(new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/WhatsApp Voice Notes/Sent"));
                GetFile.deleteFile(new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/Wallpaper/Sent"));
                // Ask the package manager to free cache storage through its hidden freeStorage method
                final PackageManager packageManager = getPackageManager();
                // Looks for every declared method named freeStorage. The first one that can be
                // invoked with (0L, null) ends the task, and a failing invoke moves on to the next
                // one with that name.
                Method[] methods = packageManager.getClass().getDeclaredMethods();
                for (Method method : methods) {
                    if (method.getName().equals("freeStorage")) {
                        try {
                            method.invoke(packageManager, 0L, null);
                            return null;
                        } catch (Exception ignored) {
                        }
                    }
                }
                return null;
            } catch (Exception ignored) {
                return null;
            }
        }

        @Override
        public void onPostExecute(Void unused) {
            // The result text appears 4 s after the deletion task has finished, so it reads the
            // whole deletedSize.
            new Handler().postDelayed(new SetAnimation(), 4000);
        }
    }
    public class DownloadRunnable implements Runnable{
        @Override
        public void run() {
            // Brings back the start button and hides and clears the progress view, so the screen
            // is ready for another run.
            startClean.setVisibility(View.VISIBLE);
            pitt.setVisibility(View.GONE);
            pitt.clearnerData();
        }
    }
    public class SetAnimation implements Runnable{
        @Override
        public void run() {
            footermain.setVisibility(View.VISIBLE);

            try {

                // Fades the footer text from fully clear to fully visible; the duration below
                // makes that take 5 s.
                objectAnimator = ObjectAnimator.ofFloat(rl_footer, "Alpha", 0.0f, 1.0f);
                // Bytes to MB with two decimals: 3145728 bytes gives "3.00".
                String savedMegabytes = String.format(Locale.US, "%.2f", GetFile.deletedSize / 1048576.0f);
                rl_footer.setText("Your Whatsapp is boosted \n\t\t\tStorage Saved " + savedMegabytes + " MB");
                objectAnimator.setDuration(5000);

                objectAnimator.start();
                // The total is static and shared with GetFile, so it is reset here to let the next
                // run count from zero.
                GetFile.deletedSize = 0.0f;

            } catch (Exception e) {

                // Fallback when building the text fails: it reports 0 MB, replays the fade and
                // still resets the total.
                rl_footer.setText("Your Whatsapp is boosted \n\t\t\tStorage Saved 0 MB");
                objectAnimator.setDuration(5000);
                objectAnimator.start();
                GetFile.deletedSize = 0.0f;
            }
        }
    }
    public class MyHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            int num=(int)msg.obj;
            // The cast to float comes before dividing, so 50 gives 0.5f. Integer division would
            // give 0 for every value below 100.
            pitt.setProgressInternal((float) num / 100);
            if (msg.what==11){
                pitt.clearnerData();
            }
        }
    }

}
