/*
 * Holds one tip's text and the image resource id that TipAdapter shows beside it.
 */
package app.tipslist;

public class TipItem {
    public String text;
    public int imageRes;
    public TipItem(String text, int imageRes) {
        this.text = text;
        this.imageRes = imageRes;
    }
}
