/*
 * Re-exports the generated R.styleable.ProgressLayout array of attribute ids, so code outside the
 * R class can refer to it here.
 */
package app.focus.core;

import com.talvalia.myhomeworkanswer.R;

/**
 * ProgressLayout's attributes (res/values/focus.xml). aapt orders the array as the attributes are
 * declared there, which gives the indices ProgressLayout reads: 0 pl_offset, 1 pl_running,
 * 2 pl_height, 3 pl_color, 4 pl_clockwise, 5 pl_spacing, 6 pl_width.
 */
public class Styleable {
    public static final int[] ProgressLayout = R.styleable.ProgressLayout;
}
