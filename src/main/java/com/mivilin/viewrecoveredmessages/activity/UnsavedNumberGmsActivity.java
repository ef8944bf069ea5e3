/*
 * Opens a WhatsApp chat with a number that need not be saved in the contacts, with the message
 * already filled in. The send card joins the picker's country code to the typed number and checks
 * the message and the number. It then starts an ACTION_VIEW intent on a WhatsApp send URL, limited
 * to the com.whatsapp package. Failed checks show a toast instead.
 */
package com.mivilin.viewrecoveredmessages.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.hbb20.CountryCodePicker;
import com.pesonal.adsdk.AppManage;
import com.mivilin.viewrecoveredmessages.R;

public class UnsavedNumberGmsActivity extends AppCompatActivity {
    public ImageView imgBack;
    public EditText txtMsg, txtNumber;
    public CardView cardviewSend;
    public CountryCodePicker ccpCountryCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unsaved_number_gms);

        AppManage.getInstance(this).showNative(findViewById(R.id.native_container),AppManage.ADMOB_N[0],AppManage.FACEBOOK_N[0],AppManage.TOPON_N[0]);


        txtMsg = findViewById(R.id.txtMsg);
        ccpCountryCode = findViewById(R.id.ccpCountryCode);
        txtNumber = findViewById(R.id.txtNumber);
        cardviewSend = findViewById(R.id.cardviewSend);
        imgBack = findViewById(R.id.imgBack);

        // The country picker's dialog is themed from app colour resources before any click can
        // open it.
        ccpCountryCode.setDialogBackgroundColor(getResources().getColor(R.color.white));
        ccpCountryCode.setDialogSearchEditTextTintColor(getResources().getColor(R.color.purple_200));
        ccpCountryCode.setDialogTextColor(getResources().getColor(R.color.black));

        cardviewSend.setOnClickListener(view -> {

            String msg = txtMsg.getText().toString();
            String number = txtNumber.getText().toString();
            // The country code string and the number are concatenated as they are; for example
            // "44" and "7700900123" give "447700900123".
            String sendNumber = ccpCountryCode.getSelectedCountryCode() + number;
            if (msg.length() == 0) {
                Toast.makeText(UnsavedNumberGmsActivity.this, "Please enter message", Toast.LENGTH_LONG).show();
            } else {
                // err holds a string resource id for the toast at the end; the intent path returns
                // before that toast.
                int err = 0;
                if (number.length() == 0) {
                    err = R.string.message_number_empty;
                } else if (number.length() < 7 || msg.length() <= 0) {
                    // The length counts every typed character, spaces and dashes included, so "12
                    // 34 5" (7 characters) passes.
                    err = R.string.message_number_error;
                } else {
                    try {
                        PackageManager packageManager = getPackageManager();
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        try {
                            i.setPackage("com.whatsapp");
                            // Uri.encode percent-encodes the message so spaces, '&' or '#' can't
                            // break the query; the number goes in unencoded.
                            String url = "https://api.whatsapp.com/send?phone=" + sendNumber + "&text=" + Uri.encode(msg);
                            i.setData(Uri.parse(url));
                            // If no installed WhatsApp activity resolves the URL, nothing starts,
                            // and the return below still exits without a toast.
                            if (i.resolveActivity(packageManager) != null) {
                                startActivity(i);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Returning here keeps the final toast for validation errors only.
                        return;
                    } catch (Exception e) {
                        Toast.makeText(UnsavedNumberGmsActivity.this, "Error/n" + e.toString(), Toast.LENGTH_LONG);
                        err = 0;
                    }
                }
                // makeText with an int argument resolves err as a string resource.
                Toast.makeText(UnsavedNumberGmsActivity.this, err, Toast.LENGTH_LONG).show();
            }
        });
        imgBack.setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
