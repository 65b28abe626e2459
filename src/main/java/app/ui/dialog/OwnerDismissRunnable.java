package app.ui.dialog;

/**
 * Runnable that calls DelayedTaskOwner.runDelayedTask on the stored owner.
 */
public class OwnerDismissRunnable implements Runnable {
    public final DelayedTaskOwner owner;

    public OwnerDismissRunnable(DelayedTaskOwner owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        DelayedTaskOwner.runDelayedTask(owner);
    }
}
