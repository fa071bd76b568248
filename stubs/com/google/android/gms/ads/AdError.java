// Stand-in for Google's mobile ads SDK (not served here): AdError, the error of a full-screen ad
// that failed to show (never produced: the stand-in shows every ad).
package com.google.android.gms.ads;

public class AdError {
}
