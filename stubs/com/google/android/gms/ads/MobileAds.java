// Stand-in for Google's mobile ads SDK (not served here): MobileAds, its start-up call.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import initialization.InitListener;
import initialization.InitStatus;

public final class MobileAds {

    /** Answers the listener, when given, on the main looper. */
    public static void initialize(Context context, InitListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitComplete(new InitStatus()));
        }
    }
}
