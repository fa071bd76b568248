// Stand-in for Google's mobile ads SDK (not served here): the status MobileAds.initialize answers.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
