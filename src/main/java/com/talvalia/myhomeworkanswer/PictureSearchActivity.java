/*
 * Lets the user pick a picture, uploads it and shows the reply, with no ad on this page. onCreate
 * binds the views, wires each area to a listener from app.ui.listeners and clicks the gallery
 * button itself, so the picker listener runs as soon as the page opens. onActivityResult turns the
 * returned picture into a file path and calls searchPicture. searchPicture stores the path, shows
 * generalLayout and sends the upload, whose reply goes to PictureRecognitionCallback. The
 * listeners reach the views and state through the static accessors, which return null until
 * onCreate has bound them.
 */
package com.talvalia.myhomeworkanswer;

import app.util.FlagHelper;
import app.velnolix.util.VelnoLixUtils;
import app.ocr.api.client.RequestManager;
import app.ocr.api.client.model.ImageRequest;
import app.ui.listeners.LoadingDialog;
import app.ui.listeners.PickImageClickListener;
import app.ui.listeners.PictureExitClickListener;
import app.ui.listeners.PictureSearchStartClickListener;
import app.ui.listeners.PictureBackClickListener;
import app.ui.listeners.PictureRecognitionCallback;
import app.ui.listeners.PictureWebSearchClickListener;
import app.ui.listeners.ShowPictureClickListener;
import app.ui.listeners.HidePictureClickListener;
import app.ui.listeners.PictureTriggerClickListener;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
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

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

//此类为以图搜图功能的图片显示界面

public class PictureSearchActivity extends AppCompatActivity {

    public Button cameraButton;
    public Button galleryButton;
    public EditText infoTextView;
    public ImageView startSearchImage;
    /**
     * Path of the picture last passed to searchPicture; null until then, and null when a returned
     * URI gives no path.
     */
    public String imagePath;
    /**
     * Assigned in this class only through setHandler, so it is null until some caller sets it.
     */
    public Handler handler;
    public ImageView bankLookImage;
    public RelativeLayout noLayout;
    public LinearLayout generalLayout;
    public RelativeLayout noBackLayout,generalBackLayout;
    public RelativeLayout loadSpotLayout;
    public RelativeLayout tryAgainLayout;
    public RelativeLayout thanLayout;
    public RelativeLayout thanCloseLayout;
    /**
     * Non-cancelable, so the back key does not close it; this class creates it but never shows or
     * dismisses it.
     */
    public LoadingDialog loadingDialog;

    /**
     * These static accessors let the listeners read the activity's current fields; each is null
     * until onCreate, or searchPicture for imagePath, sets it.
     */
    public static String getImagePath(PictureSearchActivity activity) {
        return activity.imagePath;
    }

    public static ImageView getBankLookImage(PictureSearchActivity activity) {
        return activity.bankLookImage;
    }

    public static RelativeLayout getNoLayout(PictureSearchActivity activity) {
        return activity.noLayout;
    }

    public static LinearLayout getGeneralLayout(PictureSearchActivity activity) {
        return activity.generalLayout;
    }

    public static RelativeLayout getThanLayout(PictureSearchActivity activity) {
        return activity.thanLayout;
    }

    public static RelativeLayout getThanCloseLayout(PictureSearchActivity activity) {
        return activity.thanCloseLayout;
    }

    public static LoadingDialog getLoadingDialog(PictureSearchActivity activity) {
        return activity.loadingDialog;
    }

    public static Handler getHandler(PictureSearchActivity activity) {
        return activity.handler;
    }

    public static Button getCameraButton(PictureSearchActivity activity) {
        return activity.cameraButton;
    }

    public static EditText getInfoTextView(PictureSearchActivity activity) {
        return activity.infoTextView;
    }

    public static RelativeLayout getLoadSpotLayout(PictureSearchActivity activity) {
        return activity.loadSpotLayout;
    }

    public static ImageView getStartSearchImage(PictureSearchActivity activity) {
        return activity.startSearchImage;
    }

