/*
 * Lets the user pick a gallery image or use a photo at imageUri, shrinks it, saves a copy to
 * MediaStore and hands its bytes and path to VelnoLixUtils for math recognition. The image is then
 * shown with each recognized line outlined. Gallery results run onActivityResult,
 * handleImageOnKitKat, getDataColumn, loadImage and then markRecognizedLines. Camera results
 * decode imageUri on a worker thread and reach the same marking step, and only setImageBitmap is
 * posted back to the UI thread. The static accessors take the activity as an argument to reach its
 * fields and methods. resultCode mirrors the preference "rusult_text", which is reloaded in
 * onCreate and onResume and set to 20 when the camera is refused without a rationale.
 */
package com.talvalia.myhomeworkanswer;

import app.util.FlagHelper;
import app.velnolix.util.VelnoLixUtils;
import app.ui.listeners.CalculateCameraClickListener;
import app.ui.listeners.CalculateFinishListener;
import app.ui.listeners.CalculatePermissionListener;
import app.ui.listeners.CalculateStoragePermissionCallback;
import app.ui.listeners.GrantPermissionClickListener;
import app.ui.dialog.ChoiceDialogHelper;
import app.ui.dialog.ValueHolder;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;

public class CalculateActivity extends AppCompatActivity {
    public RelativeLayout cameraLayout;
    public ImageView pictureImageView,backImageView,resultImageView;
    public SharedPreferences preferences;
    /**
     * Holds the int stored under "rusult_text", or 0 when the key is absent; inside
     * onActivityResult the parameter of the same name hides this field.
     */
    public int resultCode;
    public AlertDialog permissionDialog;
    /**
     * Read by the TAKE_PHOTO_REQUEST branch, which then replaces it with the MediaStore uri of the
     * saved scaled copy.
     */
    public Uri imageUri;

    public static void openImagePicker(CalculateActivity activity) {
        activity.startImagePicker();
    }

    public static int getResultCode(CalculateActivity activity) {
        return activity.resultCode;
    }

    public static Uri getImageUri(CalculateActivity activity) {
        return activity.imageUri;
    }

    public static void requestCameraPermission(CalculateActivity activity) {
        activity.checkCameraPermission();
    }

    public static AlertDialog getPermissionDialog(CalculateActivity activity) {
        return activity.permissionDialog;
    }

    /**
     * Returns the uri it stores, so a caller can set and use it in one expression.
     */
    public static Uri setImageUri(CalculateActivity activity, Uri uri) {
        activity.imageUri = uri;
        return uri;
    }

