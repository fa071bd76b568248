package app.ui;

import android.os.Build;
import android.util.Log;

import fullscreen.FullScreenCallback;
import fullscreen.ShowError;

public class AdDismissCallback extends FullScreenCallback {
    public final AdLoadCallback parent;

    public AdDismissCallback(AdLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onDismissed() {
        // Called when fullscreen content is dismissed.

        if (Build.VERSION.SDK_INT >= 21){
            // Dismissing the ad ends the activity. finishAndRemoveTask also removes the task from
            // recents.
            parent.activity.finishAndRemoveTask();
        }else {
            parent.activity.finish();
        }
        // Set the reference to null.
        parent.activity.interstitialManager = null;
        Log.i("TAG", "The ad was dismissed.");
    }

    @Override
    public void onFailedToShow(ShowError adError) {
        // Called when fullscreen content failed to show.
        parent.activity.interstitialManager = null;
        Log.d("TAG", "The ad failed to show.");
    }

    @Override
    public void onShown() {
        // Called when fullscreen content is shown.
        Log.d("TAG", "The ad was shown.");
    }
}
