// Stand-in for Google's mobile ads SDK (not served here): the full-screen content callback of
// interstitial and app-open ads.
package fullscreen;

public abstract class FullScreenCallback {

    public void onDismissed() {
    }

    public void onFailedToShow(ShowError error) {
    }

    public void onShown() {
    }
}
