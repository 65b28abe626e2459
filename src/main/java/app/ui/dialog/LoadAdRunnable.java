/*
 * Delayed task posted by loadAd. It shows the interstitial only if the manager's ad exists and is
 * valid when the task runs.
 */
package app.ui.dialog;

public class LoadAdRunnable implements Runnable {
    public final InterstitialAdManager manager;

    public LoadAdRunnable(InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        InterstitialAdManager.showIfValid(manager);
    }
}