    /**
     * Stores the handler and returns the same object, so a caller can assign and use it in one
     * expression.
     */
    public static Handler setHandler(PictureSearchActivity activity, Handler h) {
        activity.handler = h;
        return h;
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        // The null check covers themes without an action bar; the layout's own back areas take its
        // place.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // From M (API 23), where the light status-bar flag exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 根据屏幕设置状态栏黑色字体的函数
            FlagHelper.applyFlags(PictureSearchActivity.this, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // The layout must be set before the findViewById calls below.
        setContentView(R.layout.activity_picturesearch);

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(false);
        infoTextView = findViewById(R.id.info_text_view);
        // Lets the user select and copy the text the field shows.
        infoTextView.setTextIsSelectable(true);
        generalLayout = findViewById(R.id.activity_general);
        noLayout = findViewById(R.id.activity_no);
        noBackLayout =findViewById(R.id.no_back) ;
        generalBackLayout =findViewById(R.id.general_back) ;
        loadSpotLayout =findViewById(R.id.load_spot) ;
        bankLookImage = findViewById(R.id.ig_bank_look);
        thanLayout =findViewById(R.id.re_than);
        thanCloseLayout =findViewById(R.id.re_than_close);
        tryAgainLayout =findViewById(R.id.try_agin);
        startSearchImage = findViewById(R.id.start_serach);

        // imagePath is assigned only in searchPicture, which has not run yet at this point of
        // onCreate.
        bankLookImage.setImageBitmap(BitmapFactory.decodeFile(imagePath));

        thanLayout.setOnClickListener(new ShowPictureClickListener(this));
        thanCloseLayout.setOnClickListener(new HidePictureClickListener(this));

        // Only a null text switches to generalLayout here; otherwise the layouts keep the
        // visibility set in the XML.
        if(infoTextView.getText()==null)
        {
            noLayout.setVisibility(View.GONE);
            generalLayout.setVisibility(View.VISIBLE);
        }
        // Each area gets its own listener holding this activity; what a tap does is decided in
        // that class.
        noBackLayout.setOnClickListener(new PictureBackClickListener(this));
        generalBackLayout.setOnClickListener(new PictureExitClickListener(this));
        loadSpotLayout.setOnClickListener(new PictureSearchStartClickListener(this));
        tryAgainLayout.setOnClickListener(new PictureTriggerClickListener(this));

        galleryButton = findViewById(R.id.gallery_button);
        galleryButton.setOnClickListener(new PickImageClickListener(this));
        startSearchImage.setOnClickListener(new PictureWebSearchClickListener(this));

        // Runs PickImageClickListener without a tap. It receives this activity, so the call comes
        // last, after every field it could read has been bound.
        galleryButton.performClick();
    }

    /**
     * Code 101 resolves the image URI in data to a file path. Code 102 reads the fixed file from
     * VelnoLixUtils.getPicFile. Other codes and non-OK results are ignored.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == RESULT_OK) {
            // data is read without a null check, so a 101 result must carry an intent.
            Uri uri = data.getData();
            String imagePath;
            ContentResolver cr = getContentResolver();
            Cursor cursor = cr.query(uri, null, null, null, null);
            if (cursor == null) {
                imagePath = uri.getPath();
            } else {
                // Only the first row is read before the cursor is closed. No row or no DATA
                // column gives a null path.
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                imagePath = cursor.moveToFirst() && idx >= 0 ? cursor.getString(idx) : null;
                cursor.close();
            }
            searchPicture(imagePath);
        }
        // A separate if, not else; the codes differ, so at most one branch runs per call.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            // The fixed file's path is used as given; whether it exists is left to the upload.
            String imagePath = VelnoLixUtils.getPicFile(getApplicationContext()).getAbsolutePath();

            searchPicture(imagePath);
        }
    }

    /**
     * Uploads the file under the form key "image", shows generalLayout and passes the reply to
     * PictureRecognitionCallback. A null path sends no file, so the reply is an error.
     */
    public final void searchPicture(String path) {
        final ImageRequest request = new ImageRequest();
        request.setFlag(true);
        final File image = path != null ? new File(path) : null;
        request.fileParams.put("image", image);
        // Saved before sending, so the callback, which receives this activity, can read it through
        // getImagePath.
        imagePath = path;
        // Both branches hide noLayout and show generalLayout, so the switch happens whether or not
        // a path was found.
        if (imagePath != null) {
            noLayout.setVisibility(View.GONE);
            generalLayout.setVisibility(View.VISIBLE);
        } else {
            noLayout.setVisibility(View.GONE);
            generalLayout.setVisibility(View.VISIBLE);
        }
        // The reply is handled by the new callback, not here.
        RequestManager.getInstance(this).send(request, new PictureRecognitionCallback(this));
    }

    @Override
    public void onDestroy()
    {
        // There is no ad or other resource of its own to release, so only the superclass teardown
        // runs.
        super.onDestroy();
    }
}
