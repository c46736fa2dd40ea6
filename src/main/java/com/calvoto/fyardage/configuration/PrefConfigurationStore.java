/*
 * Enum of typed preference slots, each stored as a JSON string under its own name in one private
 * preferences file and decoded with Gson on read.
 */
package com.calvoto.fyardage.configuration;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The app's own stored values (not user settings, see SettingValuesStore): each constant keeps one
 * value as JSON under its name() in the app's preferences file.
 */
public enum PrefConfigurationStore {

    IsAppFirstLaunch(true),
    VersionCode(0),
    AdSeq(0),
    MarkerNo(null),
    OnGoingRound(null),
    ClubList(new ArrayList<>()),
    LastModifyTimestempForRecord(new HashMap<String, Long>()),
    RequireRoundMemberUpdate(false),
    ShowNormevelTutorial(false);

    private static final String PREF_NAME = "pref_configuration";
    private static final Gson gson = new Gson();
    private final String defaultValue;

    PrefConfigurationStore(Object defaultValue) {
        // A fresh Gson is needed because enum constants are built before the static gson field is
        // assigned, so gson is still null here; a null default becomes the text "null".
        this.defaultValue = new Gson().toJson(defaultValue);
    }

    private String get(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Falls back to the JSON default, so an unset VersionCode reads "0" and decodes to 0.
        return preferences.getString(name(), defaultValue);
    }

    /**
     * apply() writes to disk in the background, but later reads in this process already see the
     * new value.
     */
    public void set(Context context, Object value) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString(name(), gson.toJson(value)).apply();
    }

    public <T> T getObjectValue(Context context, Class<T> classOfT) {
        return gson.fromJson(get(context), classOfT);
    }

    public <T> T getObjectValue(Context context, Type type) {
        return gson.fromJson(get(context), type);
    }

    public int getIntValue(Context context) {
        return getObjectValue(context, Integer.class);
    }

    public boolean getBooleanValue(Context context) {
        return getObjectValue(context, Boolean.class);
    }
}
