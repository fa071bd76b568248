/*
 * Shared, stateless listener for ads SDK initialization whose completion handler does nothing, so
 * callers start initialization without reacting to it.
 */
package app.ui;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class LogListCallback implements OnInitializationCompleteListener {

    public static final LogListCallback instance = new LogListCallback();

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
