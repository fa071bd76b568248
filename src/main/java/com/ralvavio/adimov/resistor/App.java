package com.ralvavio.adimov.resistor;

import android.content.Context;

import q2.m_2;

import v0.e_2;
import v0.f_2;

import app.openad.NoopConsumer;
import app.openad.NoopEventListener;

public class App extends f_2 {

    public static final int NO_FLAGS = 0;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        e_2.e(this);
    }
    /**
     * The AppOpenManager created here registers itself for activity callbacks in its constructor,
     * so the instance is never stored.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        m_2.a(this, NoopEventListener.INSTANCE);

        // Create an AppOpenManager
        new AppOpenManager(this);

        g3.a_2.a(getApplicationContext()).a().c(
                NoopConsumer.INSTANCE);
    }

}
