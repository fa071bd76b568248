/*
 * Shared stateless listener that ignores the Mobile Ads initialization result, for callers that
 * need a completion listener but want no follow-up.
 */
package app.openad;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class NoopEventListener implements OnInitializationCompleteListener {
    public static final NoopEventListener INSTANCE = new NoopEventListener();

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
