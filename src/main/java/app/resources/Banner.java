/*
 * Builds a Banner from a context, a theme, optional resource ids and inflated layouts. The
 * builder's fields are public and set directly, except views, which addLayout fills. build hands
 * all of them to a BannerContent that the new Banner keeps.
 */
package app.resources;

import app.resources.banner.BannerContent;

import android.content.Context;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;

import java.util.ArrayList;
import java.util.List;

public class Banner {

    public static final class BannerBuilder{

        public Context context;
        public int theme;
        /**
         * The four resource ids stay -1 unless the caller assigns them; theme stays 0.
         */
        @ColorRes
        public int colorRes = -1;
        @DimenRes
        public int dimenRes= -1;
        @DrawableRes
        public int drawableRes = -1;
        @DrawableRes
        public int iconRes = -1;
        public List<View> views;

        public BannerBuilder(Context context){
            this.context = context;
            views = new ArrayList<>();
        }
        /**
         * Inflates the layout at once with no parent and appends it, so views keep call order;
         * returns the builder for chaining.
         */
        public BannerBuilder addLayout(@LayoutRes int id){
            views.add(View.inflate(context, id, null));
            return this;
        }
        public Banner build(){
            return new Banner(this);
        }
    }

    public BannerContent content;
    public Context context;

    private Banner(BannerBuilder builder){
        context = builder.context;
        // iconRes is passed before drawableRes in this argument list.
        content = new BannerContent(context, builder.theme, builder.colorRes,
                 builder.dimenRes, builder.iconRes,
                builder.drawableRes, builder.views);
    }

}
