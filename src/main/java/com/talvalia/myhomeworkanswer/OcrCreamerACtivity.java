/*
 * Lets the user take or pick a picture, uploads it for recognition and shows the reply, with one
 * native express ad loaded into a container. onCreate binds every view and wires each clickable
 * area to a listener from app.ui.listeners. It then clicks the camera button itself, so that
 * listener runs as soon as the page opens. The picture returns through onActivityResult, which
 * turns it into a file path and calls searchPicture. searchPicture stores the path, shows
 * generalLayout and sends the upload, whose reply goes to OcrRecognitionCallback. The listeners
 * reach the views through the static accessors, so onCreate must run before any of them is used.
 */
package com.talvalia.myhomeworkanswer;

import app.util.FlagHelper;
import app.velnolix.util.VelnoLixUtils;
import app.ocr.api.client.RequestManager;
import app.ocr.api.client.model.ImageRequest;
import app.ui.listeners.LoadingDialog;
import app.ui.listeners.OcrCameraClickListener;
import app.ui.listeners.OcrCreatorPickImageListener;
import app.ui.listeners.OcrCreatorCloseListener;
import app.ui.listeners.OcrCreatorSubmitListener;
import app.ui.listeners.OcrCloseListener;
import app.ui.listeners.OcrRecognitionCallback;
import app.ui.listeners.OcrSearchClickListener;
import app.ui.listeners.OcrPhotoToggleListener;
import app.ui.listeners.OcrHideListener;
import app.ui.listeners.OcrCreatorTriggerListener;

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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.io.File;
import java.util.List;

/**
 * The activity is its own ad listener, so the loader created in onCreate reports back to the onAD
 * and onRender methods below.
 */
public class OcrCreamerACtivity extends AppCompatActivity implements NativeExpressAD.NativeExpressADListener{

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
     * Assigned in this class only through setHandler, so it stays null until some caller sets it.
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
     * Made non-cancelable in onCreate, so the back key does not close it; this class creates it
     * but never shows or dismisses it.
     */
    public LoadingDialog loadingDialog;

    //广点通广告
    public NativeExpressAD adLoader;
    /**
     * The ad view currently held; a new load destroys the old one before replacing it, and
     * onDestroy destroys the last.
     */
    public NativeExpressADView adView;
    public ViewGroup adContainer;
    /**
     * When true, a loaded ad is still kept in adView but is neither added to the container nor
     * rendered.
     */
    public boolean adHidden;

    /**
     * These static accessors hand the listeners the activity's current fields; each returns null
     * until onCreate, or searchPicture for imagePath, has set it.
     */
    public static String getImagePath(OcrCreamerACtivity activity) {
        return activity.imagePath;
    }

    public static ImageView getBankLookImage(OcrCreamerACtivity activity) {
        return activity.bankLookImage;
    }

    public static RelativeLayout getNoLayout(OcrCreamerACtivity activity) {
        return activity.noLayout;
    }

    public static LinearLayout getGeneralLayout(OcrCreamerACtivity activity) {
        return activity.generalLayout;
    }

    public static RelativeLayout getThanLayout(OcrCreamerACtivity activity) {
        return activity.thanLayout;
    }

    public static RelativeLayout getThanCloseLayout(OcrCreamerACtivity activity) {
        return activity.thanCloseLayout;
    }

    public static LoadingDialog getLoadingDialog(OcrCreamerACtivity activity) {
        return activity.loadingDialog;
    }

    public static Handler getHandler(OcrCreamerACtivity activity) {
        return activity.handler;
    }

    public static Button getCameraButton(OcrCreamerACtivity activity) {
        return activity.cameraButton;
    }

    public static EditText getInfoTextView(OcrCreamerACtivity activity) {
        return activity.infoTextView;
    }

    public static RelativeLayout getLoadSpotLayout(OcrCreamerACtivity activity) {
        return activity.loadSpotLayout;
    }

    public static ImageView getStartSearchImage(OcrCreamerACtivity activity) {
        return activity.startSearchImage;
    }

    /**
     * Stores the handler on the activity and returns the same object, so a caller can assign and
     * use it in one expression.
     */
    public static Handler setHandler(OcrCreamerACtivity activity, Handler h) {
        activity.handler = h;
        return h;
    }

