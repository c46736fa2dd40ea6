/*
 * Keeps each app setting in the default SharedPreferences as a JSON string, stored under the enum
 * constant's name. Each constant turns its default item into JSON with Gson when it is built.
 * getValue reads the stored string, or that default JSON when the key is absent, and parses it
 * into the class the caller asks for. setValue writes new JSON under the same key. clear empties
 * the whole default preferences file, after which every read falls back to the defaults again.
 */
package com.calvoto.fyardage.configuration.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.calvoto.fyardage.configuration.setting.items.DefaultScoringMode;
import com.calvoto.fyardage.configuration.setting.items.DefaultValueDistanceToGreen;
import com.calvoto.fyardage.configuration.setting.items.DefaultValueFairwayHit;
import com.calvoto.fyardage.configuration.setting.items.DefaultValuePutts;
import com.calvoto.fyardage.configuration.setting.items.DefaultValueScore;
import com.calvoto.fyardage.configuration.setting.items.DefaultValueScoreView;
import com.google.gson.Gson;

public enum SettingDefaultValuesStore {
    DistanceToGreen(DefaultValueDistanceToGreen.Middle),
    DefaultScore(DefaultValueScore.Par),
    DefaultPutts(DefaultValuePutts.PuttTwo),
    FairwayHit(DefaultValueFairwayHit.ON),
    ScoreView(DefaultValueScoreView.Stroke),
    ScoringMode(DefaultScoringMode.Advanced);

    /**
     * Gson form of the constructor argument; for DefaultPutts it is the quoted constant name
     * "PuttTwo", since Gson writes enums by name.
     */
    String defaultValue;
    Gson gson;

    SettingDefaultValuesStore(Object defaultValue) {
        this.gson = new Gson();
        this.defaultValue = gson.toJson(defaultValue);
    }

    private String get(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The stored JSON wins; the default JSON is returned only when no entry exists under this
        // constant's name.
        return prefs.getString(this.name(), defaultValue);
    }

    /**
     * The class must match what was stored, e.g. DefaultPutts.getValue(ctx,
     * DefaultValuePutts.class) yields PuttTwo until setValue writes another value.
     */
    public <T> T getValue(Context context, Class<T> classOfT) {
        return gson.fromJson(get(context), classOfT);
    }

    public void setValue(Context context, Object defaultValue) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(this.name(), gson.toJson(defaultValue));
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getValue right after sees the new value.
        editor.apply();
    }

    public static void clear(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        // Removes every key in the default preferences file, including any this enum does not own.
        editor.clear();
        editor.apply();
    }
}
