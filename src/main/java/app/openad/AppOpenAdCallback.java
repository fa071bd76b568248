package app.openad;

import com.ralvavio.adimov.resistor.AppOpenManager;

import fullscreen.FullScreenCallback;
import fullscreen.ShowError;

public class AppOpenAdCallback extends FullScreenCallback {
    public final AppOpenManager manager;

    public AppOpenAdCallback(AppOpenManager appOpenManager) {
        this.manager = appOpenManager;
    }

    /**
     * Clears the spent ad before loadAd so it is never shown twice.
     */
    @Override
    public void onDismissed() {
        this.manager.appOpenAd = null;
        // The flag is static, so it is shared by every manager.
        AppOpenManager.isShowingAd = false;
        this.manager.loadAd();
    }

    /**
     * Ad and flag stay unchanged when showing fails.
     */
    @Override
    public void onFailedToShow(ShowError error) {
    }

    @Override
    public void onShown() {
        AppOpenManager.isShowingAd = true;
    }
}
