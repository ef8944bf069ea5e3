package com.mivilin.viewrecoveredmessages.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.mivilin.viewrecoveredmessages.R;

/**
 * WhatsApp Web in a WebView that presents itself as a desktop browser, so another phone's WhatsApp
 * can be linked by scanning its code.
 */
public class WhatsappScanGmsActivity extends AppCompatActivity {
    public static final String WHATSAPP_WEB = "https://web.whatsapp.com/";
    /**
     * Sent in place of the WebView's own user agent, so the site sees a desktop browser.
     */
    public static final String DESKTOP_USER_AGENT = "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Safari/537.36";
    public WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsapp_scan_gms);
        findViewById(R.id.imgBack).setOnClickListener(v -> onBackPressed());
        webView = findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        // The web client runs on JavaScript; without DOM storage the page would have no
        // localStorage.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUserAgentString(DESKTOP_USER_AGENT);
        // A plain WebViewClient keeps links and redirects inside this WebView instead of handing
        // them to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(WHATSAPP_WEB);
    }
}
