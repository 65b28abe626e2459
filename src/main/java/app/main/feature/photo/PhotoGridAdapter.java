/*
 * Backs a RecyclerView with ImageView cells built in code, one per ImageItem. Each bind decodes
 * the file at a size reduced to fit the cell. It also sets a click listener that reads the
 * holder's position at tap time and passes it to onItemClickListener, if one is set.
 */
package app.main.feature.photo;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Shows the pictures as square thumbnails, four to a row; a tap hands the position to
 * onItemClickListener.
 */
public class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.Holder> {

    public final Context context;
    public List<ImageItem> images;
    /**
     * May stay null, in which case taps are ignored.
     */
    public ItemClickListener onItemClickListener;

    public PhotoGridAdapter(Context context, List<ImageItem> images) {
        this.context = context;
        this.images = images;
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View view) {
            super(view);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView view = new ImageView(context);
        // The cell's height is a quarter of the screen width, e.g. 270 px on a 1080 px screen; its
        // width fills whatever column the layout manager gives it.
        int size = context.getResources().getDisplayMetrics().widthPixels / 4;
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The 2 px padding lets the grey background show around the picture as a border.
        view.setPadding(2, 2, 2, 2);
        view.setBackgroundColor(0xFFE0E0E0);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        String path = images.get(position).path;
        // Decodes a thumbnail about the cell's size rather than the whole picture.
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size into outWidth and outHeight, without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int size = context.getResources().getDisplayMetrics().widthPixels / 4;
        // The shorter side divided by the cell size gives the step. A 4000×3000 photo and a 270 px
        // cell give 3000/270 = 11, which the decoder rounds down to a power of two, 8. An
        // unreadable file leaves the sizes at −1, so the step falls to 1 and decodeFile returns
        // null, which clears the cell.
        options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / Math.max(1, size));
        options.inJustDecodeBounds = false;
        ((ImageView) holder.itemView).setImageBitmap(BitmapFactory.decodeFile(path, options));
        // The listener is set again on every bind, and getAdapterPosition is read at tap time, so
        // a recycled cell reports its current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }
}
