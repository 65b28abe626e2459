/*
 * Runs a screen that translates typed text into a language picked from a spinner, with a camera
 * button, a close button and a single native ad. onCreate reads a stored count into successCount,
 * starts the ad load, hides the welcome panel when a stored flag is 100, and opens Wi-Fi settings
 * two seconds after a toast if no network is connected. It then hands the activity to the spinner,
 * handler and click-listener classes, which reach its private state through the static accessors.
 * resolveLanguageCode turns selectedLanguage into langCode. onResume re-reads the count, and a
 * permanently refused permission writes 30 into it.
 */
package com.talvalia.myhomeworkanswer.BaiduTranslate;

import app.util.FlagHelper;

import app.ui.translate.CameraButtonListener;
import app.ui.translate.LanguageSelectListener;
import app.ui.translate.TranslateResultHandler;
import app.ui.translate.WordSearchClickListener;
import app.ui.translate.WordTranslateCloseListener;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.talvalia.myhomeworkanswer.R;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own ad listener because onCreate passes this to NativeExpressAD, so load and
 * close results arrive in the callbacks at the end of the class.
 */
public class WordTranslateActivity extends AppCompatActivity implements  NativeExpressAD.NativeExpressADListener{
    /**
     * Set through setSelectedLanguage and read by resolveLanguageCode, whose switch throws
     * NullPointerException if it is still null when called.
     */
    String selectedLanguage;


    private String queryText;//翻译内容
    public String pendingQuery;
    /**
     * Holds the code chosen by resolveLanguageCode; a name with no matching case leaves the
     * earlier value, or null before any match.
     */
    private String langCode;//语种编码

    public JSONArray jsonResults;
    public JSONObject resultJson;

    private ImageView translateIcon;

    private EditText inputEdit;
    private TextView resultText;
    private RelativeLayout backLayout,welcomeLayout;
    private Spinner languageSpinner;  //语言筛选Spinner
    public ArrayAdapter<CharSequence> languageAdapter;
    private FloatingActionButton translateFab;
    private Handler handler;
    private SharedPreferences prefs;
    /**
     * Mirror of key successed_text1 in the MySuccessed1 preferences, loaded in onCreate and again
     * in every onResume; writes to the file reach it only through those reloads.
     */
    private int successCount;

    private ViewGroup adContainer;
    /**
     * While true, onADLoaded keeps the new ad view in adView but does not add or render it;
     * onCreate sets it to false.
     */
    private boolean adSuppressed;
    private NativeExpressADView adView;
    private NativeExpressAD nativeAd;

    /**
     * Public static list holding only the camera permission; onRequestPermissionsResult has a
     * parameter of the same name, which hides this field inside that method.
     */
    public static   String[] permissions= {
            Manifest.permission.CAMERA
    };

    // Static accessors for the listeners in app.ui.translate, as in EnglishSearchActivity.
    public static int getSuccessCount(WordTranslateActivity activity) {
        return activity.successCount;
    }

    /**
     * Returns the value just stored, since a Java assignment is an expression.
     */
    public static String setSelectedLanguage(WordTranslateActivity activity, String selectedLanguage) {
        return activity.selectedLanguage = selectedLanguage;
    }

    public static String getQueryText(WordTranslateActivity activity) {
        return activity.queryText;
    }

    public static String setQueryText(WordTranslateActivity activity, String queryText) {
        return activity.queryText = queryText;
    }

    public static TextView getResultText(WordTranslateActivity activity) {
        return activity.resultText;
    }

    public static RelativeLayout getWelcomeLayout(WordTranslateActivity activity) {
        return activity.welcomeLayout;
    }

    public static String getLangCode(WordTranslateActivity activity) {
        return activity.langCode;
    }

    public static Handler getHandler(WordTranslateActivity activity) {
        return activity.handler;
    }

    public static EditText getInputEdit(WordTranslateActivity activity) {
        return activity.inputEdit;
    }

