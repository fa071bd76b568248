/*
 * Base for the app's activities that reapplies the display setup whenever one is created or
 * resumed: the default night mode is set from the current configuration and the status bar is
 * hidden. It also offers a static toast helper and a check for an active Wi-Fi or cellular
 * connection.
 */
package app.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;

public abstract class BaseActivity extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Shows a short toast at the top center of the screen; it is static, so listeners can call it
     * with any context they hold.
     */
    public static void showToast(Context ctx, String text){
        Toast toast = Toast.makeText(ctx, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP | Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Runs after the superclass step, so the window is already set up when the status bar is
        // hidden.
        super.onPostCreate(savedInstanceState);
        applyDisplayMode();
    }

    @Override
    public void onResume() {
        // Applying the setup on every resume, not only on creation, restores it whenever the user
        // comes back to the activity.
        applyDisplayMode();
        super.onResume();
    }

    /**
     * Final, so subclasses cannot change this setup.
     */
    public final void applyDisplayMode(){
        // The mask keeps only the night bits of uiMode. A value matching no case leaves AppCompatDelegate
        // untouched, but the status bar is still hidden below.
        int mode=getResources().getConfiguration().uiMode&Configuration.UI_MODE_NIGHT_MASK;
        Log.i("Tag",String.valueOf(mode==Configuration.UI_MODE_NIGHT_YES));
        // Example: a uiMode of 0x21 masks to 0x20, which is UI_MODE_NIGHT_YES. In every matched
        // case, MODE_NIGHT_FOLLOW_SYSTEM is the last default mode set.
        switch (mode) {
            case Configuration.UI_MODE_NIGHT_YES:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                break;
            case Configuration.UI_MODE_NIGHT_NO:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                break;
            case Configuration.UI_MODE_NIGHT_UNDEFINED:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }

        // From Android 11 the insets controller hides the status bar, and it is checked for null
        // first. Older versions use the fullscreen window flag instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController insetsController = getWindow().getInsetsController();
            if (insetsController != null) {
                insetsController.hide(WindowInsets.Type.statusBars());
            }
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Returns true only when the active network uses Wi-Fi or cellular. Other transports, such as
     * Ethernet, give false, and so does having no active network.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = connectivityManager.getActiveNetwork();
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
            // A null capabilities result leaves isConnected false.
            if (networkCapabilities != null) {
                isConnected = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
            }

            Log.i("SDK", String.valueOf(Build.VERSION_CODES.P));
        }else {
            // Before Android 6.0 the connection type is read from NetworkInfo instead.
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // if no network is available networkInfo will be null
            // otherwise check if we are connected
            isConnected = networkInfo != null &&
                    (networkInfo.getType() == ConnectivityManager.TYPE_WIFI
                    || networkInfo.getType() == ConnectivityManager.TYPE_MOBILE);

            Log.i("SDK",Build.VERSION_CODES.M+"");
        }

        return isConnected;
    }

}
