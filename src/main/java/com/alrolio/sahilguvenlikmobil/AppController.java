package com.alrolio.sahilguvenlikmobil;

import android.app.Application;

public class AppController extends Application
{
    public static final String TAG = AppController.class
            .getSimpleName();

    private static AppController instance;


    @Override
    public void onCreate()
    {
        super.onCreate();
        // Static reference to the running Application, set once the platform creates it.
        instance = this;
    }
}
