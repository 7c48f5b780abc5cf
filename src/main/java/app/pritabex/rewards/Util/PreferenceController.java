/*
 * Keeps one lazily created instance that reads and writes the app's single private preference
 * file. It reopens that file from AppManagement.instance on every call instead of holding a
 * reference to it. Writes are queued with apply(). getPoints and its two aliases turn a blank
 * stored balance into "0".
 */
package app.pritabex.rewards.Util;

import android.content.Context;
import android.content.SharedPreferences;

import app.pritabex.rewards.AppManagement;

/**
 * The app's one preference store, reached through getInstance(). Missing strings read as "",
 * missing ints as 0 and missing booleans as false.
 */
public class PreferenceController {
    /** Name of the single SharedPreferences file; PrefManager opens the same one. */
    static final String PREF_NAME = "app_prefs";

    private static PreferenceController instance;

    public static PreferenceController getInstance() {
        if (instance == null) {
            instance = new PreferenceController();
        }
        return instance;
    }

    // Looked up on each use, so the store always belongs to the running Application.
    private SharedPreferences prefs() {
        // AppManagement.instance must be set before any read or write, because it is dereferenced
        // here.
        return AppManagement.instance.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return prefs().getString(key, "");
    }

    public int getInt(String key) {
        return prefs().getInt(key, 0);
    }

    public boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    public void setString(String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after already sees the new value.
        prefs().edit().putString(key, value).apply();
    }

    /** Note the order: value first, then key. */
    public void setInt(int value, String key) {
        prefs().edit().putInt(key, value).apply();
    }

    public void setBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /** The stored point balance (pref EarnedPoints), "0" when none is stored. */
    public String getPoints() {
        String points = getString("EarnedPoints");
        // Only the emptiness test trims: " 42 " is returned untrimmed, while "" or "   " both give
        // "0".
        return points.trim().isEmpty() ? "0" : points;
    }

    public String getBalance() {
        return getPoints();
    }

    public String getWalletBalance() {
        return getPoints();
    }

    /** Removes the given keys; used by ConstantClass.logout. */
    void remove(String... keys) {
        // One editor gathers every removal, so they all land in a single apply().
        SharedPreferences.Editor editor = prefs().edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }
}
