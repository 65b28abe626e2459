/*
 * Binds a ConnectionHolder to a ConnectionHolder.Listener as a MessageDialog dismiss listener; the
 * constructor stores both references in final fields.
 */
package app.ui.listeners;

/**
 * Listener: MessageDialog 消失监听
 */
public class ListenerBinding2 implements MessageDialog.DismissListener {
    public final ConnectionHolder holder;
    public final ConnectionHolder.Listener callback;
    
    public ListenerBinding2(ConnectionHolder holder, ConnectionHolder.Listener callback) {
        this.holder = holder;
        this.callback = callback;
    }
    
}
