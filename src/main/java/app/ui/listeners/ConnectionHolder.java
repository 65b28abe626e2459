package app.ui.listeners;

public class ConnectionHolder {
    public interface Listener {
    }

    public MessageDialog dialog;

    /**
     * Returns null until dialog is set. instance itself must not be null.
     */
    public static MessageDialog getDialog(ConnectionHolder instance) {
        return instance.dialog;
    }
}
