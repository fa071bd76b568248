// Stand-in for Google's mobile ads SDK (not served here): AdView, the banner view.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdView extends BaseAdView {

    public AdView(Context context) {
        super(context);
    }
}
