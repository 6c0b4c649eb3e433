/*
 * Wraps a SharedPreferences.Editor in a chainable builder. get opens the named private preferences
 * file and creates the editor, the put and remove calls queue changes on it, and commit writes
 * them. get must be called before any other instance method, because editor stays null until then.
 */
package com.torvolio.gqtteacher.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * sharepreferences的封装类，减少冗余代码的编写。
 */
public class SharedPreferencesEditor {
    private SharedPreferences.Editor editor;

    public SharedPreferencesEditor(){

    }


    public SharedPreferencesEditor get(Context context, String settingsKey){
        SharedPreferences settings = context.getSharedPreferences(settingsKey, Context.MODE_PRIVATE);
        editor = settings.edit();
        return this;
    }

    public SharedPreferencesEditor putString(String key, String value){
        editor.putString(key, value);
        return this;
    }

    /**
     * The boxed value is unboxed for the editor, so null throws NullPointerException, and putLong,
     * putBoolean and putFloat behave the same way.
     */
    public SharedPreferencesEditor putInt(String key, Integer value){
        editor.putInt(key, value);
        return this;
    }

    public SharedPreferencesEditor putLong(String key, Long value){
        editor.putLong(key, value);
        return this;
    }

    public SharedPreferencesEditor putBoolean(String key, Boolean value){
        editor.putBoolean(key, value);
        return this;
    }

    public SharedPreferencesEditor putFloat(String key, Float value){
        editor.putFloat(key, value);
        return this;
    }

    /**
     * Writes the queued changes synchronously and returns this for further chaining.
     */
    public SharedPreferencesEditor commit(){
        editor.commit();
        return this;
    }

    public SharedPreferencesEditor remove(String key){
        editor.remove(key);
        return this;
    }

    public static SharedPreferences getSharedPreferences(Context context, String settingsKey){
        return context.getSharedPreferences(settingsKey, Context.MODE_PRIVATE);
    }
}
