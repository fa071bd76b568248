// Stand-in for Google's mobile ads SDK (not served here): LoadAdError, a failed load (never
// produced: the stand-in fills every request).
package com.google.android.gms.ads;

public class LoadAdError {
}
