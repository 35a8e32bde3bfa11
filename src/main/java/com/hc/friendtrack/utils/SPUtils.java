/*
 * Stores and reads single values in the app-private preferences file named autoclick, fetched on
 * every call from App.getContext(). The runtime class of the value in setParam, or of the default
 * in getParam, picks the typed put or get. The default therefore has to be non-null and of the
 * same type that was stored under the key, or SharedPreferences throws ClassCastException.
 */
package com.hc.friendtrack.utils;

import android.content.SharedPreferences;

import com.hc.friendtrack.App;

/**
 * SPUtils
 */

public class SPUtils {
    private static final String FILE_NAME = "autoclick";

    public static void setParam(String key, Object value) {
        // The value must not be null, since getClass is called on it.
        String type = value.getClass().getSimpleName();
        SharedPreferences shared = App.getContext().getSharedPreferences(FILE_NAME, App.getContext().MODE_PRIVATE);
        SharedPreferences.Editor edit = shared.edit();

        if ("String".equals(type)) {
            edit.putString(key, (String) value);
        } else if ("Integer".equals(type)) {
            edit.putInt(key, (Integer) value);
        } else if ("Boolean".equals(type)) {
            edit.putBoolean(key, (Boolean) value);
        } else if ("Float".equals(type)) {
            edit.putFloat(key, (Float) value);
        } else if ("Long".equals(type)) {
            edit.putLong(key, (Long) value);
        }
        // commit writes synchronously on the calling thread; a value of any other type falls
        // through all branches and commits an unchanged editor.
        edit.commit();
    }

    public static Object getParam(String key, Object defaultObject) {
        String type = defaultObject.getClass().getSimpleName();
        SharedPreferences shared = App.getContext().getSharedPreferences(FILE_NAME, App.getContext().MODE_PRIVATE);

        if ("String".equals(type)) {
            return shared.getString(key, (String) defaultObject);
        } else if ("Integer".equals(type)) {
            return shared.getInt(key, (Integer) defaultObject);
        } else if ("Boolean".equals(type)) {
            return shared.getBoolean(key, (Boolean) defaultObject);
        } else if ("Float".equals(type)) {
            return shared.getFloat(key, (Float) defaultObject);
        } else if ("Long".equals(type)) {
            return shared.getLong(key, (Long) defaultObject);
        }
        // Reached only for a default of an unsupported type; nothing is read.
        return null;
    }
}
