/*
 * Lets the user pick a gallery image (request 101) or take a photo (request 102), shows it, and
 * sends it as an "image" file through RequestManager, whose reply goes to
 * EnglishSearchRecognitionCallback. A spinner picks a target language, and updateLanguageCode
 * turns its display name into a short code. The listener objects wired in onCreate all receive
 * this activity and share its public fields and static accessors. A native express ad fills the
 * top container. If there is no network at start, the Wi-Fi settings screen opens two seconds
 * later.
 */
package com.talvalia.myhomeworkanswer;

import app.util.FlagHelper;
import app.ocr.api.client.RequestManager;
import app.ocr.api.client.model.ImageRequest;
import app.velnolix.util.VelnoLixUtils;
import app.ui.listeners.EnglishSearchCameraClickListener;
import app.ui.listeners.EnglishSearchRecognitionCallback;
import app.ui.listeners.LoadingDialog;
import app.ui.listeners.EnglishSearchCloseListener;
import app.ui.listeners.CameraPermissionClickListener2;
import app.ui.listeners.TranslateClickListener;
import app.ui.listeners.LanguageSelectedListener;
import app.ui.listeners.EnglishSearchProxyClickListener;
import app.ui.listeners.EnglishSearchHandler;
import app.ui.listeners.EnglishSearchCloseListener2;
import app.ui.listeners.EnglishSearchSubmitListener;
import app.ui.listeners.EnglishSearchPickImageListener;
import app.ui.listeners.EnglishSearchCameraListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own ad listener, so ad callbacks land on these methods. Only onADLoaded and
 * onADClosed change any views.
 */
public class EnglishSearchActivity extends AppCompatActivity implements NativeExpressAD.NativeExpressADListener {
    /**
     * Starts at 0 and changes only through incrementCounter.
     */
    public int counter;
    public String imagePath;
    public String languageCode;
    public LinearLayout generalLayout;
    public LoadingDialog loadingDialog;
    public RelativeLayout loadSpotLayout;
    public RelativeLayout noBackLayout;
    public RelativeLayout noLayout;
    public RelativeLayout translateLayout;
    public RelativeLayout tryAgainLayout;
    public RelativeLayout photoTranLayout;
    public TextView resultView;

    public EditText inputEditText;
    public Button galleryButton;
    public Button cameraButton;
    public String queryText;
    public ImageView imageView;
    public Spinner languageSpinner;
    public ArrayAdapter<CharSequence> languageAdapter;
    public String selectedLanguage;
    public RelativeLayout inputBackLayout;
    public ImageView searchButton;

    public JSONObject responseJson;
    public JSONArray results;
    public String lastQuery;
    /**
     * handler is assigned only through setHandler and uiHandler only in onCreate. onDestroy clears
     * any pending messages on both.
     */
    public Handler handler;
    public Handler uiHandler;
    /**
     * Created only when onCreate finds no network, so it stays null otherwise. onDestroy cancels
     * it.
     */
    public Timer wifiSettingsTimer;

    public ViewGroup adContainer;
    public NativeExpressADView adView;
    /**
     * When true, onADLoaded keeps the loaded view in adView but neither adds it to the container
     * nor renders it. onCreate sets it to false before loading.
     */
    public boolean skipAdRender;
    public NativeExpressAD nativeAd;

    /**
     * Static getters and setters take the activity as an argument so outside classes can reach its
     * fields. Each setter returns the value it stored, and getters return null until onCreate has
     * assigned the field.
     */
    public static String setSelectedLanguage(EnglishSearchActivity activity, String selectedLanguage) {
        activity.selectedLanguage = selectedLanguage;
        return selectedLanguage;
    }

    public static RelativeLayout getTranslateLayout(EnglishSearchActivity activity) {
        return activity.translateLayout;
    }

    public static RelativeLayout getNoLayout(EnglishSearchActivity activity) {
        return activity.noLayout;
    }

    public static LinearLayout getGeneralLayout(EnglishSearchActivity activity) {
        return activity.generalLayout;
    }

    public static String getLanguageCode(EnglishSearchActivity activity) {
        return activity.languageCode;
    }

    public static Handler getUiHandler(EnglishSearchActivity activity) {
        return activity.uiHandler;
    }

