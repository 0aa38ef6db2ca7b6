/*
 * Reads the saved language code through SharedPreferenceHelper, falling back to the JVM default's
 * language. It then makes that language the process-wide default locale and pushes it into both
 * the given context's resources and a new configuration context.
 */
package com.selsavio.u_attendance.Application;

import android.content.Context;
import android.content.res.Configuration;

import com.selsavio.u_attendance.Utilities.SharedPreferenceHelper;

import java.util.Locale;

/**
 * Applies the language saved under "language", or the device language when none is saved.
 */
public class LocaleHelper {

    /**
     * Updates the context's own resources and returns a context built on the same configuration,
     * for attachBaseContext.
     */
    public static Context applyLocale(Context context) {
        String language = SharedPreferenceHelper.getString(context, "language", Locale.getDefault().getLanguage());
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        // Works on a copy, so only the locale and layout direction change and the context's own
        // configuration object is not edited in place.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        // Layout direction follows the locale, so a right-to-left language such as Arabic gives
        // right-to-left layouts.
        configuration.setLayoutDirection(locale);
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
        return context.createConfigurationContext(configuration);
    }
}
