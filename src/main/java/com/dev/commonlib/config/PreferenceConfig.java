/*
 * Stores key-value settings in one private SharedPreferences file, behind a single shared instance
 * tied to the application context. Every getter and setter goes through preferences(), which loads
 * the file on first use, so callers never need to call loadConfig first. Writes use apply(), so
 * they are not confirmed to the caller.
 */
package com.dev.commonlib.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 基于SharedPreferences的配置
 */
public class PreferenceConfig implements IConfig {

    private static final String NAME = "config";
    private static PreferenceConfig mPreferenceConfig;

    private Context mContext;
    private SharedPreferences mPreferences;

    private PreferenceConfig(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized IConfig getPreferenceConfig(Context context) {
        // A new instance replaces the old one when none exists or the caller's application context
        // differs from the stored one; the replaced instance's loaded file handle is dropped with
        // it.
        if (mPreferenceConfig == null || mPreferenceConfig.mContext != context.getApplicationContext()) {
            mPreferenceConfig = new PreferenceConfig(context);
        }
        return mPreferenceConfig;
    }

    @Override
    public boolean isLoadConfig() {
        return mPreferences != null;
    }

    @Override
    public void loadConfig() {
        mPreferences = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private SharedPreferences preferences() {
        // Lazy load: the first read or write opens the file, and later calls reuse the cached
        // handle.
        if (!isLoadConfig()) loadConfig();
        return mPreferences;
    }

    @Override
    public String getString(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    @Override
    public void setString(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background,
        // reporting no failure.
        preferences().edit().putString(key, value).apply();
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return preferences().getInt(key, defaultValue);
    }

    @Override
    public void setInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    @Override
    public void setBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }
}