    public static Button getCameraButton(EnglishSearchActivity activity) {
        return activity.cameraButton;
    }

    public static String getQueryText(EnglishSearchActivity activity) {
        return activity.queryText;
    }

    public static TextView getResultView(EnglishSearchActivity activity) {
        return activity.resultView;
    }

    public static EditText getInputEditText(EnglishSearchActivity activity) {
        return activity.inputEditText;
    }

    public static int getCounter(EnglishSearchActivity activity) {
        return activity.counter;
    }

    // Returns the counter value before it is incremented.
    public static int incrementCounter(EnglishSearchActivity activity) {
        return activity.counter++;
    }

    public static LoadingDialog getLoadingDialog(EnglishSearchActivity activity) {
        return activity.loadingDialog;
    }

    public static Handler getHandler(EnglishSearchActivity activity) {
        return activity.handler;
    }

    public static RelativeLayout getLoadSpotLayout(EnglishSearchActivity activity) {
        return activity.loadSpotLayout;
    }

    // Opens the Wi-Fi settings screen.
    public class WifiSettingsTask extends TimerTask {
        /**
         * Runs once on the Timer's own background thread, not the UI thread, 2000 ms after
         * onCreate schedules it. It starts the settings screen through the enclosing activity.
         */
        @Override
        public void run() {
            Intent intent = new Intent();
            intent.setAction("android.settings.WIFI_SETTINGS");
            startActivity(intent);
        }


    }

    /**
     * Only empties the container. adView still holds the view, which the next onADLoaded or
     * onDestroy destroys.
     */
    public void onADClosed(NativeExpressADView view) {
        if (adContainer != null && adContainer.getChildCount() > 0) {
            adContainer.removeAllViews();
        }

    }

    /**
     * Any earlier ad view is destroyed first and the container is cleared, so at most one ad is
     * ever attached. The container is also forced visible.
     */
    public void onADLoaded(List<NativeExpressADView> views) {
        if (adView != null) {
            adView.destroy();
        }
        if (adContainer.getVisibility() != View.VISIBLE) {
            adContainer.setVisibility(View.VISIBLE);
        }
        if (adContainer.getChildCount() > 0) {
            adContainer.removeAllViews();
        }
        // Only the first view is used, and onCreate asks for one ad with loadAD(1). An empty list
        // would make get(0) throw.
        adView = views.get(0);
        if (!skipAdRender) {
            adContainer.addView(adView);
            adView.render();
        }

    }

    /**
     * The remaining callbacks do nothing, so render results, exposures, clicks and no-ad errors
     * leave the views unchanged.
     */
    public void onRenderFail(NativeExpressADView view) {

    }

    public void onRenderSuccess(NativeExpressADView view) {

    }

    public void onADExposure(NativeExpressADView view) {

    }

    public void onADClicked(NativeExpressADView view) {

    }

    public void onADLeftApplication(NativeExpressADView view) {

    }


    public void onNoAD(AdError error) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 101 returns a content URI. Its file path is read from the media DATA column (null
        // when there is no row or no such column), or taken from the URI itself when the resolver
        // returns no cursor.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            Uri uri = data.getData();

            String path = null;
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            if (cursor == null) {
                path = uri.getPath();
            } else {
                int i = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                path = cursor.moveToFirst() && i >= 0 ? cursor.getString(i) : null;
                cursor.close();
            }
            uploadImage(path);
        }

