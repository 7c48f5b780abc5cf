/*
 * Opens the same private preference file as PreferenceController, through the Application context
 * of whatever Context it is handed, and only reads from it. Strings come back with the caller's
 * default or an empty one, and booleans default to false.
 */
package app.pritabex.rewards.Util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A Context-based front-end over the same store as PreferenceController.
 */
public class PrefManager {
    /** Key of the stored point balance, shown on the redeem screen. */
    public static final String EARNED_POINTS = "EarnedPoints";

    private final SharedPreferences prefs;

    private PrefManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PreferenceController.PREF_NAME, Context.MODE_PRIVATE);
    }

    /** A light wrapper, made per call so it always reads the running Application's store. */
    public static PrefManager getInstance(Context context) {
        return new PrefManager(context);
    }

    public String read(String key, String defaultValue) {
        // The caller's default is returned only when the key is absent; a stored empty string
        // comes back as it is.
        return prefs.getString(key, defaultValue);
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }
}
