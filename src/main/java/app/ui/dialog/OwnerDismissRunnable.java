package app.ui.dialog;

/**
 * Runnable that calls InterstitialAdManager.showIfValid on the stored owner.
 */
public class OwnerDismissRunnable implements Runnable {
    public final InterstitialAdManager owner;

    public OwnerDismissRunnable(InterstitialAdManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        InterstitialAdManager.showIfValid(owner);
    }
}
