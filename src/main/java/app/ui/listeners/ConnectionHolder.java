package app.ui.listeners;

public class ConnectionHolder {
    public interface Listener {
    }

    public MessageDialog helper;

    /**
     * Returns null until helper is set. instance itself must not be null.
     */
    public static MessageDialog getHelper(ConnectionHolder instance) {
        return instance.helper;
    }
}
