/*
 * Shows a text input page with the screen kept on and the action bar hidden, and wires its back,
 * search and image-search views to listener objects that each receive this activity.
 */
package com.talvalia.myhomeworkanswer;

import app.util.FlagHelper;
import app.ui.listeners.CloseInputClickListener;
import app.ui.listeners.InputWebSearchClickListener;
import app.ui.listeners.InputWebSearchAltClickListener;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

public class InputSearchActivity extends AppCompatActivity {
    public RelativeLayout inputBackLayout;
    public EditText inputEditText;
    public ImageView searchButton;
    public ImageView imageSearchButton;

    /**
     * Static access to the input field, which is null until onCreate runs.
     */
    public static EditText getInputEditText(InputSearchActivity activity) {
        return activity.inputEditText;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().hide();
        }
        // Uses > M, so the light status bar is applied from API 24 on, while EnglishSearchActivity
        // applies it from API 23.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M) {
            FlagHelper.applyFlags(this, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.activity_input);
        this.inputBackLayout = findViewById(R.id.input_back);
        this.searchButton = findViewById(R.id.serach);
        this.imageSearchButton = findViewById(R.id.img_search);
        this.inputEditText = findViewById(R.id.et_input);
        this.inputBackLayout.setOnClickListener(new CloseInputClickListener(this));
        this.searchButton.setOnClickListener(new InputWebSearchClickListener(this));
        this.imageSearchButton.setOnClickListener(new InputWebSearchAltClickListener(this));
    }

}
