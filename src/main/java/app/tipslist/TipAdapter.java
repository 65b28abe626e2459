/*
 * Binds a list of TipItem objects to rows built from the layout id passed to the constructor, each
 * row showing one image and one text. Newly inflated rows store a ViewHolder in their tag, so a
 * recycled row reuses the looked-up ImageView and TextView instead of searching the layout again.
 */
package app.tipslist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvalia.myhomeworkanswer.R;

import java.util.List;

public class TipAdapter extends ArrayAdapter<TipItem> {

    /**
     * Layout id kept for inflating rows in getView; the superclass receives the same id.
     */
    public int layoutRes;

    public TipAdapter(@NonNull Context context, int resource, @NonNull List<TipItem> objects) {
        super(context, resource, objects);
        layoutRes = resource;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        TipItem tip = getItem(position);//获取当前项的实例
        ViewHolder viewHolder;
        View view;
        // A row is inflated only when no recycled view is offered; attachToRoot false leaves
        // attaching the row to the list.
        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(layoutRes, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.imageView = view.findViewById(R.id.image_yufa);//获取该布局天的imageview
            viewHolder.textView = view.findViewById(R.id.yufa_text);//获取文字栏目
            view.setTag(viewHolder);//将ViewHolder存储在view中，之后直接访问
        } else {
            view = convertView;
            // The tag is cast straight to ViewHolder, so recycled rows have to be ones created by
            // this method.
            viewHolder = (ViewHolder) view.getTag();//重新获取ViewHolder
        }

        // Both views are set on every call, because a recycled row still shows the previous item's
        // image and text.
        viewHolder.imageView.setImageResource(tip.imageRes);//设置ImageView
        viewHolder.textView.setText(tip.text);//设置TextView显示的内容
        return view;
    }

    class ViewHolder {//实现ViewHolder

        public ImageView imageView;
        public TextView textView;
    }
}