    /**
     * Order matters here: the layout must be set before any findViewById, and handler and the
     * listeners are built after the views they serve exist, so they can be read through the static
     * accessors.
     */
    @Override
    public void onCreate(Bundle savedInstancesState) {
        super.onCreate(savedInstancesState);
        //        去掉标题栏
        if(getSupportActionBar() != null){
            getSupportActionBar().hide();
        }

        // The light status-bar flag is applied only on versions above M; older ones keep the
        // default bar.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            FlagHelper.applyFlags(this, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.activity_wordtanslate);
        prefs = getSharedPreferences("MySuccessed1", MODE_PRIVATE);
        // Defaults to 0 when the key has never been written.
        successCount = prefs.getInt("successed_text1", 0);
        adContainer = findViewById(R.id.container);
        adSuppressed = false;
        try {
            // Asks for an ad 380 wide with automatic height; loadAD(1) requests one, which matches
            // onADLoaded taking only element 0.
            nativeAd = new NativeExpressAD(this, new ADSize(380, ADSize.AUTO_HEIGHT),
                    "YOUR_NATIVE_AD_POS_ID", this);
            nativeAd.loadAD(1);
        } catch (NumberFormatException e) {
        }
        // The field prefs still points at "MySuccessed1", and onRequestPermissionsResult writes to
        // that file.
        SharedPreferences visitPrefs= this.getSharedPreferences("visite", MODE_PRIVATE);
        // Read from a separate file, visite, under key password with default 0; only the exact
        // value 100 hides the welcome panel, and any other value leaves it visible.
        int visitState=visitPrefs.getInt("password",0 );
        if(visitState==100){
            findViewById(R.id.re_welcome).setVisibility(View.GONE);
        }
//=================判断是否连接网络========================
        if (!isNetworkAvailable(WordTranslateActivity.this)){
            Toast.makeText(WordTranslateActivity.this,"请连接网络",Toast.LENGTH_LONG).show();
            // The Timer runs WifiSettingsTask once after 2000 ms on its own background thread, so
            // the toast shows first and the settings screen opens after it.
            Timer timer=new Timer();
            WifiSettingsTask task=new WifiSettingsTask();
            timer.schedule(task,2000);
        }
        languageSpinner = findViewById(R.id.spinner);
        languageAdapter = ArrayAdapter.createFromResource(this,R.array.languagelist,android.R.layout.simple_list_item_1);

        languageSpinner.setAdapter(languageAdapter);
        // LanguageSelectListener gets the activity so it can set selectedLanguage through the
        // static setter.
        languageSpinner.setOnItemSelectedListener(new LanguageSelectListener(this));
        // The handler is a TranslateResultHandler bound to this activity; onDestroy clears its
        // queue so no message reaches the activity after it is gone.
        handler = new TranslateResultHandler(this);
//=====================初始化控件==========================
        inputEdit=findViewById(R.id.et_inputword);
        resultText=findViewById(R.id.result_word);

        welcomeLayout=findViewById(R.id.re_welcome);
        inputEdit.setFocusable(true);
        inputEdit.setFocusableInTouchMode(true);
        inputEdit.requestFocus();
        // Focus goes to the input and the soft keyboard is asked to stay visible, so typing can
        // start at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        backLayout=findViewById(R.id.no_back);
        backLayout.setOnClickListener(new WordTranslateCloseListener(this));
        translateFab = findViewById(R.id.fab_tran);
        translateFab.setOnClickListener(new CameraButtonListener(this));
        translateIcon = findViewById(R.id.ig_tran);
        translateIcon.setOnClickListener(new WordSearchClickListener(this));
    }
    /**
     * Maps the spinner's display name in selectedLanguage to a short code in langCode by exact
     * string match; for example 日语 sets jp and 繁体中文 sets cht. The method returns nothing, so
     * callers read the result with getLangCode.
     */
    public static void resolveLanguageCode(WordTranslateActivity activity) {
        //主要处理语言的编码
        switch (activity.selectedLanguage){
            case "中文":
                activity.langCode = "zh";
                break;
            case "英语":
                activity.langCode = "en";
                break;
            case "粤语":
                activity.langCode = "yue";
                break;
            case "文言文":
                activity.langCode = "wyw";
                break;
            case "日语":
                activity.langCode = "jp";
                break;
            case "韩语":
                activity.langCode = "kor";
                break;
            case "法语":
                activity.langCode = "fra";
                break;
            case "西班牙语":
                activity.langCode = "spa";
                break;
            case "泰语":
                activity.langCode = "th";
                break;
            case "阿拉伯语":
                activity.langCode = "ara";
                break;
            case "俄语":
                activity.langCode = "ru";
                break;
            case "葡萄牙语":
                activity.langCode = "pt";
                break;
            case "德语":
                activity.langCode = "de";
                break;
            case "意大利语":
                activity.langCode = "it";
                break;
            case "希腊语":
                activity.langCode = "el";
                break;
            case "荷兰语":
                activity.langCode = "nl";
                break;
            case "波兰语":
                activity.langCode = "pl";
                break;
            case "保加利亚语":
                activity.langCode = "bul";
                break;
            case "爱沙尼亚语":
                activity.langCode = "est";
                break;
            case "丹麦语":
                activity.langCode = "dan";
                break;
            case "芬兰语":
                activity.langCode = "fin";
                break;
            case "捷克语":
                activity.langCode = "cs";
                break;
            case "罗马尼亚语":
                activity.langCode = "rom";
                break;
            case "斯洛文尼亚语":
                activity.langCode = "slo";
                break;
            case "瑞典语":
                activity.langCode = "swe";
                break;
            case "匈牙利语":
                activity.langCode = "hu";
                break;
            case "繁体中文":
                activity.langCode = "cht";
                break;
            case "越南语":
                activity.langCode = "vie";
                break;
        }

    }
    @Override
    public void onDestroy() {
        // The ad view is destroyed here because the activity holds it in adView; the null check
        // covers an ad that never loaded.
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }

