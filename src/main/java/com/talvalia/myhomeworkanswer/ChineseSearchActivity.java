/*
 * Screen that turns a picture into a recognition request, switches between a result view and an
 * empty view, and shows one native express ad. onCreate reads a stored counter, starts a single ad
 * load and gives each clickable view a listener object built on this activity. A picture path
 * comes back from the gallery (request 101) or the camera (102) in onActivityResult and goes to
 * uploadImage, which sends the request through RequestManager to a ChineseSearchResultListener.
 * The ad callbacks swap the ad shown in adContainer, destroying the previous ad view first. The
 * counter under "successed_text1" is reread on every onResume, and onRequestPermissionsResult can
 * overwrite it with 30.
 */
package com.talvalia.myhomeworkanswer;

import app.velnolix.util.VelnoLixUtils;
import app.ocr.api.client.model.ImageRequest;
import app.ocr.api.client.RequestManager;
import app.ui.listeners.ChineseSearchClickListener;
import app.ui.listeners.ChineseSearchResultListener;
import app.ui.listeners.CloseChineseClickListener;
import app.ui.listeners.HideChineseViewsClickListener;
import app.ui.listeners.ChineseSearchStartClickListener;
import app.ui.listeners.ChineseClearClickListener;
import app.ui.listeners.CameraPermissionClickListener;
import app.ui.listeners.ChineseSearchAllClickListener;
import app.ui.listeners.LoadingDialog;
import app.ui.listeners.PickImageListener;
import app.ui.listeners.CameraClickListener;
import app.ui.listeners.SearchClickListener;
import app.util.FlagHelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.io.File;
import java.util.List;

public class ChineseSearchActivity extends AppCompatActivity implements NativeExpressAD.NativeExpressADListener {

    public RelativeLayout inputBack;
    public RelativeLayout loadSpot;
    public RelativeLayout noLayout;
    public LinearLayout generalLayout;
    public RelativeLayout tryAgainLayout;
    public ImageView searchImage, searchButtonImage;
    public ImageView lookImage;
    public ImageView creamerSearchImage;
    public static String[] permissions = new String[]{
            android.Manifest.permission.CAMERA
    };
    public LoadingDialog loadingDialog;
    public Button galleryButton;
    public Button cameraButton;
    public Handler handler;
    public SharedPreferences pref;
    public TextView infoText;
    public EditText inputEdit;
    /**
     * Copy of the int stored under "successed_text1" in the "MySuccessed1" preferences, 0 when the
     * key is unset. It is read in onCreate and again in onResume, so a write to the preference
     * shows up here only after the next resume.
     */
    public int successed;
    public ImageView closeImage;
    /**
     * Path last given to uploadImage, which may be null. It is stored before the request is sent,
     * so getImagePath already returns it while the reply is pending.
     */
    public String imagePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //隐藏ActionBar
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // The flags are applied only on API 23 and above.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            FlagHelper.applyFlags(this, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        setContentView(R.layout.activity_searchzuowen);
        pref = getSharedPreferences("MySuccessed1", Context.MODE_PRIVATE);
        successed = pref.getInt("successed_text1", 0);


            // adContainer must be set before the load starts, because onADLoaded writes into it
            // without a null check.
            adContainer = this.findViewById(R.id.container);
            try{

                // A width of 380 with AUTO_HEIGHT lets the ad choose its height. Passing this
                // activity as the listener routes results to onNoAD and onADLoaded.
                nativeExpressAD = new NativeExpressAD(this, new ADSize(380, ADSize.AUTO_HEIGHT),
                        "YOUR_AD_POS_ID", this);

                // One ad is requested, and onADLoaded uses only the first element of the list it
                // receives.
                nativeExpressAD.loadAD(1);
            }catch (NumberFormatException e){
                //开发者需要处理的一些广告错误
            }
            // While the switch is false, onADLoaded both attaches and renders the loaded ad.
            adSwitch = false;

        // The dialog cannot be dismissed with the back key, so whoever shows it through
        // getLoadingDialog has to close it.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(false);
        infoText = findViewById(R.id.info_text_view);
        inputBack = findViewById(R.id.input_back);
        searchImage = findViewById(R.id.img_search);
        searchButtonImage = findViewById(R.id.serach);
        tryAgainLayout = findViewById(R.id.try_agin);

        inputEdit = findViewById(R.id.et_input);

