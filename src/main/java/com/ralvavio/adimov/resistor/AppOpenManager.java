package com.ralvavio.adimov.resistor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import androidx.lifecycle.e_2;
import androidx.lifecycle.h_2;
import androidx.lifecycle.p_2;
import androidx.lifecycle.q_2;

import com.google.android.gms.common.internal.d_2;

import q2.k_2;

import s2.a_2;

import u3.al;
import u3.fl;
import u3.hg;
import u3.kl;
import u3.km;
import u3.ol;
import u3.ql;
import u3.vw;
import u3.yn;
import u3.zk;
import u3.zn;

import app.openad.AppOpenAdCallback;

/**
 * Shows the held s2.a_2 ad on ON_START, and otherwise starts a load. It tracks the current
 * activity so the ad has one to show over.
 */
public class AppOpenManager
        implements Application.ActivityLifecycleCallbacks, h_2 {

    public s2.a_2 appOpenAd = null;
    public static boolean isShowingAd = false;
    public final App application;
    public Activity currentActivity;

    public AppOpenManager(App application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        q_2.v.s.a(this);
    }

    /**
     * Holds at most one ad. It returns at once while one is held.
     */
    public void loadAd() {
        if (appOpenAd != null) {
            return;
        }

        a_2.a_3 loadCallback =
                new a_2.a_3() {
                    @Override
                    public void b(Object ad) {
                        appOpenAd = (a_2) ad;
                    }

                    @Override
                    public void a(k_2 loadAdError) {
                    }
                };
        yn requestBuilder = new yn();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        zn request = new zn(requestBuilder);
        Application context = application;
        String adUnitId = context.getString(R.string.banner_app);
        d_2.i(adUnitId, "adUnitId cannot be null.");
        vw adapterCreator = new vw();
        zk requestFactory = zk.a;
        // Creates the ad loader directly and hands it the request and the load callback
        try {
            if (false) {
                throw (RemoteException) null;
            }
            al adSize = al.s();
            ol clientApi = ql.f.b;
            clientApi.getClass();
            km adLoader = (km) new kl(clientApi, context, adSize, adUnitId, adapterCreator, 1).d(context, false);
            fl orientation = new fl(1);
            // The loader can come back null, and then no request is sent.
            if (adLoader != null) {
                adLoader.h2(orientation);
                adLoader.J2(new hg(loadCallback, adUnitId));
                adLoader.a0(requestFactory.a(context, request));
            }
        } catch (RemoteException e) {
            m.a_2.P("#007 Could not call remote method.", e);
        }
    }

    @p_2(e_2.b_2.ON_START)
    public void onStart() {
        // Shows only when an ad is ready and none is showing. Every other case starts a load
        // instead.
        if (!isShowingAd && appOpenAd != null) {
            Log.i("AppOpenManager", "Will show ad.");
            AppOpenAdCallback fullScreenContentCallback =
                    new AppOpenAdCallback(this);
            appOpenAd.a(fullScreenContentCallback);
            // currentActivity is null once any activity has been destroyed and before another
            // starts.
            appOpenAd.b(currentActivity);
        } else {
            loadAd();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityStarted(Activity activity) {
        // Updated on both start and resume so the ad goes over the foreground activity.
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
        // Cleared on any activity's destroy, even when that activity is not the current one.
        currentActivity = null;
    }
}
