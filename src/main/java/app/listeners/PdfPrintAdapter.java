package app.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.pdf.PrintedPdfDocument;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Prints an existing PDF file. onLayout renders each page to a bitmap, and onWrite draws those
 * bitmaps onto A4 pages.
 */
public class PdfPrintAdapter extends PrintDocumentAdapter {
    public PdfDocument pdfDocument;
    public List<Bitmap> pageBitmaps;
    public int pageHeightPx;
    public int pageWidthPx;
    public Context context;
    public String filePath;
    public int pageCount=1;
    public PdfPrintAdapter(Context context,String filePath){
        this.context=context;
        this.filePath=filePath;
    }
    @Override
    public void onLayout (PrintAttributes oldAttributes, PrintAttributes
            newAttributes, CancellationSignal cancellationSignal,
                          LayoutResultCallback callback, Bundle metadata) {
        // A new layout (e.g. changed print settings) replaces the document, so the earlier one is
        // closed first.
        if (pdfDocument!=null)
            pdfDocument.close();
        pdfDocument = new PrintedPdfDocument(context,newAttributes);

        // Mils are thousandths of an inch and PDF points are 1/72 inch, e.g. 8270 mils * 72 / 1000
        // = 595 points. Multiplying first means the integer division loses only the fraction.
        pageHeightPx = PrintAttributes.MediaSize.ISO_A4.getHeightMils() * 72 / 1000;//高度毫英寸---像素
        pageWidthPx = PrintAttributes.MediaSize.ISO_A4.getWidthMils() * 72 / 1000;

        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }
        pageCount=0;
        try {
            // If the file can't be opened, the exception is only logged. Then, as for a PDF with
            // no pages or a device below API 21, pageCount stays 0 and the layout fails below.
            ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(new File(filePath), ParcelFileDescriptor.MODE_READ_ONLY);
            PdfRenderer renderer=null;
            PdfRenderer.Page currentPage=null;
            // PdfRenderer exists only from API 21, so older devices render no bitmaps.
            if (descriptor!=null&&Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                renderer = new PdfRenderer(descriptor);
            pageBitmaps = new ArrayList<>();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && renderer.getPageCount() > 0) {
                pageCount=renderer.getPageCount();
                for (int i = 0; i < renderer.getPageCount(); i++) {
                    // PdfRenderer allows one open page at a time, so the previous page is closed
                    // first.
                    if (currentPage!=null)
                        currentPage.close();
                    currentPage = renderer.openPage(i);
                    // The bitmap is twice the page size in points. A 595x842 page gives a
                    // 1190x1684 ARGB bitmap of about 8 MB, and one is kept per page until onWrite.
                    Bitmap bitmap = Bitmap.createBitmap(currentPage.getWidth() * 2, currentPage.getHeight() * 2, Bitmap.Config.ARGB_8888);
                    currentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    pageBitmaps.add(bitmap);
                }

            }
            if (currentPage!=null)
                currentPage.close();
            if (descriptor!=null)
                descriptor.close();
            if (renderer!=null)
                renderer.close();
        }
        catch (FileNotFoundException e){
            e.printStackTrace();
        }
        catch (IOException e){
            e.printStackTrace();
        }
        if (pageCount>0) {
            PrintDocumentInfo info = new PrintDocumentInfo.Builder("text.pdf").setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                    .setPageCount(pageCount)
                    .build();
            // Passing true marks the content as changed, so the framework calls onWrite.
            callback.onLayoutFinished(info, true);
        }
        else
            callback.onLayoutFailed("Page count is zero.");
    }

    @Override
    public void onWrite(final PageRange[] pageRanges,
                        final ParcelFileDescriptor destination,
                        final CancellationSignal cancellationSignal,
                        final WriteResultCallback callback) {
        int pageWidth=pageWidthPx;
        int pageHeight=pageHeightPx;
        // Iterate over each page of the document,
        // check if it's in the output range.
        for (int i = 0; i < pageCount; i++) {
            // Check to see if this page is in the output range.
            boolean pageInPages=false;
            // Page indices are zero-based and range ends are inclusive. PageRange.ALL_PAGES spans
            // 0 to Integer.MAX_VALUE and so matches every page.
            for (int j=0;j<pageRanges.length;j++){
                if (i >= pageRanges[j].getStart() &&
                        i <= pageRanges[j].getEnd()) {
                    pageInPages=true;
                }
            }
            if (pageInPages) {

                PdfDocument.PageInfo info = new PdfDocument.PageInfo.Builder(pageWidth,pageHeight, i).create();
                // Create a new page from the PageInfo.
                PdfDocument.Page page = pdfDocument.startPage(info);
                // Check for cancellation.
                if (cancellationSignal.isCanceled()) {
                    callback.onWriteCancelled();
                    // onLayout creates a fresh document, so the closed one is dropped here. The
                    // started page is finished first, as close() throws while a page is open.
                    pdfDocument.finishPage(page);
                    pdfDocument.close();
                    pdfDocument = null;
                    return;
                }
                Canvas canvas=page.getCanvas();
                if (pageBitmaps!=null) {
                    Paint paint = new Paint();
                    // Bitmaps were added in page order, so index i is page i.
                    Bitmap bmp = pageBitmaps.get(i);
                    int bmpWidth = bmp.getWidth();

                    int bmpHeight = bmp.getHeight();
                    float scale = (float) pageWidth / bmpWidth;

                    Matrix matrix = new Matrix();
                    // The scale fits the bitmap width to the page, then takes three quarters. For
                    // 1190 px onto 595 points that is 0.5 * 3/4 = 0.375, about 446 points wide,
                    // drawn from the top-left corner.
                    matrix.postScale(scale * 3 / 4, scale * 3 / 4);
                    canvas.drawBitmap(bmp, matrix, paint);
                }
                pdfDocument.finishPage(page);
            }
        }
        // Write PDF document to file.
        try {
            pdfDocument.writeTo(
                    new FileOutputStream(
                            destination.getFileDescriptor()));
        } catch (IOException e) {
            callback.onWriteFailed(e.toString());
            return;
        } finally {
            // Runs on both success and failure, so the document is always released; only a
            // successful write reaches onWriteFinished.
            pdfDocument.close();
            pdfDocument = null;
        }
        // Signal the print framework the document is complete
        callback.onWriteFinished(pageRanges);
    }
}