    public final void startImagePicker() {
        // The picked image comes back under PHOTO_REQUEST_GALLERY and is handled by
        // handleImageOnKitKat.
        Intent intent =  new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    /**
     * The activity-result codes (2, 10, 12, 1024) and the permission codes (1 and
     * permissionRequestCode) arrive through different callbacks, so they are only compared within
     * their own callback.
     */
    public static final int CAMERA_REQUEST_CODE =1;
    private static final int SDCARD_REQUEST_CODE =2;
    private static final int PHOTO_REQUEST_GALLERY =10;
    public static final int TAKE_PHOTO_REQUEST = 12;
    public static final int STORAGE_REQUEST_CODE = 1024;

    public static String[] cameraPermissions = new String[]{Manifest.permission.CAMERA};
    public static String[] storagePermissions  = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Shares the value 10 with PHOTO_REQUEST_GALLERY, which causes no clash because this code is
     * only checked in onRequestPermissionsResult.
     */
    public static int permissionRequestCode=10;

    /**
     * Since cameraPermissions holds only CAMERA, the loop runs once: it either requests the
     * permission, with the answer arriving in onRequestPermissionsResult under
     * CAMERA_REQUEST_CODE, or toasts that it is already granted.
     */
    public final void checkCameraPermission() {
        for(String permission:cameraPermissions)
        {
            if(ContextCompat.checkSelfPermission(this,permission)!= PackageManager
                    .PERMISSION_GRANTED)
            {
                ActivityCompat.requestPermissions(this,cameraPermissions,
                        CAMERA_REQUEST_CODE);
            }else {
                Toast.makeText(this,"您已经申请了权限!",Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==SDCARD_REQUEST_CODE)
        {
            // Runs whatever the result code is, so returning from that screen always checks the
            // camera permission again.
            checkCameraPermission();
        }
        // Handles the return from the all-files access settings screen opened in
        // buildPermissionDialog, and only warns when access is still missing on API 30 and above.
        if(resultCode ==RESULT_OK&&requestCode==STORAGE_REQUEST_CODE)
        {
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.R)
            {
                Boolean isManager = Environment.isExternalStorageManager();
                if(!isManager)
                {
                    Toast.makeText(this,"没有读写文件权限，无法展示图片!",Toast.LENGTH_SHORT).show();
                }
            }
        }
        if(requestCode==PHOTO_REQUEST_GALLERY&&resultCode==Activity.RESULT_OK)
        {
            try {
                handleImageOnKitKat(data);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this,"failed to get image",Toast.LENGTH_SHORT).show();
            }
        }
        if(requestCode==TAKE_PHOTO_REQUEST&&resultCode==RESULT_OK)
        {
            // Decoding, saving to MediaStore and recognition are blocking, so they run off the UI
            // thread; toasts and the final bitmap are posted back with runOnUiThread.
            new Thread(() -> {
                Bitmap bitmapPicture;
                try (InputStream photo = getContentResolver().openInputStream(imageUri)) {
                    bitmapPicture =BitmapFactory.decodeStream(photo); //显示原图片
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmapPicture = null;
                }
                if (bitmapPicture == null) {
                    runOnUiThread(() -> Toast.makeText(this,"failed to get image",Toast.LENGTH_SHORT).show());
                    return;
                }
                ContentResolver contentResolver=getContentResolver();
                float width = bitmapPicture.getWidth();
                float height = bitmapPicture.getHeight();
                Bitmap scaledPicture;
                //宽高都不超过500时保持原图，否则按比例缩小
                if(width<=500.0&&height<=500.0)
                {
                    scaledPicture = bitmapPicture;
                }else {
                    // Picks the smaller of the two ratios so the longer side becomes 500. For
                    // 1000x2000 the ratios are 0.5 and 0.25, so scale stays 0.25 and gives
                    // 250x500. For 800x400 they are 0.625 and 1.25, so scale becomes 0.625 and
                    // gives 500x250.
                    float maxSize = (float) 500.0;
                    float scaleWidth = maxSize/width;
                    float scale = maxSize/height;
                    if(!(scaleWidth>scale))
                    {
                        scale = scaleWidth;
                    }
                    Log.d("BitmapUtils","before[" + width + ", " + height + "] max[" + 500.0 + ", " + 500.0 + "] scale:" + scale);
                    Matrix matrix = new Matrix(); //调整大小
                    matrix.postScale(scale,scale);
                    scaledPicture = Bitmap.createBitmap(bitmapPicture,0,0,(int) width,(int) height,matrix,true);
                }
                // Stores the scaled copy in MediaStore. Pointing imageUri at that copy means
                // recognition and display use the scaled image, not the original.
                String picUrl=MediaStore.Images.Media.insertImage(contentResolver,scaledPicture,null,null);
                imageUri=Uri.parse(picUrl);
                // If the saved copy cannot be opened, the original unscaled picture is shown
                // unmarked.
                Bitmap bitmap=bitmapPicture;
                try (InputStream saved = getContentResolver().openInputStream(imageUri)) {
                    Uri uri = imageUri;
                    Bitmap savedPicture = BitmapFactory.decodeStream(saved);
                    // A second stream is opened because decodeStream has already consumed the
                    // first; the raw file bytes go to VelnoLixUtils.imageBytes before recognition
                    // runs.
                    try (InputStream bytes = getContentResolver().openInputStream(uri)) {
                        VelnoLixUtils.imageBytes = VelnoLixUtils.readAllBytes(bytes);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Recognition receives the path part of the saved image's uri, and the
                    // returned bitmap carries the colored line boxes.
                    bitmap = markRecognizedLines(savedPicture, uri.getPath());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                final Bitmap finalBitmap = bitmap;
                runOnUiThread(() -> resultImageView.setImageBitmap(finalBitmap));
            }).start();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 保持屏幕高亮
        // requestWindowFeature must come before setContentView, which is called further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题栏
        getSupportActionBar().hide(); //隐藏应用程序的头部
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M)
        {
            FlagHelper.applyFlags(this,View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.activity_caltulate);

        // preferences must be set before loadResultCode reads it and before
        // onRequestPermissionsResult writes to it.
        preferences = getSharedPreferences("MyResult", MODE_PRIVATE);
        loadResultCode();


        cameraLayout = findViewById(R.id.img_cameracalculate);
        pictureImageView=findViewById(R.id.img_picture);
        backImageView=findViewById(R.id.img_back);
        resultImageView=findViewById(R.id.V_Image);
        pictureImageView.setOnClickListener(new CalculatePermissionListener(this));
        backImageView.setOnClickListener(new CalculateFinishListener(this));
        // The dialog must exist before a permanent camera refusal tries to show it. On API 30 and
        // above this call also fires the permission requests at startup.
        buildPermissionDialog();
        cameraLayout.setOnClickListener(new CalculateCameraClickListener(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //相机拍摄权限
        if(requestCode==CAMERA_REQUEST_CODE)
        {
            // grantResults is indexed in step with permissions; a granted entry needs no action.
            for(int i=0;i<permissions.length;i++)
            {
                Log.i("requestCode==",""+requestCode + grantResults[i]);
                if(grantResults[i]!=PackageManager.PERMISSION_GRANTED)
                {
                    // A refused permission with no rationale to show leads to the settings dialog
                    // and stores 20 under "rusult_text", which loadResultCode picks up on the next
                    // onResume.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this,permissions[i])) {

                            if(permissionDialog!=null&&!permissionDialog.isShowing())
                            {
                                permissionDialog.show();
                            }
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putInt("rusult_text",20);
                        editor.apply(); //  提交
                    }else
                    {
                        //权限请求失败
                        ChoiceDialogHelper dialogHelper=new ChoiceDialogHelper();
                        dialogHelper.showChoice(this,"权限申请拒绝","用户拒绝了相机权限申请，这可能会导致拍照作业批改功能无法使用。",
                                new CalculateStoragePermissionCallback(this));
                    }
                }
            }
        }

        if(requestCode==permissionRequestCode)
        {
            for(int i=0;i<permissions.length;i++) {
                // Only logs each permission and its result; nothing else depends on this code.
                Log.i("MainActivity", FlagHelper.startBuilder("申请的权限为：").append(permissions[i]).append(",申请结果：").append(grantResults[i]).toString());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the value so a code written while the activity was paused, such as the 20 stored
        // on refusal, is seen on return.
        loadResultCode();
    }

    public final void loadResultCode(){
        resultCode=preferences.getInt("rusult_text",0);
        Log.i("resultcode",FlagHelper.startBuilder("").append(resultCode).toString());
    }

    public void buildPermissionDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("申请权限").setMessage("由于您未授权会导致部分功能无法使用").setPositiveButton("去授权", new GrantPermissionClickListener(this));

        permissionDialog=builder.create();
        // Touching outside the dialog cannot dismiss it, so only its button, handled by
        // GrantPermissionClickListener, or the back key closes it.
        permissionDialog.setCanceledOnTouchOutside(false);
        //API 30及以上申请所有文件访问权限
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R){
            // On API 30 and above the camera request is sent here at startup, and without
            // all-files access the system settings page opens and reports back under
            // STORAGE_REQUEST_CODE.
            ActivityCompat.requestPermissions(this,cameraPermissions,CAMERA_REQUEST_CODE);
            if (!Environment.isExternalStorageManager()) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                Uri uri = Uri.parse(FlagHelper.startBuilder("package:").append(this.getPackageName()).toString());
                intent.setData(uri);
                startActivityForResult(intent,STORAGE_REQUEST_CODE);
            }
        }
    }

    //处理4.4以上的照片
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public final void handleImageOnKitKat(Intent data) throws IOException {
        String imagePath=null;
        Uri uri = data.getData();
        Bitmap bitmap=null;
        ContentResolver contentResolver=getContentResolver();
        InputStream inputstream = getContentResolver().openInputStream(uri);
        //创建bitmapFactory.options类实例对象
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into outWidth and outHeight, which choose the
        // sample size without loading pixels.
        options.inJustDecodeBounds=true; //返回bitmap为null但仍可获得宽高信息
        options.inDither=true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bp =BitmapFactory.decodeStream(inputstream,null,options);
        inputstream.close();
        int w=options.outWidth;
        int h=options.outHeight;
        // A width or height of -1 means the bounds could not be decoded. Then no bitmap is
        // produced and an IOException tells the caller.
        if(w!=-1&&h!=-1)
        {
            int sampleSize;

            // Landscape images wider than 480 and portrait images taller than 800 are divided and
            // truncated: 2000x1000 gives 4 (from 4.17) and 1000x3000 gives 3 (from 3.75). Square
            // or small images keep 1.
            if(w>h&&w>480)
            {
                sampleSize=(int)((float)w/(float)480);
            }else if(w<h&&h>800)
            {
                sampleSize=(int)((float)h/(float)800);
            }else {
                sampleSize=1;
            }
            if(sampleSize<=0)
                sampleSize=1;
            // New options are needed because the first set has inJustDecodeBounds on and would
            // again return no pixels, and the stream is reopened because the first one was
            // consumed.
            options = new BitmapFactory.Options();
            options.inSampleSize=sampleSize;
            options.inDither=true;
            options.inPreferredConfig= Bitmap.Config.ARGB_8888;

            inputstream=getContentResolver().openInputStream(uri);

            bp =BitmapFactory.decodeStream(inputstream,null,options);
            inputstream.close();

            ByteArrayOutputStream jpegStream = new ByteArrayOutputStream();
            bp.compress(Bitmap.CompressFormat.JPEG,100,jpegStream);
            int quality=100;
            // Recompresses until the JPEG is at most 100 KB by integer division, so up to 102399
            // bytes passes. The first pass inside the loop repeats quality 100, then 90, 80 and so
            // on.
            while (jpegStream.toByteArray().length / 1024>100)
            {
                jpegStream.reset();
                bp.compress(Bitmap.CompressFormat.JPEG,quality,jpegStream);
                quality-=10;
            }

            // Decoding the compressed bytes again makes the saved bitmap carry the JPEG quality
            // loss.
            ByteArrayInputStream bais = new ByteArrayInputStream(jpegStream.toByteArray());
            bp = BitmapFactory.decodeStream(bais,null,null);
            bitmap=bp;
        }else {
            throw new IOException("cannot decode " + uri);
        }

        uri =Uri.parse(MediaStore.Images.Media.insertImage(contentResolver,bitmap,null,null)); //将压缩后的图片存入相册并得到uri
        Log.d("TAG","handleImageOnKitKat: uri is " + uri);
        if(DocumentsContract.isDocumentUri(this,uri)){
            //如果是document类型的uri，通过document id处理
            String docId = DocumentsContract.getDocumentId(uri);
            // A media document id has the form type:number, so "image:42" becomes the selection
            // "_id=42" against the external images table.
            if("com.android.providers.media.documents".equals(uri.getAuthority())){
                String id = docId.split(":")[1]; // 解析出数字格式的id;
                String selection = FlagHelper.startBuilder("_id=").append(id).toString();
                imagePath = getDataColumn(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,selection);
            }else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())){
                // For the downloads provider the whole document id is parsed as a long and
                // appended to the public downloads uri.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),Long.valueOf(docId));
                imagePath = getDataColumn(contentUri,null);
            }
        }else if("content".equalsIgnoreCase(uri.getScheme())){
            //如果不是document类型的uri，直接用普通方式处理
            imagePath = getDataColumn(uri,null);
        }else if("file".equalsIgnoreCase(uri.getScheme())){
            // For a file uri the path is used as is. For any other scheme imagePath stays null and
            // loadImage shows the failure toast.
            imagePath = uri.getPath();
        }
        Log.i("imagePath++",""+imagePath);
        loadImage(imagePath);
    }
    /**
     * Returns the DATA column of the first matching row, or null when the query gives no cursor or
     * no rows; the cursor is closed on both paths.
     */
    public final String getDataColumn(Uri uri, String selection){
        String path = null;
        //通过Uri 和 selection 获取真实的图片路径
        Cursor cursor = getContentResolver().query(uri,null,selection,null,null);
        if(cursor != null){
            if(cursor.moveToFirst()){
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;

    }

    /**
     * Decoding, reading the bytes for VelnoLixUtils and recognition all run on a worker thread.
     * Only setImageBitmap is posted back to the UI thread.
     */
    public final void loadImage(String path){
        // The null check and toast run on the caller's thread, which is the UI thread when called
        // from onActivityResult.
        if(path !=null){
            new Thread(() -> {
                Bitmap bitmap;
                try {
                    Bitmap picture = BitmapFactory.decodeFile(path);
                    try (FileInputStream in = new FileInputStream(path)) {
                        // VelnoLixUtils.imageBytes is set before recognize is called on the same
                        // path.
                        VelnoLixUtils.imageBytes = VelnoLixUtils.readAllBytes(in);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    bitmap = markRecognizedLines(picture,path);
                }catch (FileNotFoundException e){
                    e.printStackTrace();
                    // A null bitmap is still posted, so setImageBitmap(null) clears the result
                    // view.
                    bitmap = null;
                }
                final Bitmap finalBitmap = bitmap;
                runOnUiThread(()->{
                    resultImageView.setImageBitmap(finalBitmap);
                });
            }).start();
        }else{
            Toast.makeText(this,"failed to get image",Toast.LENGTH_SHORT).show();
        }
    }

    //按识别结果在图片上框出每一行：得分1为绿色，得分0为红色
    public final Bitmap markRecognizedLines(Bitmap bitmap, String path) throws FileNotFoundException {
        ArrayList lines;
        Bitmap result;
        try {
            ValueHolder ocrResult = VelnoLixUtils.recognizeMath(path);
            if(ocrResult == null){
                result = bitmap;
                return result;
            }
            Object resultNode = ((Map) ocrResult.data).get("ITRResult");
            Object multiLineNode = ((Map) resultNode).get("multi_line_info");
            Object lineInfoNode = ((Map) multiLineNode).get("imp_line_info");
            lines = (ArrayList) lineInfoNode;
            result = bitmap;
        }catch (Exception e){
            result = bitmap;
            e.printStackTrace();
            return result;
        }
        try {
            for(int i=0;i<lines.size();i++){
                Object scoreNode = ((Map) lines.get(i)).get("total_score");
                // Scores are cast to Double and truncated, so 0.9 becomes 0 (red), 1.5 becomes 1
                // (green) and 2.0 is skipped.
                int score = ((Double) scoreNode).intValue();
                Object rectNode = ((Map) lines.get(i)).get("imp_line_rect");
                Map rect = (Map) rectNode;
                Object leftNode = rect.get("left_up_point_x");
                int left = ((Double) leftNode).intValue();
                Object topNode = rect.get("left_up_point_y");
                int top = ((Double) topNode).intValue();
                Object rightNode = rect.get("right_down_point_x");
                int right = ((Double) rightNode).intValue();
                Object bottomNode = rect.get("right_down_point_y");
                int bottom = ((Double) bottomNode).intValue();
                // Each line is drawn on a fresh mutable ARGB_8888 copy of the running result, so
                // the input bitmap is never drawn on and boxes accumulate from line to line.
                Bitmap markedBitmap = result.copy(Bitmap.Config.ARGB_8888,true);
                Canvas canvas = new Canvas(markedBitmap);
                Paint paint = new Paint();
                if(score == 1){
                    paint.setColor(Color.GREEN);
                }else {
                    if(score != 0){
                        // A skipped line leaves result unchanged and its copy is discarded.
                        continue;
                    }
                    paint.setColor(Color.RED);
                }
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(2.0F);
                canvas.drawRect(left,top,right,bottom,paint);
                // result is updated after each box, so a failure on a later line still returns the
                // boxes drawn so far.
                result = markedBitmap;
            }
            return result;
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }
}
