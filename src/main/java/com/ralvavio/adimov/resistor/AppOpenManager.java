/*
 * Keeps one loaded app open ad and shows it when the whole process comes to the foreground. The
 * process-wide ON_START event drives it: if an ad is held and none is showing, it shows that ad
 * over the last started or resumed activity; otherwise it asks loadAd for one. The activity
 * lifecycle callbacks keep currentActivity up to date for that show, so the constructor has to
 * register both observers.
 */
package com.ralvavio.adimov.resistor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.appopen.AppOpenAd;

import app.openad.AppOpenAdCallback;

/**
 * Shows the held AppOpenAd ad on ON_START, and otherwise starts a load. It tracks the current
 * activity so the ad has one to show over.
 */
public class AppOpenManager
        implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Null until a load succeeds; loadAd sends no new request while it is set.
     */
    public AppOpenAd appOpenAd = null;
    /**
     * Static flag read in onStart: while it is true no ad is shown and loadAd is called instead.
     * Nothing in this class sets it.
     */
    public static boolean isShowingAd = false;
    public final App application;
    /**
     * Last activity that started or resumed. It becomes null when any activity is destroyed, even
     * one that is not the current activity.
     */
    public Activity currentActivity;

    public AppOpenManager(App application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        // Observing the process lifecycle makes onStart fire when the app as a whole returns to
        // the foreground, not once for each activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void loadAd() {
        if (appOpenAd != null) {
            return;
        }

        AppOpenAd.AppOpenAdLoadCallback loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        // The ad is only stored here; it is shown at the next ON_START.
                        appOpenAd = ad;
                    }

                    // A failure leaves appOpenAd null, so the next ON_START calls loadAd again.
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                    }
                };
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        requestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest request = requestBuilder.build();
        Application context = application;
        // The ad unit id is read from a string resource, and the ad is requested in portrait
        // orientation.
        String adUnitId = context.getString(R.string.banner_app);
        AppOpenAd.load(context, adUnitId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (!isShowingAd && appOpenAd != null) {
            Log.i("AppOpenManager", "Will show ad.");
            AppOpenAdCallback fullScreenContentCallback =
                    new AppOpenAdCallback(this);
            // The callback is attached before show so it receives that ad's full-screen events.
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);
        } else {
            loadAd();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        currentActivity = null;
    }
}
