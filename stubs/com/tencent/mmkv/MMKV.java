// Stand-in for Tencent's MMKV (served only with native code): a key-value store per id, kept in
// the running app's SharedPreferences file of that id, with the calls the managers use.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/**
 * Unlike MMKV, which keeps memory-mapped files under its own root folder, each id's values live in
 * a SharedPreferences file of that name, committed at once, and initialize returns the
 * shared_prefs folder.
 */
public class MMKV {
    private static Context initContext;
    private final String id;

    private MMKV(String id) {
        this.id = id;
    }

    /** Start-up call: the stores live in this app's SharedPreferences; returns their folder. */
    public static String initialize(Context context) {
        initContext = context.getApplicationContext();
        return new File(initContext.getDataDir(), "shared_prefs").getAbsolutePath();
    }

    public static MMKV mmkvWithID(String mmapID) {
        return new MMKV(mmapID);
    }

    private SharedPreferences prefs() {
        Context context = initContext;
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app != null) context = (Context) app;
        } catch (ReflectiveOperationException ignored) {
        }
        if (context == null) throw new IllegalStateException("MMKV: no running application");
        return context.getSharedPreferences(id, Context.MODE_PRIVATE);
    }

    public boolean encode(String key, String value) {
        return prefs().edit().putString(key, value).commit();
    }

    public boolean encode(String key, int value) {
        return prefs().edit().putInt(key, value).commit();
    }

    public boolean encode(String key, long value) {
        return prefs().edit().putLong(key, value).commit();
    }

    public boolean encode(String key, float value) {
        return prefs().edit().putFloat(key, value).commit();
    }

    public boolean encode(String key, boolean value) {
        return prefs().edit().putBoolean(key, value).commit();
    }

    public String decodeString(String key) {
        return prefs().getString(key, null);
    }

    public int decodeInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public MMKV remove(String key) {
        prefs().edit().remove(key).commit();
        return this;
    }
}
