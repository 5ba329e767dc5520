package com.jalrera.greentech;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

/**
 * The application: keeps its context for code that has none, and gives WorkManager its configuration
 * (WorkManager starts on demand from here).
 */
public class Travelize extends Application implements Configuration.Provider {
    private static Context contextG;

    @Override
    public void onCreate() {
        super.onCreate();
        contextG = getApplicationContext();
    }

    public static Context getContextG() {
        return contextG;
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
