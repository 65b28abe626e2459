/*
 * Binds a ConnectionHolder to a ConnectionHolder.Listener as a MessageDialog button listener; the
 * constructor stores both references in final fields.
 */
package app.ui.listeners;

/**
 * Listener: MessageDialog 按钮监听
 */
public class ListenerBinding1 implements MessageDialog.ButtonListener {
    public final ConnectionHolder holder;
    public final ConnectionHolder.Listener callback;
    
    public ListenerBinding1(ConnectionHolder holder, ConnectionHolder.Listener callback) {
        this.holder = holder;
        this.callback = callback;
    }
    
}
