// Stand-in for Tencent's MMKV key-value store (its native library can't load here): each id is a SharedPreferences file.
// As in MMKV, reading a key as another type than it was written gives the default, not an exception.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

public class MMKV {
    private final SharedPreferences preferences;

    private MMKV(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Needs no MMKV.initialize() call first, unlike MMKV, which throws without it.
     */
    public static MMKV mmkvWithID(String mmapID) {
        return new MMKV(Utils.getApp().getSharedPreferences(mmapID, Context.MODE_PRIVATE));
    }

    public boolean encode(String key, int value) {
        return preferences.edit().putInt(key, value).commit();
    }

    public boolean encode(String key, long value) {
        return preferences.edit().putLong(key, value).commit();
    }

    public boolean encode(String key, String value) {
        return preferences.edit().putString(key, value).commit();
    }

    public long decodeLong(String key) {
        return read(key, Long.class, 0L);
    }

    public String decodeString(String key) {
        return read(key, String.class, null);
    }

    public int getInt(String key, int defValue) {
        return read(key, Integer.class, defValue);
    }

    public String getString(String key, String defValue) {
        return read(key, String.class, defValue);
    }

    private <T> T read(String key, Class<T> type, T defValue) {
        Object value = preferences.getAll().get(key);
        return type.isInstance(value) ? type.cast(value) : defValue;
    }

    public MMKV putString(String key, String value) {
        encode(key, value);
        return this;
    }
}
