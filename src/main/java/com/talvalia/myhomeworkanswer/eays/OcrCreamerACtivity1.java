/*
 * Turns a camera or gallery image into recognized text shown in an editable field. From there the
 * user can run recognition again or start a web search. onCreate attaches listener objects that
 * are given this activity, then clicks the camera button at once. Results come back through
 * onActivityResult, which passes a file path to recognizeImage. That method shows the result
 * layout and sends the image with a RecognizeResultCallback. The loading dialog, handler and views
 * are shared with the listener classes through static accessors, and setHandler is the only place
 * here that assigns the handler.
 */
package com.talvalia.myhomeworkanswer.eays;

import app.velnolix.util.VelnoLixUtils;
import app.ocr.api.client.RequestManager;
import app.ocr.api.client.model.ImageRequest;
import app.util.FlagHelper;
import app.ui.listeners.LoadingDialog;
import app.listeners.CloseActivityClickListener;
import app.listeners.RecognizeClickListener;
import app.listeners.ProxyPerformClickListener;
import app.listeners.CameraClickListener;
import app.listeners.WebSearchClickListener;
import app.listeners.RecognizeResultCallback;
import app.listeners.FinishOnClickListener;
import app.listeners.PickImageClickListener;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.talvalia.myhomeworkanswer.R;

import java.io.File;

public class OcrCreamerACtivity1 extends AppCompatActivity {

    public EditText infoEditText;    //输入或识别图片之后最初的文本编辑框
    public RelativeLayout loadSpotLayout;   //搜索答案的按钮
    public ImageView startSearchButton;  //启动搜索的按钮
    public LinearLayout generalLayout;
    public RelativeLayout noLayout;
    public RelativeLayout noBackLayout;
    public RelativeLayout generalBackLayout;
    public RelativeLayout tryAgainLayout;
    public Button cameraButton;
    public Button galleryButton;
    /**
     * Made non-cancelable so back presses and outside touches do not dismiss it.
     */
    public LoadingDialog loadingDialog;  //等待框
    /**
     * Null until setHandler stores one.
     */
    public Handler handler;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 101 delivers the picked image as a Uri in data, and the resolver query turns it
        // into the file path that recognizeImage needs. With no cursor, the Uri's own path is
        // used.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            ContentResolver cr = this.getContentResolver();
            Cursor cursor = cr.query(uri, null, null, null, null);
            String path = null;
            if (cursor == null) {
                path = uri.getPath();
            } else {
                // With no row or no data column the path stays null.
                if (cursor.moveToFirst() && cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA) != -1) {
                    path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                }
                cursor.close();
            }
            recognizeImage(path);
        }

        // Request 102 carries no Uri, so the image is read from the file VelnoLixUtils.getPicFile names.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            File file = VelnoLixUtils.getPicFile(getApplicationContext());
            recognizeImage(file.getAbsolutePath());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏标题栏
        ActionBar actionBar=getSupportActionBar();
        if (actionBar !=null){
            actionBar.hide();
        }

        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.M){
            FlagHelper.applyFlags(this, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        setContentView(R.layout.activity_ocrcreamer1);

        loadingDialog=new LoadingDialog(this);
        loadingDialog.setCancelable(false);
        infoEditText = findViewById(R.id.info_text_view);
        infoEditText.setTextIsSelectable(true);
        generalLayout = findViewById(R.id.activity_general);
        noLayout = findViewById(R.id.activity_no);
        noBackLayout = findViewById(R.id.no_back);
        generalBackLayout = findViewById(R.id.general_back);
        loadSpotLayout = findViewById(R.id.load_spot);
        tryAgainLayout = findViewById(R.id.try_agin);
        startSearchButton = findViewById(R.id.start_serach);

        if(infoEditText.getText() == null){
            noLayout.setVisibility(View.GONE);
            generalLayout.setVisibility(View.VISIBLE);
        }

        noBackLayout.setOnClickListener(new FinishOnClickListener(this));

        generalBackLayout.setOnClickListener(new CloseActivityClickListener(this));

        //进行识别
        loadSpotLayout.setOnClickListener(new RecognizeClickListener(this));

        tryAgainLayout.setOnClickListener(new ProxyPerformClickListener(this));

        galleryButton = findViewById(R.id.gallery_button);
        galleryButton.setOnClickListener(new PickImageClickListener(this));

        cameraButton = findViewById(R.id.camera_button);
        cameraButton.setOnClickListener(new CameraClickListener(this));

        startSearchButton.setOnClickListener(new WebSearchClickListener(this));

        // Starts the camera step through the listener attached just above, so capture begins as
        // soon as the screen opens.
        cameraButton.performClick();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final void recognizeImage(String filePath) {
        // Both branches of the path check below show the result layout. So a null path still hides
        // the empty layout and sends a request whose "image" entry is a null File.
        ImageRequest imageRequest = new ImageRequest();

        // 请求开启缓存支持
        imageRequest.setFlag(true);

        // 请求文件IO
        final File file = filePath == null ? null : new File(filePath);

        imageRequest.fileParams.put("image", file);

        if(filePath != null){
            noLayout.setVisibility(View.GONE);
            generalLayout.setVisibility(View.VISIBLE);

        }else {
            noLayout.setVisibility(View.GONE);
            generalLayout.setVisibility(View.VISIBLE);
        }

        // Sent last, with a callback that is given this activity.
        RequestManager.getInstance(this).send(imageRequest, new RecognizeResultCallback(this));
    }

    /**
     * Static accessors through which the listener classes reach this activity's dialog, handler
     * and views.
     */
    public static LoadingDialog getLoadingDialog(OcrCreamerACtivity1 ocrCreamerACtivity1){
        return ocrCreamerACtivity1.loadingDialog;
    }

    public static Handler getHandler(OcrCreamerACtivity1 ocrCreamerACtivity1){
        return ocrCreamerACtivity1.handler;
    }

    public static Button getCameraButton(OcrCreamerACtivity1 ocrCreamerACtivity1){
        return ocrCreamerACtivity1.cameraButton;
    }

    public static EditText getInfoEditText(OcrCreamerACtivity1 ocrCreamerACtivity1){
        return ocrCreamerACtivity1.infoEditText;
    }

    public static RelativeLayout getLoadSpotLayout(OcrCreamerACtivity1 ocrCreamerACtivity1){
        return ocrCreamerACtivity1.loadSpotLayout;
    }

    public static ImageView getStartSearchButton(OcrCreamerACtivity1 ocrCreamerACtivity1){
        return ocrCreamerACtivity1.startSearchButton;
    }

    public static RelativeLayout getNoLayout(OcrCreamerACtivity1 ocrCreamerACtivity1){
        return ocrCreamerACtivity1.noLayout;
    }

    public static LinearLayout getGeneralLayout(OcrCreamerACtivity1 ocrCreamerACtivity1){
        return ocrCreamerACtivity1.generalLayout;
    }

    /**
     * Stores the handler and returns it, so a caller can assign it and use it in one step.
     */
    public static  Handler setHandler(OcrCreamerACtivity1 ocrCreamerACtivity1, Handler handler){
        ocrCreamerACtivity1.handler = handler;
        return ocrCreamerACtivity1.handler;
    }
}
