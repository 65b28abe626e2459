/*
 * Stand-in for Huawei ScanKit's scanner screen (a device's camera). The "camera" sees the picture
 * file named by the system property camera.picture; its QR or bar code is decoded with ZXing and
 * handed back as an HmsScan under ScanUtil.RESULT. With no such file, or no code in it, the
 * scanner finishes RESULT_CANCELED.
 */
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.huawei.hms.ml.scan.HmsScan;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ScanKitActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        Bitmap picture = null;
        try (InputStream in = new BufferedInputStream(new FileInputStream(System.getProperty("camera.picture", "")))) {
            picture = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (picture != null) {
            int[] pixels = new int[picture.getWidth() * picture.getHeight()];
            picture.getPixels(pixels, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
            RGBLuminanceSource source = new RGBLuminanceSource(picture.getWidth(), picture.getHeight(), pixels);
            try {
                // Any format MultiFormatReader decodes is accepted, since the asked-for scan types
                // never reach this screen; ScanKit's scanner keeps to the types in its options.
                String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
                setResult(RESULT_OK, new Intent().putExtra(ScanUtil.RESULT, new HmsScan(text)));
            } catch (NotFoundException e) {
                e.printStackTrace();
            }
        }
        finish();
    }
}
