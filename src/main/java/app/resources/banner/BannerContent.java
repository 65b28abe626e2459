/*
 * Builds the whole menu in code. The view itself is a full-size layer that starts GONE, holding a
 * vertical panel with a close label, a user icon and a four-column grid of the given views. open
 * and close switch the layer's visibility and tell the status listener, and open also asks the
 * icon listener to refresh the icon. Item views report their list index to the item listener,
 * which is looked up at tap time, so every listener may be set after construction.
 */
package app.resources.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * The float menu's view, built by Banner: a layer over the whole screen, hidden until open(), with
 * a panel in the given colour that holds a close button, the user icon and the item views. A tap
 * on an item reports its index; a tap outside the panel or on the close button closes the menu.
 */
public class BannerContent extends FrameLayout {

    public interface Listener {
        void onOpen();
        void onClose();
    }

    public interface IconListener {
        void onUserIcon();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Null until set; every call site checks for null.
     */
    public Listener statusListener;
    public IconListener iconListener;
    public OnItemClickListener itemClickListener;
    /**
     * Kept as a field so setUserIcon can change the picture after construction.
     */
    public final ImageView userIcon;

    /**
     * theme rounds the panel's top corners (16 dp a step); -1 leaves a resource at its default:
     * a white panel, a panel as tall as its items, a word on the close button, no user icon.
     */
    public BannerContent(Context context, int theme, int colorRes, int dimenRes, int iconRes, int drawableRes, List<View> views) {
        super(context);
        // Starts hidden, so adding the view to a layout shows nothing until open.
        setVisibility(GONE);
        setBackgroundColor(0x80000000);
        // A tap on the layer outside the panel closes the menu.
        setOnClickListener(v -> close());
        float density = getResources().getDisplayMetrics().density;
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        // A clickable panel consumes taps on its empty areas, so they don't reach the layer's
        // close listener.
        panel.setClickable(true);
        // Converts 16 dp to pixels, e.g. 48 px at density 3; the cast truncates.
        int pad = (int) (16 * density);
        panel.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(colorRes == -1 ? Color.WHITE : ContextCompat.getColor(context, colorRes));
        // Example: theme 1 at density 2 gives a 32 px radius, and theme 0 gives square corners.
        float radius = theme * 16 * density;
        // setCornerRadii takes x,y pairs from the top-left going clockwise, so only the two top
        // corners are rounded.
        background.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        panel.setBackground(background);

        TextView closeButton = new TextView(context);
        closeButton.setText("关闭");
        closeButton.setTextColor(Color.BLACK);
        // The close label always keeps its text; the resource only sets its background.
        if (iconRes != -1) {
            closeButton.setBackgroundResource(iconRes);
        }
        closeButton.setOnClickListener(v -> close());
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        closeParams.gravity = Gravity.END;
        panel.addView(closeButton, closeParams);

        userIcon = new ImageView(context);
        if (drawableRes != -1) {
            userIcon.setImageResource(drawableRes);
        }
        int iconSize = (int) (64 * density);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        iconParams.gravity = Gravity.CENTER_HORIZONTAL;
        panel.addView(userIcon, iconParams);

        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(4);
        for (int i = 0; i < views.size(); i++) {
            // Lambdas can capture only effectively final locals, so i is copied here and each item
            // reports its own index.
            final int position = i;
            View item = views.get(i);
            // This replaces any click listener the caller had already put on the view.
            item.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            });
            // A width of 0 with column weight 1 gives each column an equal share of a row, e.g.
            // about 250 px each across a 1000 px grid.
            GridLayout.LayoutParams itemParams = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                    GridLayout.spec(GridLayout.UNDEFINED, 1f));
            itemParams.width = 0;
            // addView throws if the item already has a parent, so every view in the list must be
            // detached.
            grid.addView(item, itemParams);
        }
        panel.addView(grid, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // By default the panel sits at the bottom, as tall as its content.
        LayoutParams panelParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        if (dimenRes != -1) {
            // With a dimension resource, the panel instead fills from that distance below the top
            // down to the bottom; 200 dp, for example, leaves the top 200 dp as bare layer.
            panelParams.height = LayoutParams.MATCH_PARENT;
            panelParams.topMargin = getResources().getDimensionPixelSize(dimenRes);
        }
        addView(panel, panelParams);
    }

    public void setOfoMenuStatusListener(Listener listener) {
        statusListener = listener;
    }

    public void setOfoUserIconListener(IconListener listener) {
        iconListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setUserIcon(int resId) {
        userIcon.setImageResource(resId);
    }

    /** Shows the menu; the icon listener is asked for the user icon each time it opens. */
    public void open() {
        // The menu is made visible first, so the listeners see it open, and the icon listener runs
        // before onOpen.
        setVisibility(VISIBLE);
        if (iconListener != null) {
            iconListener.onUserIcon();
        }
        if (statusListener != null) {
            statusListener.onOpen();
        }
    }

    public void close() {
        // onClose is sent on every call, even when the menu was already hidden.
        setVisibility(GONE);
        if (statusListener != null) {
            statusListener.onClose();
        }
    }
}
