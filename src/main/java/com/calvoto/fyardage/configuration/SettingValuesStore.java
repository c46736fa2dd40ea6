/*
 * Keeps user settings as JSON strings in the default shared preferences, one key per constant.
 * Each constant serializes its default object once at construction, so reading an unset key
 * returns that default, parsed into whatever class the caller asks for.
 */
package com.calvoto.fyardage.configuration;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.calvoto.fyardage.configuration.setting.items.DefaultScoringMode;
import com.calvoto.fyardage.configuration.setting.items.DefaultValueFairwayHit;
import com.calvoto.fyardage.configuration.setting.items.DefaultValuePutts;
import com.calvoto.fyardage.configuration.setting.items.DefaultValueScore;
import com.calvoto.fyardage.configuration.setting.items.DefaultValueScoreView;
import com.calvoto.fyardage.model.UnitDistance;
import com.google.gson.Gson;

public enum SettingValuesStore {

    UnitDistnace(UnitDistance.Meter),
    DefaultScore(DefaultValueScore.Par),
    DefaultPutts(DefaultValuePutts.PuttTwo),
    FairwayHit(DefaultValueFairwayHit.OFF),
    ScoreView(DefaultValueScoreView.Stroke),
    ScoringMode(DefaultScoringMode.Advanced)
    ;

    String defaultValue;
    Gson gson;

    SettingValuesStore(Object object) {
        gson = new Gson();
        defaultValue = gson.toJson(object);
    }

    private String get(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The key is the constant's name, so renaming a constant loses its saved value.
        return preferences.getString(name(), defaultValue);
    }

    /**
     * classOfT should be the type of this constant's default, for example UnitDistance for
     * UnitDistnace, since Gson parses the stored JSON into whatever class is given.
     */
    public <T> T getValue (Context context, Class<T> classOfT) {
        String jsonString = get(context);
        return gson.fromJson(jsonString, classOfT);
    }

    public void setValue(Context context, Object object) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(name(),gson.toJson(object));
        editor.apply();
    }

    /**
     * Empties the whole default preferences file, including keys that are not constants of this
     * enum.
     */
    public static void clear(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();
    }
}
