package app.ui;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ralvavio.adimov.resistor.activities.MainActivity;

public class AdLoadCallback extends InterstitialAdLoadCallback {
    public final MainActivity activity;

    public AdLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd loadedAd) {
        // If this callback occurs, the ad was successfully loaded.
        // Stored and handed an AdDismissCallback as soon as it loads, so the dismiss and failure
        // paths can clear it.
        activity.interstitialAd = loadedAd;
        loadedAd.setFullScreenContentCallback(new AdDismissCallback(this));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // A failed load leaves no ad stored.
        activity.interstitialAd = null;
    }

}
