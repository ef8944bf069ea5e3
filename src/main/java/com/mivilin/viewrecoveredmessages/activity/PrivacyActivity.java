/*
 * Shows the privacy page from the R.string.privacy_link URL in a WebView, together with a native
 * banner, and preloads an interstitial. The agree button opens StartActivity and finishes this
 * screen, so back from StartActivity does not return here.
 */
package com.mivilin.viewrecoveredmessages.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.pesonal.adsdk.AppManage;
import com.mivilin.viewrecoveredmessages.R;

public class PrivacyActivity extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);

        AppManage.getInstance(PrivacyActivity.this).loadInterstitialAd(this);
        AppManage.getInstance(PrivacyActivity.this).showNativeBanner(findViewById(R.id.banner_ad), AppManage.ADMOB_B[0], AppManage.FACEBOOK_NB[0], AppManage.TOPON_B[0]);

        WebView webView= findViewById(R.id.webView);
        webView.loadUrl(getResources().getString(R.string.privacy_link));

        findViewById(R.id.agree).setOnClickListener(v -> {
            startActivity(new Intent(PrivacyActivity.this, StartActivity.class));
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
