// Stand-in for Google's mobile ads SDK (not served here): AdListener, a banner's events.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
