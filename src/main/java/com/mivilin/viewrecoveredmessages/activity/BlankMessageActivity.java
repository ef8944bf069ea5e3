/*
 * Fills a text view with a chosen amount of blank text made of non-breaking spaces and sends it to
 * WhatsApp. Tapping one of five size labels highlights that label, fills gbBlankViewTV at once and
 * installs fresh listeners on both toggles. Later flips of either toggle then re-render that size,
 * either as one line of spaces or as one non-breaking space per line. The copy row hands whatever
 * gbBlankViewTV currently holds to WhatsApp Business if installed, else to WhatsApp, and the
 * delete row empties it. Leaving by the back arrow or the system back key goes through
 * onBackPressed, which stores intoBlank as false in the default preferences.
 */
package com.mivilin.viewrecoveredmessages.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import com.pesonal.adsdk.AppManage;
import com.mivilin.viewrecoveredmessages.R;

public class BlankMessageActivity extends AppCompatActivity {
    
    /**
     * Default preferences, assigned in onCreate; onBackPressed writes through it, so it must be
     * set before a back press can be handled.
     */
    public SharedPreferences sharedPreferences;
    public LinearLayout gbCopyLL, gbDeleteLL;
    /**
     * gbBlankViewTV holds the generated text that the copy and delete rows act on; the other five
     * are size labels whose text color marks the current choice.
     */
    public TextView gbBlankViewTV, gbBlank5TV, gbBlank10TV, gbBlank20TV, gbBlank50TV, gbBlank100TV;
    /**
     * gbSwitch1 only re-renders the text when flipped, using the same listener body as gbSwitch,
     * while gbSwitch alone decides the form used right after a size tap.
     */
    public Switch  gbSwitch1;
    public ToggleButton gbSwitch;
    public ImageView ivBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below, otherwise those lookups
        // find nothing.
        setContentView(R.layout.activity_blank_message);


        // Asks AppManage to show a native banner in the banner_ad view, passing the first id from
        // each of its three id arrays.
        AppManage.getInstance(BlankMessageActivity.this).showNativeBanner(findViewById(R.id.banner_ad), AppManage.ADMOB_B[0], AppManage.FACEBOOK_NB[0], AppManage.TOPON_B[0]);
        
        ivBack = findViewById(R.id.ivBack);
        gbBlankViewTV = findViewById(R.id.gbBlankViewTV);
        gbSwitch1 = findViewById(R.id.gbSwitch1);
        gbSwitch = findViewById(R.id.gbSwitch);
        gbBlank5TV = findViewById(R.id.gbBlank5TV);
        gbBlank10TV = findViewById(R.id.gbBlank10TV);
        gbBlank20TV = findViewById(R.id.gbBlank20TV);
        gbBlank50TV = findViewById(R.id.gbBlank50TV);
        gbBlank100TV = findViewById(R.id.gbBlank100TV);
        gbCopyLL = findViewById(R.id.gbCopyLL);
        gbDeleteLL = findViewById(R.id.gbDeleteLL);

        // Looked up once here and reused by onBackPressed instead of being fetched on every back
        // press.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Until one of these labels is tapped, neither toggle has a listener, so flipping a toggle
        // leaves the text unchanged.
        gbBlank5TV.setOnClickListener(new clickgbBlank5TV());
        gbBlank10TV.setOnClickListener(new clickgbBlank10TV());
        gbBlank20TV.setOnClickListener(new clickgbBlank20TV());
        gbBlank50TV.setOnClickListener(new clickgbBlank50TV());
        gbBlank100TV.setOnClickListener(new clickgbBlank100TV());


        // Copy and delete both work on gbBlankViewTV as it currently stands, whether it was filled
        // by a size tap or by a toggle flip.
        gbCopyLL.setOnClickListener(new clickgbCopyLL());
        gbDeleteLL.setOnClickListener(new clickgbDeleteLL());

