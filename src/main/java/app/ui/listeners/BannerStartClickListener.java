package app.ui.listeners;

import a.g.a.b.h;

import android.view.View;

import com.talvalia.myhomeworkanswer.MainActivity;

public class BannerStartClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public BannerStartClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        h banner1 = MainActivity.getFloatMenu(activity).b;
        // The field can be null, and then the click does nothing.
        if (banner1 != null) {
            banner1.c();
        }
    }
}
