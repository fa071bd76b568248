// Stand-in for Google's mobile ads SDK (not served here): FullScreenContentCallback, the events of a
// shown interstitial or app-open ad.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