    @Override
    public void onCreate(Bundle savedInstance){
        super.onCreate(savedInstance);

        // The theme may not provide an action bar, hence the null check; the layout's own back
        // areas take its place.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // From M (API 23), where the light status-bar flag exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 根据屏幕设置状态栏黑色字体的函数
            FlagHelper.applyFlags(OcrCreamerACtivity.this, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // The layout must be set before the findViewById calls below, or every lookup returns
        // null.
        setContentView(R.layout.activity_ocrcreamer);

        //广点通广告
        adContainer = findViewById(R.id.container);
        adHidden = false;
        // Width 380 with the height left to the SDK (AUTO_HEIGHT), so the ad sizes itself to its
        // content.
        final ADSize adSize = new ADSize(380, ADSize.AUTO_HEIGHT);
        try {
            // Passing this as listener routes results to onADLoaded and onADClosed; loadAD(1) asks
            // for one ad. A NumberFormatException is caught and ignored, and the page then opens
            // without an ad.
            adLoader = new NativeExpressAD(this, adSize, "YOUR_GDT_POS_ID", this);
            adLoader.loadAD(1);
        } catch (NumberFormatException e) {
        }

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(false);
        infoTextView = findViewById(R.id.info_text_view);
        // Lets the user select and copy whatever text the field shows.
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

        // imagePath is assigned only in searchPicture, which has not run at this point of
        // onCreate.
        bankLookImage.setImageBitmap(BitmapFactory.decodeFile(imagePath));

        thanLayout.setOnClickListener(new OcrPhotoToggleListener(this));
        thanCloseLayout.setOnClickListener(new OcrHideListener(this));



        // Only a null text switches to generalLayout here; otherwise both layouts keep the
        // visibility the XML gives them.
        if(infoTextView.getText()==null)
        {
            noLayout.setVisibility(View.GONE);
            generalLayout.setVisibility(View.VISIBLE);
        }
        // Each area gets its own listener object holding this activity; what a tap does is decided
        // in that listener class.
        noBackLayout.setOnClickListener(new OcrCloseListener(this));
        generalBackLayout.setOnClickListener(new OcrCreatorCloseListener(this));
        loadSpotLayout.setOnClickListener(new OcrCreatorSubmitListener(this));
        tryAgainLayout.setOnClickListener(new OcrCreatorTriggerListener(this));

        galleryButton = findViewById(R.id.gallery_button);
        galleryButton.setOnClickListener(new OcrCreatorPickImageListener(this));
        cameraButton = findViewById(R.id.camera_button);
        cameraButton.setOnClickListener(new OcrCameraClickListener(this));
        startSearchImage.setOnClickListener(new OcrSearchClickListener(this));

        // Fires OcrCameraClickListener without a tap. The listener receives this activity, so the
        // call comes last, after every field it could read has been bound.
        cameraButton.performClick();

    }

    /**
     * Code 101 carries an image URI in data, which is resolved to a file path. Code 102 reads the
     * picture from the fixed file VelnoLixUtils.getPicFile names. Any other code, or a result other
     * than RESULT_OK, is ignored.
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
                // Only the first row is read, and the cursor is closed right after. No row or no
                // DATA column gives a null path.
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                imagePath = cursor.moveToFirst() && idx >= 0 ? cursor.getString(idx) : null;
                cursor.close();
            }
            searchPicture(imagePath);
        }
        // A separate if rather than else; the two codes differ, so at most one branch runs per
        // call.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            // The path is taken as given; whether the file exists is left to the upload.
            String imagePath = VelnoLixUtils.getPicFile(getApplicationContext()).getAbsolutePath();

            searchPicture(imagePath);
        }
    }

    /**
     * Uploads the file at the given path under the form key "image", switches to generalLayout and
     * hands the reply to OcrRecognitionCallback. A null path sends no file, so the reply is an
     * error.
     */
    public final void searchPicture(String path) {
        final ImageRequest request = new ImageRequest();
        request.setFlag(true);
        final File image = path != null ? new File(path) : null;
        request.fileParams.put("image", image);
        // Stored on the field before sending, so the callback, which receives this activity, can
        // read the path through getImagePath.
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
        // The reply is handled by the new callback, not in this method.
        RequestManager.getInstance(this).send(request, new OcrRecognitionCallback(this));
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        // Only the container is cleared; adView itself stays alive until the next load or
        // onDestroy destroys it.
        if (adContainer != null && adContainer.getChildCount() > 0) {
            adContainer.removeAllViews();
        }

    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // The previous ad is destroyed first, so at most one loaded ad view is held at a time.
        if (adView != null) {
            adView.destroy();
        }
        // Re-shows the container in case it was hidden before this load arrived.
        if (adContainer.getVisibility() != View.VISIBLE) {
            adContainer.setVisibility(View.VISIBLE);
        }
        if(adContainer.getChildCount() > 0) {
            adContainer.removeAllViews();
        }
        // Only the first view is used, so the list must hold at least one.
        adView = list.get(0);
        if (!adHidden) {
            adContainer.addView(adView);
            adView.render();        }
    }

    /**
     * The remaining callbacks are required by NativeExpressADListener and ignore their events.
     */
    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onNoAD(AdError adError) {

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Releases the last ad view once the activity is torn down.
        if (adView != null) {
            adView.destroy();
        }
    }
}
