/*
 * Applies the app locale to the base context, and again on each configuration change and on
 * creation. Publishes the application context statically for code that has no Context of its own.
 */
package com.selsavio.u_attendance.Application;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public class App extends Application {


    /**
     * Null until onCreate runs; BaseDataProvider reads it in its constructor.
     */
    public static Context applicationContext;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.applyLocale(base));


    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LocaleHelper.applyLocale(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = getApplicationContext();
        LocaleHelper.applyLocale(applicationContext);
    }



}
