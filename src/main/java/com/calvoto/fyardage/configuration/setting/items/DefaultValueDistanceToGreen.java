/*
 * Names the three distance-to-green choices and gives each a display label for lists. It reports
 * the SettingDefaultValuesStore enum class as its configuration key.
 */
package com.calvoto.fyardage.configuration.setting.items;

import com.calvoto.fyardage.configuration.setting.SettingDefaultValuesStore;

public enum DefaultValueDistanceToGreen implements IDefaultValue {
    Front,
    Middle,
    Back;

    @Override
    public Class getDefaultsConfigurationKey() {
        return SettingDefaultValuesStore.DistanceToGreen.getClass();
    }

    @Override
    public String toListString() {
        // "Back" is only a starting value; the switch covers all three constants, so each one sets
        // its own label, equal to its name.
        String value = "Back";
        switch (this) {
            case Front:
                value = "Front";
                break;
            case Middle:
                value = "Middle";
                break;
            case Back:
                value = "Back";
                break;
        }
        return value;
    }
}
