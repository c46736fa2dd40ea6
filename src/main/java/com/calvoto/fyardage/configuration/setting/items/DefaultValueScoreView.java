/*
 * Holds the two score-view choices, Stroke and Score, each shown by its constant name, with
 * SettingDefaultValuesStore's class as key.
 */
package com.calvoto.fyardage.configuration.setting.items;

import com.calvoto.fyardage.configuration.setting.SettingDefaultValuesStore;

public enum DefaultValueScoreView implements IDefaultValue {
    Stroke,
    Score;

    @Override
    public Class getDefaultsConfigurationKey() {
        return SettingDefaultValuesStore.ScoreView.getClass();
    }

    @Override
    public String toListString() {
        return name();
    }
}
