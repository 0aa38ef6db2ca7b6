/*
 * Reads and writes strings in one private preferences file named PREF, so every key shares that
 * file.
 */
package com.selsavio.u_attendance.Utilities;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceHelper {

    public static void putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("PREF", Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply();
    }

    public static String getString(Context context, String key, String def) {
        // Returns def when the key has never been stored.
        return context.getSharedPreferences("PREF", Context.MODE_PRIVATE).getString(key, def);
    }
}
