/*
 * Stateless initialization listener kept as one shared instance; completion is ignored, so nothing
 * waits for the ads SDK to be ready.
 */
package app.ui;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

    public final class MainActivityCallback implements OnInitializationCompleteListener {

        public static final MainActivityCallback instance = new MainActivityCallback();

        @Override
        public final void onInitializationComplete(InitializationStatus initializationStatus) {
        }

}