        ivBack.setOnClickListener(new clickBack());
    }

    /**
     * Empties the text, but keeps the highlighted label and the toggle listeners, so the next
     * toggle flip refills the text at the last chosen size.
     */
    public class clickgbDeleteLL implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            gbBlankViewTV.setText("");
        }
    }

    /**
     * Sends the current text to WhatsApp Business when it is installed and to WhatsApp otherwise;
     * if neither package is found, the tap does nothing and shows nothing.
     */
    public class clickgbCopyLL implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            boolean whatsappInstalled = false;
            boolean businessInstalled = false;

            // getPackageInfo throws NameNotFoundException for a package that is not installed, so
            // reaching the next line proves the package is present.
            try {
                getPackageManager().getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                whatsappInstalled = true;
            } catch (final PackageManager.NameNotFoundException e) {
                whatsappInstalled = false;
            }

            try {
                getPackageManager().getPackageInfo("com.whatsapp.w4b", PackageManager.GET_ACTIVITIES);
                businessInstalled = true;
            } catch (final PackageManager.NameNotFoundException e) {
                businessInstalled = false;
            }

            // With neither package present this block is skipped, so the user gets no message.
            if (whatsappInstalled || businessInstalled) {

                // Business is checked first, so when both apps are installed the text always goes
                // to WhatsApp Business.
                if (businessInstalled) {
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setPackage("com.whatsapp.w4b");
                    // The phone parameter is left empty and the text is concatenated into the URL
                    // as is, so WhatsApp Business opens with the text prefilled and no chat
                    // chosen.
                    intent.setData(Uri.parse("https://api.whatsapp.com/send?phone=" + "" + "&text=" + gbBlankViewTV.getText().toString()));
                    // If no activity in that package can handle the URL, nothing is started and no
                    // message is shown.
                    if (intent.resolveActivity(getApplication().getPackageManager()) != null) {

                        BlankMessageActivity.this.startActivity(intent);
                    }
                } else if (whatsappInstalled) {
                    // This branch is reached only when the business package is absent, and it uses
                    // a plain text share rather than the URL form above.
                    PackageManager pm = getPackageManager();
                    try {
                        Intent waIntent = new Intent(Intent.ACTION_SEND);
                        waIntent.setType("text/plain");

                        // Re-checks the package right before sharing; the catch below shows its
                        // toast only if this lookup fails after the earlier check succeeded.
                        pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
                        //Check if package exists or not. If not then code
                        //in catch block will be called
                        waIntent.setPackage("com.whatsapp");

                        waIntent.putExtra(Intent.EXTRA_TEXT, gbBlankViewTV.getText().toString());
                        // setPackage restricts the share to WhatsApp, so the chooser titled Share
                        // with is built from that package's targets alone.
                        BlankMessageActivity.this.startActivity(Intent.createChooser(waIntent, "Share with"));

                    } catch (PackageManager.NameNotFoundException e) {
                        Toast.makeText(BlankMessageActivity.this, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
                    }
                }
            }

        }
    }


    /**
     * Selects size 5: resets all label colors, highlights this one, rebinds both toggles and
     * renders the text immediately.
     */
    public class clickgbBlank5TV implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            resetTextColors();
            gbBlank5TV.setTextColor(getResources().getColor(R.color.white));
            // setOnCheckedChangeListener replaces whatever listener an earlier size tap installed,
            // so the toggles always re-render the most recently chosen size.
            gbSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checked gives five lines each holding one non-breaking space; unchecked
                    // gives four non-breaking spaces on a single line.
                    gbBlankViewTV.setText(isChecked ? "\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n":"\u00A0\u00A0\u00A0\u00A0");

                }
            });
            gbSwitch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    gbBlankViewTV.setText(isChecked ? "\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n":"\u00A0\u00A0\u00A0\u00A0");
                }
            });

            // Installing a listener does not fire it, so the text is rendered here explicitly;
            // only gbSwitch is read, so with gbSwitch1 on and gbSwitch off the single-line form is
            // shown.
            if (gbSwitch.isChecked()){
                gbBlankViewTV.setText("\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n");
            }else {
                gbBlankViewTV.setText("\u00A0\u00A0\u00A0\u00A0");
            }

        }
    }

    /**
     * Selects size 10 with the same steps as the size 5 handler; checked yields ten lines with one
     * non-breaking space each, unchecked yields eight spaces on one line.
     */
    public class clickgbBlank10TV implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            resetTextColors();
            gbBlank10TV.setTextColor(getResources().getColor(R.color.white));
            // Overwrites any listener set by an earlier size tap, so after this tap the toggle
            // renders size 10 text.
            gbSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    gbBlankViewTV.setText(isChecked ? "\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n":"\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0");

                }
            });
            gbSwitch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    gbBlankViewTV.setText(isChecked ? "\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n":"\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0");
                }
            });

            // As with every size, the toggle state at the time of the tap picks the form, and a
            // later flip of either toggle switches to the other form.
            if (gbSwitch.isChecked()){
                gbBlankViewTV.setText("\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n");
            }else {
                gbBlankViewTV.setText("\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0");
            }
        }
    }


    /**
     * Selects size 20 with the same steps; checked yields twenty lines with one non-breaking space
     * each, unchecked yields sixteen spaces on one line.
     */
    public class clickgbBlank20TV implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            resetTextColors();
            gbBlank20TV.setTextColor(getResources().getColor(R.color.white));
            gbSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    gbBlankViewTV.setText(isChecked ? "\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n":"\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0");

                }
            });
            gbSwitch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    gbBlankViewTV.setText(isChecked ? "\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n":"\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0");
                }
            });

            // The line count of the checked form matches the label's number, while the single-line
            // form is shorter than that number.
            if (gbSwitch.isChecked()){
                gbBlankViewTV.setText("\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n");
            }else {
                gbBlankViewTV.setText("\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0");
            }
        }
    }


    /**
     * Selects size 50 with the same steps as the smaller sizes, using much longer strings of
     * non-breaking spaces.
     */
    public class clickgbBlank50TV implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            resetTextColors();
            gbBlank50TV.setTextColor(getResources().getColor(R.color.white));
            gbSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    gbBlankViewTV.setText(isChecked ? "\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n":"\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0");

                }
            });
            gbSwitch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    gbBlankViewTV.setText(isChecked ? "\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n":"\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0");
                }
            });

            // Renders immediately from gbSwitch, because the listeners installed above only run on
            // a later flip.
            if (gbSwitch.isChecked()){
                gbBlankViewTV.setText("\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n");
            }else {
                gbBlankViewTV.setText("\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0");
            }
        }
    }


    /**
     * Selects size 100; unlike the other handlers it binds gbSwitch1 before gbSwitch, which
     * changes nothing because each toggle keeps only its own single listener.
     */
    public class clickgbBlank100TV implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            resetTextColors();
            gbBlank100TV.setTextColor(getResources().getColor(R.color.white));
            gbSwitch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    gbBlankViewTV.setText(isChecked ? "\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n":"\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0");

                }
            });
            gbSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    gbBlankViewTV.setText(isChecked ? "\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n":"\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0");

                }
            });

            // Like the other sizes, the immediate render depends on gbSwitch only, whatever state
            // gbSwitch1 is in.
            if (gbSwitch.isChecked()){
                gbBlankViewTV.setText("\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n\u00A0\n");
            }else {
                gbBlankViewTV.setText("\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0");
            }
        }
    }


    /**
     * Paints every size label with blnk_untext, so that the caller can then highlight exactly one
     * label.
     */
    public void resetTextColors() {
        // Colors are read from resources on every call, so changing blnk_untext restyles all five
        // labels together.
        gbBlank5TV.setTextColor(getResources().getColor(R.color.blnk_untext));
        gbBlank10TV.setTextColor(getResources().getColor(R.color.blnk_untext));
        gbBlank20TV.setTextColor(getResources().getColor(R.color.blnk_untext));
        gbBlank50TV.setTextColor(getResources().getColor(R.color.blnk_untext));
        gbBlank100TV.setTextColor(getResources().getColor(R.color.blnk_untext));
    }

    /**
     * Routes the on-screen back arrow through onBackPressed, so both ways of leaving the screen
     * clear the intoBlank flag.
     */
    public class clickBack implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }


    @Override
    public void onBackPressed() {
        // Stores intoBlank as false before the activity finishes, so the flag is cleared on every
        // exit path that reaches this method.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("intoBlank", false);
        // apply commits to memory at once and writes to disk in the background, so the call does
        // not block the back navigation.
        editor.apply();
        // Called after the flag is written, so the activity finishes only once the preference
        // change has been queued.
        super.onBackPressed();
    }
}
