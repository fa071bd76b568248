/*
 * Application entry point that installs multidex support, starts the Mobile Ads SDK with a no-op
 * listener, creates the app open ad manager and requests the app set ID with a no-op success
 * consumer.
 */
package com.ralvavio.adimov.resistor;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.appset.AppSet;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import app.openad.NoopConsumer;
import app.openad.NoopEventListener;

public class App extends MultiDexApplication {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install needs the attached base context, so it has to follow the super call.
        MultiDex.install(this);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this, NoopEventListener.INSTANCE);

        // Create an AppOpenManager
        new AppOpenManager(this);

        AppSet.getClient(getApplicationContext()).getAppSetIdInfo().addOnSuccessListener(
                NoopConsumer.INSTANCE);
    }

}
