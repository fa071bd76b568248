package app.ui;

import com.ralvavio.adimov.resistor.activities.MainActivity;

public class AdLoadCallback extends z2.b_2 {
    public final MainActivity activity;

    public AdLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(Object loadedAd) {
        // If this callback occurs, the ad was successfully loaded.
        z2.a_2 interstitialManager = (z2.a_2) loadedAd;
        // Stored and handed an AdDismissCallback as soon as it loads, so the dismiss and failure
        // paths can clear it.
        activity.interstitialManager = interstitialManager;
        interstitialManager.b(new AdDismissCallback(this));
    }

    @Override
    public void a(q2.k_2 error) {
        // A failed load leaves no ad stored.
        activity.interstitialManager = null;
    }

}
