package com.selvonia.hexpuzzle.android;

import android.app.Application;

import androidx.multidex.MultiDex;

public class MyApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Lets classes beyond the primary dex file be loaded.
        MultiDex.install(this);
    }
}
