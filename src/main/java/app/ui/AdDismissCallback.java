package app.ui;

import android.os.Build;
import android.util.Log;

public class AdDismissCallback extends q2.j_2 {
    public final AdLoadCallback parent;

    public AdDismissCallback(AdLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void a() {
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
    public void b(q2.a_2 adError) {
        // Called when fullscreen content failed to show.
        parent.activity.interstitialManager = null;
        Log.d("TAG", "The ad failed to show.");
    }

    @Override
    public void c() {
        // Called when fullscreen content is shown.
        Log.d("TAG", "The ad was shown.");
    }
}