        // Request 102 does not use the returned intent. The image is read from
        // VelnoLixUtils.getPicFile, so the capture must have written to that same file.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            File image = VelnoLixUtils.getPicFile(getApplicationContext());
            uploadImage(image.getAbsolutePath());
        }
    }


    /**
     * Views are looked up before their listeners are set. The camera listener is fired at the end
     * of the button setup, so a capture starts as soon as the screen opens.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().hide();
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            FlagHelper.applyFlags(this, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.activity_english);

        adContainer = findViewById(R.id.container);
        skipAdRender = false;
        try {
            // The ad is 380 wide with automatic height. A NumberFormatException from creating or
            // loading it is swallowed, so setup continues without an ad.
            nativeAd = new NativeExpressAD(this, new ADSize(380, ADSize.AUTO_HEIGHT), "YOUR_AD_POS_ID", this);
            nativeAd.loadAD(1);
        } catch (NumberFormatException e) {
        }

        // Offline: a long toast is shown and WifiSettingsTask is scheduled to open Wi-Fi settings
        // after 2000 ms.
        if (!isNetworkAvailable(this)) {
            Toast.makeText(EnglishSearchActivity.this, "请连接网络", Toast.LENGTH_LONG).show();
            wifiSettingsTimer = new Timer();
            TimerTask wifiSettingsTask = new EnglishSearchActivity.WifiSettingsTask();
            wifiSettingsTimer.schedule(wifiSettingsTask, 2000);
        }
        this.loadingDialog = new LoadingDialog(this);
        // Not cancelable, so the back key cannot dismiss it and only code can close it.
        this.loadingDialog.setCancelable(false);
        this.languageSpinner = findViewById(R.id.spinner);
        // Spinner entries come from R.array.languagelist. updateLanguageCode only recognises names
        // that match its cases exactly.
        this.languageAdapter = ArrayAdapter.createFromResource(EnglishSearchActivity.this, R.array.languagelist,
                android.R.layout.simple_list_item_1);
        this.languageSpinner.setAdapter(this.languageAdapter);
        this.generalLayout = findViewById(R.id.activity_general);
        this.noLayout = findViewById(R.id.activity_no);
        this.loadSpotLayout = findViewById(R.id.load_spot);
        this.noBackLayout = findViewById(R.id.no_back);
        this.photoTranLayout = findViewById(R.id.re_photo_tran);
        this.imageView = findViewById(R.id.img_view);
        this.noBackLayout.setOnClickListener(new EnglishSearchCloseListener2(this));
        this.loadSpotLayout.setOnClickListener(new EnglishSearchSubmitListener(this));

        this.galleryButton = findViewById(R.id.gallery_button);
        this.galleryButton.setOnClickListener(new EnglishSearchPickImageListener(this));
        this.cameraButton = findViewById(R.id.camera_button);
        this.cameraButton.setOnClickListener(new EnglishSearchCameraListener(this));

        this.photoTranLayout.setOnClickListener(new EnglishSearchCameraClickListener(this));
        // Must follow setOnClickListener on cameraButton, or the click would reach no listener. It
        // runs synchronously, before the fields assigned below are set.
        this.cameraButton.performClick();

        this.inputBackLayout = findViewById(R.id.input_back);
        this.searchButton = findViewById(R.id.serach);
        this.translateLayout = findViewById(R.id.re_tran);
        this.inputBackLayout.setOnClickListener(new EnglishSearchCloseListener(this));

        this.searchButton.setOnClickListener(new CameraPermissionClickListener2(this));

        this.translateLayout.setOnClickListener(new TranslateClickListener(this));
        this.languageSpinner.setOnItemSelectedListener(new LanguageSelectedListener(this));


        this.inputEditText = findViewById(R.id.tran_input);
        this.resultView = findViewById(R.id.tran_show);
        this.tryAgainLayout = findViewById(R.id.try_agin);
        this.tryAgainLayout.setOnClickListener(new EnglishSearchProxyClickListener(this));

        // Created after the listeners, which receive the activity itself and can reach this
        // handler later through getUiHandler.
        this.uiHandler = new EnglishSearchHandler(this);
        this.inputEditText.setFocusable(true);
        this.inputEditText.setFocusableInTouchMode(true);
        this.inputEditText.requestFocus();


        // Together with the focus request above, this shows the keyboard with the cursor in the
        // input field when the screen opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);


    }

    public static Handler setHandler(EnglishSearchActivity activity, Handler handler) {
        activity.handler = handler;
        return handler;
    }

    public static String setQueryText(EnglishSearchActivity activity, String queryText) {
        activity.queryText = queryText;
        return queryText;
    }

    /**
     * Pending messages on both handlers and the Wi-Fi timer are dropped so none run after the
     * activity is gone. The ad view is destroyed to release it.
     */
    public void onDestroy() {
        super.onDestroy();
        if(this.adView != null) {
            this.adView.destroy();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        if (wifiSettingsTimer != null) {
            wifiSettingsTimer.cancel();
        }
    }

    /**
     * Null gives "". Otherwise tabs, carriage returns, newlines and any other whitespace are
     * removed, so " a b\n" becomes "ab". The \s* branch also matches empty strings, which replace
     * nothing.
     */
    public static String stripWhitespace(String str) {
        return str != null ? Pattern.compile("\t|\r|\n|\\s*").matcher(str).replaceAll("") : "";
    }

    /**
     * Called from onActivityResult with the resolved path. It swaps the "no" layout for the
     * general layout, previews the image, and sends the request.
     */
    public final void uploadImage(String path) {
        ImageRequest request = new ImageRequest();
        request.setFlag(true);
        // A null path puts a null value under "image" instead of a File.
        File file = path != null ? new File(path) : null;
        request.fileParams.put("image", file);

        imagePath = path;
        // Both branches show the general layout. Only a non-null path is decoded into the preview,
        // so a null path leaves the previous image in place.
        if (imagePath != null) {
            noLayout.setVisibility(View.GONE);
            generalLayout.setVisibility(View.VISIBLE);
            imageView.setImageBitmap(BitmapFactory.decodeFile(imagePath));
        } else {
            noLayout.setVisibility(View.GONE);
            generalLayout.setVisibility(View.VISIBLE);
        }

        // The request and this activity are handed to RequestManager, and the recognition result
        // goes to EnglishSearchRecognitionCallback.
        RequestManager.getInstance(this).send(request, new EnglishSearchRecognitionCallback(this));

    }

    /**
     * Does nothing when no view has focus, because the window token comes from the focused view.
     */
    public static void hideKeyboard(Activity activity) {
        View v = activity.getCurrentFocus();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * selectedLanguage must be non-null, since switching on a null string throws
     * NullPointerException. A name matching no case leaves languageCode at its previous value,
     * which is null if no match has happened yet.
     */
    public static void updateLanguageCode(EnglishSearchActivity activity) {
        switch (activity.selectedLanguage) {
            case "中文":
                activity.languageCode = "zh";
                break;
            case "英语":
                activity.languageCode = "en";
                break;
            case "粤语":
                activity.languageCode = "yue";
                break;
            case "文言文":
                activity.languageCode = "wyw";
                break;
            case "日语":
                activity.languageCode = "jp";
                break;
            case "韩语":
                activity.languageCode = "kor";
                break;
            case "法语":
                activity.languageCode = "fra";
                break;
            case "西班牙语":
                activity.languageCode = "spa";
                break;
            case "泰语":
                activity.languageCode = "th";
                break;
            case "阿拉伯语":
                activity.languageCode = "ara";
                break;
            case "俄语":
                activity.languageCode = "ru";
                break;
            case "葡萄牙语":
                activity.languageCode = "pt";
                break;
            case "德语":
                activity.languageCode = "de";
                break;
            case "意大利语":
                activity.languageCode = "it";
                break;
            case "希腊语":
                activity.languageCode = "el";
                break;
            case "荷兰语":
                activity.languageCode = "nl";
                break;
            case "波兰语":
                activity.languageCode = "pl";
                break;
            case "保加利亚语":
                activity.languageCode = "bul";
                break;
            case "爱沙尼亚语":
                activity.languageCode = "est";
                break;
            case "丹麦语":
                activity.languageCode = "dan";
                break;
            case "芬兰语":
                activity.languageCode = "fin";
                break;
            case "捷克语":
                activity.languageCode = "cs";
                break;
            case "罗马尼亚语":
                activity.languageCode = "rom";
                break;
            case "斯洛文尼亚语":
                activity.languageCode = "slo";
                break;
            case "瑞典语":
                activity.languageCode = "swe";
                break;
            case "匈牙利语":
                activity.languageCode = "hu";
                break;
            case "繁体中文":
                activity.languageCode = "cht";
                break;
            case "越南语":
                activity.languageCode = "vie";
                break;
        }
    }
    /**
     * Returns true only when the connectivity service exists and reports an active network that is
     * connected. A missing manager or no active network gives false.
     */
    public boolean isNetworkAvailable(Context context)
    {
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null)
        {
            return false;
        } else {

            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            if (networkInfo != null && networkInfo.isConnected()) {

                return true;

            }

        }
        return false;
    }

}
