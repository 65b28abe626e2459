/*
 * Shows a fixed report page with the screen kept on and the action bar hidden; its one control,
 * the no_back area, is given to ReportCloseListener along with this activity.
 */
package com.talvalia.myhomeworkanswer;

import app.util.FlagHelper;
import app.ui.listeners.ReportCloseListener;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

public class ReportActivity extends AppCompatActivity {

    public RelativeLayout noBackLayout;

    @Override
    public void onCreate(Bundle savedInstance){
        super.onCreate(savedInstance);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//屏幕常亮

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // Strict comparison, so the flag applies from API 24 only.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            // 根据屏幕设置状态栏黑色字体的函数
            FlagHelper.applyFlags(ReportActivity.this, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // The layout is set first so that findViewById below can find no_back.
        setContentView(R.layout.activity_report);

        noBackLayout = findViewById(R.id.no_back);
        noBackLayout.setOnClickListener(new ReportCloseListener(this));
    }
}
