/*
 * Banner content listener that shows the start_set view on ActivityMain; onOpen and onClose both
 * set it VISIBLE, so neither callback hides it.
 */
package app.ui.listeners;

import android.view.View;

import app.resources.banner.BannerContent;

import com.talvalia.myhomeworkanswer.ActivityMain;
import com.talvalia.myhomeworkanswer.R;

public class MainStartSetListener implements BannerContent.Listener {
    public final ActivityMain activity;

    public MainStartSetListener(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onOpen() {
        activity.findViewById(R.id.start_set).setVisibility(View.VISIBLE);
    }

    @Override
    public void onClose() {
        activity.findViewById(R.id.start_set).setVisibility(View.VISIBLE);
    }
}
