/*
 * Contract for key-value settings: callers can check or trigger loading, then read string, int and
 * boolean values with a fallback default and write them back.
 */
package com.dev.commonlib.config;

/**
 * 键值配置
 */
public interface IConfig {

    boolean isLoadConfig();

    void loadConfig();

    String getString(String key, String defaultValue);

    void setString(String key, String value);

    int getInt(String key, int defaultValue);

    void setInt(String key, int value);

    boolean getBoolean(String key, boolean defaultValue);

    void setBoolean(String key, boolean value);
}
