// Stand-in for Google's mobile ads SDK (not served here): AdSize, a banner's size.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
