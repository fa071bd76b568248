package com.ralvavio.adimov.resistor;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import app.openad.NoopConsumer;
import app.openad.NoopEventListener;

public class App extends MultiDexApplication {

    public static final int NO_FLAGS = 0;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
    /**
     * The AppOpenManager created here registers itself for activity callbacks in its constructor,
     * so the instance is never stored.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this, NoopEventListener.INSTANCE);

        // Create an AppOpenManager
        new AppOpenManager(this);

        g3.a_2.a(getApplicationContext()).a().c(
                NoopConsumer.INSTANCE);
    }

}
