/*
 * Pastes clipboard text into the search input: when the clipboard holds at least one item the
 * first item's text replaces the input, otherwise a toast says there is nothing to paste.
 */
package app.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.talvalia.myhomeworkanswer.eays.TextSerachActivity;

public class PasteClickListener implements View.OnClickListener {
    public final TextSerachActivity activity;

    public PasteClickListener(TextSerachActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only the first clip item is used even when the clip holds several.
        ClipboardManager clipboard = (ClipboardManager) this.activity.getSystemService(Context.CLIPBOARD_SERVICE);

        // Gets the primary clip
        ClipData clip = clipboard.getPrimaryClip();

        //clip.getItemCount() 方法返回ClipData中ClipData.Item对象的数量，如果为0，剪切板中没有内容
        if (clip != null && clip.getItemCount() > 0) {
            // Gets the first item from the clipboard data
            ClipData.Item item = clip.getItemAt(0);
            // ClipData.Item.getText is null when the item holds only a URI or intent.
            CharSequence text = item.getText();
            System.out.println("text: "+ text);

            // The whole input is replaced, not inserted at the cursor.
            TextSerachActivity.getInputEdit(this.activity).setText(text);

        } else{
            // 没有可粘贴的内容时
            Toast.makeText(this.activity,"没有可粘贴的内容",Toast.LENGTH_SHORT).show();
        }

    }
}
