/*
 * Exercises the older home screen ActivityMain under Robolectric with native graphics, so Bitmap
 * pixels and PNG encoding are real. The scan test renders a QR code to a PNG and names it in the
 * camera.picture property. It then walks the permission request, runs the scanner activity on the
 * intent the screen started, and feeds its result back, expecting a web search for the encoded
 * text. The other tests cover a tile, menu items, the share dialog and a start without network.
 */
package com.talvalia.myhomeworkanswer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.huawei.hms.hmsscankit.ScanKitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The older home screen: its QR scan to a web search, a tile, a menu item, and no network. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivityMainTest {

    @Test
    public void scannedQrTextComesBackAsWebSearch() throws Exception {
        // The encoded text is the exact query the final web search must carry.
        BitMatrix matrix = new QRCodeWriter().encode("https://example.org/?q=triangle", BarcodeFormat.QR_CODE, 240, 240);
        Bitmap picture = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        // Copies the bit matrix into the bitmap pixel by pixel, set bits black and the rest white,
        // so the PNG holds a readable code.
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                picture.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File file = File.createTempFile("qrcode", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picture's path is published before the screen is built and the scan started.
        System.setProperty("camera.picture", file.getPath());

        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        main.findViewById(R.id.chinese_search).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // The tile first asks for permissions under request code 601; granting both entries lets
        // it start the scanner for a result under 600.
        assertEquals(601, asked.requestCode);
        main.onRequestPermissionsResult(601, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(600, scan.requestCode);
        // The scanner runs on the intent the screen sent, and its result code and intent are
        // handed back through receiveResult as Android would deliver them.
        Activity scanner = Robolectric.buildActivity(ScanKitActivity.class, scan.intent).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_WEB_SEARCH, search.getAction());
        assertEquals("https://example.org/?q=triangle", search.getStringExtra("query"));
        System.clearProperty("camera.picture");
    }

    @Test
    public void tileAndMenuItemOpenTheirScreens() {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        main.findViewById(R.id.math_search).performClick();
        assertEquals(MathSearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // getOfoMenu exposes the menu's content view, which start_set makes visible before its
        // items are tapped.
        View menu = ActivityMain.getOfoMenu(main).content;
        main.findViewById(R.id.start_set).performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        menu.findViewById(R.id.item_study).performClick();
        assertEquals(LanguageStudyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.item_share).performClick();
        // The share item shows a dialog, and its send button starts a chooser whose wrapped
        // EXTRA_INTENT carries the share title.
        ActivityMain.getAlertDialog(main).findViewById(R.id.share_send).performClick();
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("分享：作业答案", send.getStringExtra(Intent.EXTRA_TITLE));
    }

    @Test
    public void withoutNetworkItAsksForOneAndOpensWifiSettings() throws Exception {
        // The controller is built but not yet created, so the network can be removed before
        // onCreate runs.
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        controller.setup();
        assertEquals("请连接网络", ShadowToast.getTextOfLatestToast());
        // Waits in real time, without idling the looper, before checking that the Wi-Fi settings
        // page was started.
        Thread.sleep(2500);
        Intent settings = shadowOf(controller.get()).getNextStartedActivity();
        assertTrue(settings != null && Settings.ACTION_WIFI_SETTINGS.equals(settings.getAction()));
    }
}