        loadSpot = findViewById(R.id.load_spot);
        closeImage = findViewById(R.id.re_than_close);
        lookImage = findViewById(R.id.ig_bank_look);
        generalLayout = findViewById(R.id.activity_general);
        noLayout = findViewById(R.id.activity_no);
        //输入框获取焦点
        inputEdit.setFocusable(true);
        inputEdit.setFocusableInTouchMode(true);
        // setFocusableInTouchMode is needed for the field to take focus on touch, and requestFocus
        // puts the cursor there when the screen opens.
        inputEdit.requestFocus();
        inputBack.setOnClickListener(new CloseChineseClickListener(this));
        creamerSearchImage = findViewById(R.id.img_creamersearch);
        closeImage.setOnClickListener(new HideChineseViewsClickListener(this));

        if(infoText.getText() == null) {
            noLayout.setVisibility(View.VISIBLE);
            generalLayout.setVisibility(View.GONE);
        }
        loadSpot.setOnClickListener(new ChineseSearchStartClickListener(this));

        inputEdit.setOnClickListener(new ChineseClearClickListener(this));
        creamerSearchImage.setOnClickListener(new CameraPermissionClickListener(this));
        searchButtonImage.setOnClickListener(new ChineseSearchAllClickListener(this));
        searchImage.setOnClickListener(new SearchClickListener(this));

        galleryButton = findViewById(R.id.gallery_button);
        galleryButton.setOnClickListener(new PickImageListener(this));
        cameraButton = findViewById(R.id.camera_button);
        cameraButton.setOnClickListener(new CameraClickListener(this));

