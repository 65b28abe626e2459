/*
 * Starts printing on CopyActivity once it has an image path, handing a new empty PdfDocument to
 * CopyActivity.printDocument; without a path it shows a toast asking the user to scan first.
 */
package app.listeners;

import android.graphics.pdf.PdfDocument;
import android.view.View;
import android.widget.Toast;

import com.talvalia.myhomeworkanswer.eays.CopyActivity;

import java.io.FileNotFoundException;

public class PrintPdfClickListener implements View.OnClickListener {
    public final CopyActivity activity;

    public PrintPdfClickListener(CopyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (CopyActivity.getImagePath(this.activity) != null) {
            try {
                CopyActivity.printDocument(
                        this.activity,
                        new PdfDocument());
            } catch (FileNotFoundException e) {
                // A FileNotFoundException from printDocument is only logged; the user sees no
                // message.
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this.activity, "请先扫描证件后再开启复印", Toast.LENGTH_SHORT).show();
        }
    }
}
