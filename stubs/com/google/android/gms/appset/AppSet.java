// Stand-in for Google Play services (not served here): AppSet, the entry point of the app set id
// client that App starts.
package com.google.android.gms.appset;

import android.content.Context;

public final class AppSet {

    public static AppSetIdClient getClient(Context context) {
        return new AppSetIdClient();
    }
}
