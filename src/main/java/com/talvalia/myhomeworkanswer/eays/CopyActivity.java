/*
 * Takes a photo or a picked gallery image, sends it as a recognition request, shows the image and
 * the recognized text, and can print that text as a paged PDF. onCreate finds the views and
 * attaches listener objects that are given this activity. It then clicks the camera button at
 * once, so capture starts as soon as the screen opens. Camera and gallery results come back
 * through onActivityResult, which turns them into a file path for recognizeImage. That method
 * stores the path, switches between the empty and result layouts, shows a preview and sends the
 * request with a CopyResultCallback. writeAndPrint slices the text layout into pages, writes
 * table.pdf to external storage and starts a print job.
 */
package com.talvalia.myhomeworkanswer.eays;

import app.velnolix.util.VelnoLixUtils;
import app.ocr.api.client.RequestManager;
import app.ocr.api.client.model.ImageRequest;
import app.util.FlagHelper;
import app.listeners.CopyCameraClickListener;
import app.listeners.CopyCloseClickListener;
import app.listeners.CopyFinishClickListener;
import app.listeners.CopyPickImageClickListener;
import app.listeners.CopyProxyClickListener;
import app.listeners.CopyResultCallback;
import app.listeners.PdfPrintAdapter;
import app.listeners.PrintPdfClickListener;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.talvalia.myhomeworkanswer.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CopyActivity extends AppCompatActivity{

    public TextView infoTextView;
    public RelativeLayout tableLayout;
    public LinearLayout generalLayout;
    public RelativeLayout generalBackLayout;
    public RelativeLayout noLayout;
    public RelativeLayout noBackLayout;
    public RelativeLayout tryAgainLayout;
    public RelativeLayout printableArea;
    public Button cameraButton;

    /**
     * Set only by recognizeImage, to whatever path it is given, which is null when no file path
     * could be found for a picked image.
     */
    public String imagePath;   //捕获的图片路径
    public ImageView previewImage;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 101 delivers the picked image as a Uri in data, and the resolver query turns it
        // into a file path because the request needs a File.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            ContentResolver cr = this.getContentResolver();
            Cursor cursor = cr.query(uri, null, null, null, null);
            String path = null;
            if (cursor == null) {
                // With no cursor, the Uri's own path is used as the file path.
                path = uri.getPath();
            } else {
                // Only the first row is read, since one picked image yields one row. With no row or
                // no data column the path stays null.
                if (cursor.moveToFirst() && cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA) != -1) {
                    path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                }
                cursor.close();
            }
            recognizeImage(path);
        }

        // Request 102 carries no Uri. The image is read from the file VelnoLixUtils.getPicFile names, so
        // that helper must return the same file the camera wrote.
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

        setContentView(R.layout.activity_copy);

        tableLayout = findViewById(R.id.ll_model);
        infoTextView = findViewById(R.id.info_text_view);
        infoTextView.setTextIsSelectable(true);
        generalLayout = findViewById(R.id.activity_generalpicture);
        generalBackLayout = findViewById(R.id.generalpicture_back);
        noLayout = findViewById(R.id.activity_no);
        noBackLayout = findViewById(R.id.no_back);
        previewImage = findViewById(R.id.ig_bank_look);    //预览图片
        printableArea = findViewById(R.id.re_print);
        tryAgainLayout = findViewById(R.id.try_agin);

        Button galleryButton = findViewById(R.id.gallery_button);
        galleryButton.setOnClickListener(new CopyPickImageClickListener(this));

        tryAgainLayout.setOnClickListener(new CopyProxyClickListener(this));

        cameraButton = findViewById(R.id.camera_button);
        cameraButton.setOnClickListener(new CopyCameraClickListener(this));

        // On a fresh instance imagePath is still null here, because recognizeImage runs only after
        // a result arrives, so the empty layout shows first.
        if(imagePath == null){
            noLayout.setVisibility(View.VISIBLE);
            generalLayout.setVisibility(View.GONE);
        }

        noBackLayout.setOnClickListener(new CopyFinishClickListener(this));

        generalBackLayout.setOnClickListener(new CopyCloseClickListener(this));

        //点击打印
        printableArea.setOnClickListener(new PrintPdfClickListener(this));

        // Runs the camera listener attached above right away, so that listener must already be set
        // when this call is reached.
        cameraButton.performClick();
    }

    /*----------------功能方法------------------*/
    //打印
    public final void writeAndPrint(PdfDocument pdfDocument) throws FileNotFoundException {
        // Page size and page count come from the laid-out table width and the text view's line
        // metrics. On a normal return the method has closed pdfDocument itself, whether it stopped
        // for permission, failed to write or printed.
        String[] storage_permissions = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
        };

        int REQUEST_EXTERNAL_STORAGE = 4;
        // The answer comes later: without storage access the print stops here, and the user prints
        // again once it is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, storage_permissions, REQUEST_EXTERNAL_STORAGE);
            // Closed here because the early return skips the close at the end.
            pdfDocument.close();
            return;
        }

        int paged = 30;
        int pageTotalHeight = paged * infoTextView.getLineHeight();
        int maxLineCount = infoTextView.getLineCount();
        // Rounds the page count up. 61 lines give 61 / 30 = 2, plus 1 for the remainder, so 3
        // pages, while 60 lines give exactly 2. With 0 lines no page is made and an empty document
        // is still written.
        int contentPage = maxLineCount % paged == 0 ? maxLineCount / paged : maxLineCount / paged + 1;
        // Each slice is 30 lines tall, e.g. a 40 px line height gives 1200 px per page slice.
        int height = pageTotalHeight;
        int width = tableLayout.getWidth();//布局宽度
        // Every page is 20 px taller than its slice. Its content rectangle starts 100 px from the
        // left and 60 px from the top.
        for (int i = 0; i < contentPage; i++) {
            //pageInfo
            PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(width, height + 20, 1)
                    .setContentRect(new Rect(100, 60, width, height + 20)).create();
            //page
            PdfDocument.Page page = pdfDocument.startPage(pageInfo);
            //View View 是画在Canvas上的
            Canvas canvas = page.getCanvas();
            // Moving the canvas up by height * i brings slice i to the top of the page. With 1200
            // px slices, page i = 2 starts at layout row 2400.
            canvas.translate(0, -height * i);  //位置偏移
            tableLayout.draw(canvas);  //把布局的内容画在Canvas上
            //finish it
            pdfDocument.finishPage(page);
        }
        // A fixed name in the external storage root, so each print replaces the previous
        // table.pdf.
        String targetPdf = Environment.getExternalStorageDirectory() + File.separator + "table.pdf";
        File pdfFile = new File(targetPdf);
        FileOutputStream outputStream = new FileOutputStream(pdfFile);
        // try-with-resources closes the already opened stream after writing or on failure. On an
        // IOException the document is closed and no print job starts.
        try (outputStream) {
            pdfDocument.writeTo(outputStream);
        } catch (IOException e) {
            e.printStackTrace();
            pdfDocument.close();
            return;
        }
        //close the document
        pdfDocument.close();
        PrintManager printManager = (PrintManager) this.getSystemService(Context.PRINT_SERVICE);
        PrintAttributes.Builder printBuilder = new PrintAttributes.Builder();
        printBuilder.setColorMode(PrintAttributes.COLOR_MODE_COLOR);
        //PrintAttributes设置为彩色。最后创建打印作业调用打印方法。
        printManager.print("test pdf print", new PdfPrintAdapter(this, targetPdf), printBuilder.build());
    }

    //扫描获取图片
    public final void recognizeImage(String filePath) {
        // Also accepts a null path. The request then carries a null file under "image" and the
        // empty layout is shown, but the request is still sent.
        ImageRequest imageRequest = new ImageRequest();

        // 请求开启缓存支持
        imageRequest.setFlag(true);

        // 请求文件IO
        final File file = filePath == null ? null : new File(filePath);

        imageRequest.fileParams.put("image", file);

        imagePath = filePath;
        if(imagePath != null){
            noLayout.setVisibility(View.GONE);
            generalLayout.setVisibility(View.VISIBLE);
        }else {
            noLayout.setVisibility(View.VISIBLE);
            generalLayout.setVisibility(View.GONE);
        }

        //将拍摄的图片显示在相机界面上
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        // decodeFile returns null for a file it cannot decode, which leaves the preview empty.
        previewImage.setImageBitmap(bitmap);

        // Sent last, after the layouts and preview already reflect the new image.
        RequestManager.getInstance(this).send(imageRequest, new CopyResultCallback(this));
    }

    /**
     * Static accessors give the listener classes this activity's image path and camera button and
     * let them start printing.
     */
    public static String getImagePath(CopyActivity copyActivity){
        return copyActivity.imagePath;
    }

    public static Button getCameraButton(CopyActivity copyActivity){
        return copyActivity.cameraButton;
    }

    /**
     * Only delegates, so the permission check and closing rules of writeAndPrint apply here as
     * well.
     */
    public static void printDocument(CopyActivity copyActivity, PdfDocument pdfDocument) throws FileNotFoundException {
        copyActivity.writeAndPrint(pdfDocument);
    }
}
