/*
 * Wraps one named SharedPreferences file with a single Editor, taken in the constructor and reused
 * by every write. Each put, remove and clear calls commit, so writes run synchronously on the
 * calling thread. After destroy drops the context, preferences and editor references, the object
 * must not be used again; putInt is the only method that checks for a null editor, and it then
 * does nothing.
 */
package com.xd.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class PreferenceUitl {

    private Context mContext;
    private SharedPreferences mPreferences;
    private SharedPreferences.Editor mEditor;
    /**
     * The constructor always replaces this default with its argument.
     */
    public String mPreferenceName = "PREFERENCE_WULIAO_COM";

    public PreferenceUitl(Context context, String preferenceName,
            int operationMode) {
        this.mContext = context;
        this.mPreferenceName = preferenceName;
        mPreferences = this.mContext.getSharedPreferences(mPreferenceName,
                operationMode);
        mEditor = mPreferences.edit();
    }

    public void clear() {
        // Removes every key in the preference file, including ones not written through this
        // instance.
        mEditor.clear();
        mEditor.commit();
    }

    public void destroy() {
        mContext = null;
        mPreferences = null;
        mEditor = null;
    }

    public Map<String, ?> getAll() {
        return mPreferences.getAll();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return mPreferences.getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        mEditor.putBoolean(key, value);
        mEditor.commit();
    }

    public void putInt(String key, int value) {
        if (null != mEditor) {
            mEditor.putInt(key, value);
            mEditor.commit();
        }
    }

    public void putLong(String key, long value) {
        mEditor.putLong(key, value);
        mEditor.commit();
    }

    public void putString(String key, String value) {
        mEditor.putString(key, value);
        mEditor.commit();
    }

    public void remove(String key) {
        mEditor.remove(key);
        mEditor.commit();
    }

}