        tryAgainLayout.setOnClickListener(new ChineseSearchClickListener(this));
    }

    /**
     * Builds one request with the picture under the "image" file parameter. A null path still
     * sends the request, with a null file, but shows the empty view instead of the result view.
     * For example, a gallery pick whose row has no DATA column reaches here as null.
     */
    public final void uploadImage(String path) {
        ImageRequest request = new ImageRequest();
        request.setFlag(true);
        File imageFile = path != null ? new File(path) : null;
        request.fileParams.put("image", imageFile);
        // Stored before send so the path can be read while the reply is pending.
        imagePath = path;
        if (path != null) {
            noLayout.setVisibility(View.GONE);
            generalLayout.setVisibility(View.VISIBLE);
        } else {
            noLayout.setVisibility(View.VISIBLE);
            generalLayout.setVisibility(View.GONE);
        }
        RequestManager.getInstance(this).send(request, new ChineseSearchResultListener(this));
    }

    /**
     * When true, onADLoaded keeps the new ad view in nativeExpressADView but neither adds it to
     * the container nor renders it.
     */
    public boolean adSwitch; // 定义成员变量，记录开关状态
    /**
     * The ad view currently held. It is destroyed before a new one replaces it and again in
     * onDestroy.
     */
    public NativeExpressADView nativeExpressADView;
    public ViewGroup adContainer;
    public NativeExpressAD nativeExpressAD;
    @Override
    public void onNoAD(AdError adError) {
    }


    /**
     * 将加载到的广告添加到广告容器中
     * @param list 加载到的广告
     */
    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // The old view is released before the field is overwritten; otherwise it could no longer
        // be reached to destroy.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy(); // 释放之前的广告
        }

        // The container is forced visible here, so an earlier hide does not stop a new ad from
        // showing.
        if (adContainer.getVisibility() != View.VISIBLE) {
            adContainer.setVisibility(View.VISIBLE);
        }

        if (adContainer.getChildCount() > 0) {
            adContainer.removeAllViews(); // 移除之前的广告视图
        }

        // Only the first ad is used, matching the single ad requested in onCreate.
        nativeExpressADView = list.get(0);
        if (!adSwitch) { // 检查开关状态
            adContainer.addView(nativeExpressADView); // 添加广告到容器中
            nativeExpressADView.render(); // 渲染广告到容器中
        }
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {

    }

    /**
     * Closing takes the ad view out of the container without destroying it; nativeExpressADView
     * still holds it until the next load or onDestroy.
     */
    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        if(adContainer != null && adContainer.getChildCount() > 0) {
            adContainer.removeAllViews();
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 1 is handled. For each denied permission with no rationale to show,
        // which is the case once the user has chosen not to be asked again, 30 is written under
        // "successed_text1". apply writes asynchronously, and the successed field keeps its old
        // value until onResume rereads it.
        if (requestCode == 1) {
            for (int i = 0; i < permissions.length; i++) {
                // The code and the result are joined with no separator, so code 1 with a denied
                // result (-1) logs "1-1".
                Log.i("requestCode==", "" + requestCode + grantResults[i]);
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        //可以弹出用户授权提示框，但点击了拒绝且不再询问
                        //创建sp对象的编辑对象
                        SharedPreferences.Editor editor = pref.edit();
                        // 存入一个键值对
                        editor.putInt("successed_text1", 30);
                        editor.apply();
                    }
                }
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the gallery pick. The file path comes from the MediaStore DATA column of the
        // returned row, or is null when there is no row or no such column. When the query gives
        // no cursor, the path part of the URI is used.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            Uri selectedImageUri = data.getData();

            final Cursor cursor = getContentResolver().query(selectedImageUri, null,
                    null, null, null);
            String picPath;
            if (cursor == null) {
                picPath = selectedImageUri.getPath();
            } else {
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                picPath = cursor.moveToFirst() && idx >= 0 ? cursor.getString(idx) : null;
                // The cursor is closed as soon as the path is read, so it does not leak on either
                // path through the branch.
                cursor.close();
            }

            uploadImage(picPath);
        }
        // 102 is the camera capture. The picture is expected in the file VelnoLixUtils.getPicFile
        // returns.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            //get image
            File file = VelnoLixUtils.getPicFile(getApplicationContext());
            // The camera is expected to have written the picture to this same file, and its
            // absolute path is sent exactly like a gallery path.
            uploadImage(file.getAbsolutePath());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereading here picks up the value onRequestPermissionsResult may have stored while the
        // permission dialog covered the screen.
        pref = getSharedPreferences("MySuccessed1", Context.MODE_PRIVATE);
        successed = pref.getInt("successed_text1", 0);
    }

    /**
     * The static accessors return the live fields of the given activity to code that holds only
     * the activity, so views read before onCreate are null.
     */
    public static TextView getInfoText(ChineseSearchActivity activity) {
        return activity.infoText;
    }

    public static EditText getInputEdit(ChineseSearchActivity activity) {
        return activity.inputEdit;
    }

    public static int getSuccessed(ChineseSearchActivity activity) {
        return activity.successed;
    }

    public static Button getCameraButton(ChineseSearchActivity activity) {
        return activity.cameraButton;
    }

    public static RelativeLayout getNoLayout(ChineseSearchActivity activity) {
        return activity.noLayout;
    }

    public static LinearLayout getGeneralLayout(ChineseSearchActivity activity) {
        return activity.generalLayout;
    }

    /**
     * Null until setHandler is called; onCreate never assigns it.
     */
    public static Handler getHandler(ChineseSearchActivity activity) {
        return activity.handler;
    }

    /**
     * Stores the handler on the activity and returns the same object, so the caller can assign and
     * use it in one expression.
     */
    public static Handler setHandler(ChineseSearchActivity activity, Handler handler) {
        activity.handler = handler;
        return handler;
    }

    public static ImageView getCreamerSearchImage(ChineseSearchActivity activity) {
        return activity.creamerSearchImage;
    }

    public static ImageView getCloseImage(ChineseSearchActivity activity) {
        return activity.closeImage;
    }

    public static String getImagePath(ChineseSearchActivity activity) {
        return activity.imagePath;
    }

    public static RelativeLayout getLoadSpot(ChineseSearchActivity activity) {
        return activity.loadSpot;
    }

    public static ImageView getLookImage(ChineseSearchActivity activity) {
        return activity.lookImage;
    }

    public static LoadingDialog getLoadingDialog(ChineseSearchActivity activity) {
        return activity.loadingDialog;
    }

    /**
     * First tries the app details settings screen with package and uid extras. If startActivity
     * throws, for instance because no activity handles the intent, it retries with a "package:"
     * URI built from the package name. A second failure is only printed.
     */
    public static void openAppSettings(Context context) {
        /**
         * 应用信息界面
         */
        try {
            //Open the App Info page via package extras:
            Intent intent = new Intent();
            intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
            intent.putExtra("android.intent.extra.CHANNEL_ID", context.getApplicationInfo().uid);
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                //Open the App Info page via package uri:
                Intent intent = new Intent();
                intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * With no focused view there is no window token to pass, so nothing is hidden. HIDE_NOT_ALWAYS
     * leaves open a keyboard the user opened explicitly.
     */
    public static void hideKeyboard(Activity activity) {
        //获得当前界面焦点所在的控件view
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager systemService = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            systemService.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
