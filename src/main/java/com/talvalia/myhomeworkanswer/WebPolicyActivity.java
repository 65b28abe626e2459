/*
 * Hides the action bar when there is one, asks for dark status bar icons on newer releases, then
 * shows the url extra in the layout's WebView and passes the back area's clicks to
 * WebPolicyCloseListener.
 */
package com.talvalia.myhomeworkanswer;

import app.util.FlagHelper;
import app.ui.listeners.WebPolicyCloseListener;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Bundled page screen: the user agreement, the privacy policy and the grammar topics. It shows the
 * asset page named by the "url" extra; its callers also send "privateRule".
 */
public class WebPolicyActivity extends AppCompatActivity {

    /**
     * Public and set in onCreate, so they are null before the layout is inflated.
     */
    public RelativeLayout backLayout;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // The light status bar flag needs API 23 (M); the test is strictly greater, so M itself
        // does not get it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            // This replaces all other system UI flags on the decor view.
            FlagHelper.applyFlags(this, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.activity_webpolicy);
        backLayout = findViewById(R.id.web_policy_back);
        webView = findViewById(R.id.web_policy);
        // Only url is read here; the privateRule extra that callers send plays no part on this
        // screen.
        webView.loadUrl(getIntent().getStringExtra("url"));
        backLayout.setOnClickListener(new WebPolicyCloseListener(this));
    }
}
