/*
 * Wraps the app's default SharedPreferences with typed getters and setters. Every write uses
 * apply, so the new value is visible in memory at once and reaches disk asynchronously.
 */
package com.zalvetia.EncouragementQuotesDaily.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's default shared preferences.
 */
public class TinyDB {

    private final SharedPreferences preferences;

    public TinyDB(Context appContext) {
        preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    /**
     * Returns the stored quote id, or Utils.initDailyQuoteId while none is stored.
     */
    public int getIntQuote(String key) {
        // Any key works here, but the fallback is a quote id; the callers shown use the "id" key.
        return preferences.getInt(key, Utils.initDailyQuoteId);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key) {
        // A missing key reads as false, so any switch stored here stays off until it is set.
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
