/*
 * Loads the URL passed in the "makeurl" intent extra into a WebView with JavaScript and DOM
 * storage enabled; when no network is connected, it shows a no-network layout instead. File inputs
 * in the page go through FileChooserChromeClient, which stores the WebView's callback via
 * setFilePathCallback and launches the chooser under request 10000. onActivityResult and
 * handleFileResult turn the chooser's answer into URIs, pass them back and clear the callback. A
 * value stored under "rusult_text2" is read again on creation and on each resume. openAppSettings
 * and request 2 form a second path that asks again for storage read permission after the settings
 * page returns.
 */
package com.talvalia.myhomeworkanswer;

import app.util.FlagHelper;
import app.ui.listeners.WebviewCloseListener;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class WebviewActivity extends AppCompatActivity {

    public RelativeLayout backLayout;
    /**
     * Set by loadResultCode; inside onActivityResult and handleFileResult, a parameter with the
     * same name hides this field.
     */
    public int resultCode;

    public String makeUrl;
    /**
     * Single-URI callback, answered in onActivityResult and set to null after one delivery.
     */
    public ValueCallback<Uri> uploadCallback;
    /**
     * Multi-URI callback stored by FileChooserChromeClient; it gets one answer, after which it is
     * set to null.
     */
    public ValueCallback<Uri []> filePathCallback;
    public SharedPreferences resultPrefs;
    public WebView webView;
    public WebSettings webSettings;
    public RelativeLayout notNetLayout;

    /**
     * The permissions checked again under request 2; the array holds one entry.
     */
    public static String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getSupportActionBar() != null) {
            getSupportActionBar().hide();    //隐藏顶部标题
        }
        // The light status bar flag is applied on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            FlagHelper.applyFlags(this, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.activity_webview);

        notNetLayout = findViewById(R.id.not_net);



        resultPrefs = getSharedPreferences("MyResult2",MODE_PRIVATE);
        loadResultCode();

        Intent intent = getIntent();
        makeUrl = intent.getStringExtra("makeurl");

        backLayout = findViewById(R.id.web_makeview_back);
        webView = findViewById(R.id.web_webview);


        webSettings = webView.getSettings();

        // On API 21 and above, the page may load some insecure resources when it is itself served
        // securely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        webView.setWebChromeClient(new FileChooserChromeClient());
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing URLs to another app.
        webView.setWebViewClient(new WebViewClient());
        // Checked once, here: when offline, the URL is not loaded and the no-network layout
        // replaces the WebView.
        if (!isNetworkAvailable(getApplicationContext())){
           webView.setVisibility(View.GONE);
           notNetLayout.setVisibility(View.VISIBLE);
        }else{
            webView.setVisibility(View.VISIBLE);
            notNetLayout.setVisibility(View.GONE);
            webView.loadUrl(makeUrl);
        }
        // Concatenating with "" makes a missing extra log as "null".
        Log.i("urlll===",makeUrl+"");


        backLayout.setOnClickListener(new WebviewCloseListener(WebviewActivity.this));



    }

    public final void loadResultCode(){
        // Defaults to 0 when the key was never written to "MyResult2".
        resultCode = resultPrefs.getInt("rusult_text2",0);
        Log.i("resultcode2",""+resultCode);
    }



    @Override
    public void onResume() {
        super.onResume();
        // Reads the stored value again every time the activity returns to the foreground, so
        // changes written meanwhile are seen.
        loadResultCode();
    }

    /**
     * Returns true only when an active network exists and reports itself connected; a missing
     * ConnectivityManager counts as offline.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context
                .CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                return true;
            }
        }
        return false;
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 10000) {
            // Returns early when neither callback is waiting, for example after a second delivery.
            if (null == uploadCallback && null == filePathCallback){
                return;
            }
            // Null for a cancelled chooser or a missing intent; WebView treats null as no file
            // chosen.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            // The array callback takes priority, and handleFileResult does its conversion.
            if (filePathCallback != null){
                try {
                    handleFileResult(requestCode,resultCode,intent);
                } catch (Exception ignore) {

                }
            } else if (uploadCallback != null) {
                uploadCallback.onReceiveValue(result);
                // Cleared, so a repeated result cannot answer the same request twice.
                uploadCallback = null;
            }
        }
        // Request 2 is the return from the settings page opened by openAppSettings; any permission
        // still missing is requested again under code 1.
        if (requestCode==2)
        {
            // The whole array is requested for each missing entry; with one entry, that means at
            // most one request.
            for (String permission:storagePermissions)
            {
                if (ContextCompat.checkSelfPermission(this, permission)!= PackageManager.PERMISSION_GRANTED)
                {
                    ActivityCompat.requestPermissions(this, storagePermissions,1);

                }
            }
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only forwards to super; the grant result is not acted on here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * Multiple picks arrive as ClipData, one URI per item; if a data string is present, it then
     * replaces the array with a single URI. Example: three picked images and no data string give a
     * three-element array, while a cancelled chooser leaves results null.
     */
    @TargetApi(21)
    public final void handleFileResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 10000) {
            if (filePathCallback != null){
                Uri[] results = null;
                if (resultCode == RESULT_OK && intent != null) {
                    String dataString = intent.getDataString();
                    ClipData clipData = intent.getClipData();
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
                try {
                    // Cleared after delivery, because WebView expects one answer per chooser
                    // request; the next chooser call stores a new callback.
                    filePathCallback.onReceiveValue(results);
                    filePathCallback = null;
                } catch (Exception ignore) {

                }
            }
        }
    }

    public class FileChooserChromeClient extends WebChromeClient{

        /**
         * Reference to the enclosing activity that this client serves.
         */
        public final WebviewActivity activity = WebviewActivity.this;

        /**
         * Returning true tells WebView the result will come through filePath. It is stored until
         * onActivityResult delivers the chooser's answer under request 10000.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePath, FileChooserParams fileChooserParams) {
            WebviewActivity.setFilePathCallback(WebviewActivity.this, filePath);
            startActivityForResult(fileChooserParams.createIntent(), 10000);
            return true;
        }
    }

    /**
     * Opens this app's settings page; coming back to it lands in onActivityResult under request 2,
     * which asks again for the storage permission still missing.
     */
    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, 2);
    }

    /**
     * Stores the callback on the activity so onActivityResult can answer it, and returns that same
     * callback.
     */
    public static ValueCallback setFilePathCallback(WebviewActivity activity, ValueCallback filePathCallback){
        activity.filePathCallback = filePathCallback;
        return filePathCallback;
    }

}