        if(handler != null){
            // A null token removes every pending callback and message on this handler, not just
            // those with one token.
            handler.removeCallbacksAndMessages(null);
        }

    }
    //获取权限允许结果，再进行判断能使用哪一个权限。进行回调拒绝权限方法
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResult) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResult);
        // Handles only request code 1. Each entry of permissions pairs with grantResult at the
        // same index.
        if (requestCode == 1) { //请求码相同
            for (int i = 0; i < permissions.length; i++) { //一个权限对应1个结果码
                Log.i("requestCode==", requestCode + "" + grantResult[i]);
                if (grantResult[i] != PackageManager.PERMISSION_GRANTED) {
                    // 调用shouldShowRequestPermissionRationale(permission)方法，若用户不在提示则该方法返回 false（未勾选“不再提示”，该方法返回true）
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        SharedPreferences.Editor editor=prefs.edit();
                        editor.putInt("successed_text1",30);
                        editor.apply();
                    }
                }
            }
        }
    }
//从新进入后再次更新次数
    @Override
    public void onResume() {
        super.onResume();
        // Reloading here picks up any value written while the activity was in the background or by
        // onRequestPermissionsResult.
        prefs = getSharedPreferences("MySuccessed1", MODE_PRIVATE);
        successCount = prefs.getInt("successed_text1", 0);


    }
    //跳转到应用详情设置页面
    public static  void openAppSettings(Context context) {
        // Tries the app-details settings screen with package and uid extras first; if
        // startActivity throws, it retries with a package: URI, and a second failure is only
        // printed, never thrown to the caller.
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, context.getApplicationInfo().uid);
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            //抛出异常就打开设置页面
            try {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }
    //无联网时跳转到Wifi设置
    public class WifiSettingsTask extends TimerTask{

        /**
         * An inner class, so run can call the enclosing activity's startActivity; it runs on the
         * Timer thread, not the main thread.
         */
        @Override
        public void run() {
            Intent intent=new Intent();
            intent.setAction(Settings.ACTION_WIFI_SETTINGS);
            startActivity(intent);
        }
    }
    //判断是否联网
    public boolean isNetworkAvailable(Context context) {
        // Returns true only when the connectivity service exists and its active network is
        // non-null and connected; no service or no active network both give false.
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean connected = false;
        if (connManager != null) {
            NetworkInfo activeNetworkInfo = connManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                connected = true;
            }
        }
        return connected;
    }

    /**
     * Nothing happens when no ad is available, so the container keeps whatever it had.
     */
    @Override
    public void onNoAD(AdError error) {
    }

    /**
     * Destroys any earlier ad before replacing it, makes the container visible, clears it, then
     * takes the first ad; the list must hold at least one view, or get(0) throws. A suppressed ad
     * is still kept in adView, so the next load or onDestroy can destroy it.
     */
    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        if (adView != null) {
            adView.destroy();
        }
        if (adContainer.getVisibility() != View.VISIBLE) {
            adContainer.setVisibility(View.VISIBLE);
        }
        if (adContainer.getChildCount() > 0) {
            adContainer.removeAllViews();
        }
        adView = adList.get(0);
        if (!adSuppressed) {
            adContainer.addView(adView);
            adView.render();
        }
    }

    @Override
    public void onRenderFail(NativeExpressADView adView) {
    }

    @Override
    public void onRenderSuccess(NativeExpressADView adView) {
    }

    @Override
    public void onADExposure(NativeExpressADView adView) {
    }

    @Override
    public void onADClicked(NativeExpressADView adView) {
    }

    /**
     * Removes the ad from the container only; adView still refers to it until the next load or
     * onDestroy destroys it.
     */
    @Override
    public void onADClosed(NativeExpressADView adView) {
        if (adContainer != null && adContainer.getChildCount() > 0) {
            adContainer.removeAllViews();
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView adView) {
    }
}
