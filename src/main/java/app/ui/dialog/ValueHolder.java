package app.ui.dialog;

/**
 * Mutable fields with no synchronization. count starts at 0 and value at null.
 */
public class ValueHolder {
    public int count;
    public Object value;
}
