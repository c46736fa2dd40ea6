/*
 * Holds the two fairway-hit choices, each shown by its constant name, and reports the
 * SettingDefaultValuesStore class as its key.
 */
package com.calvoto.fyardage.configuration.setting.items;

import com.calvoto.fyardage.configuration.setting.SettingDefaultValuesStore;

public enum DefaultValueFairwayHit implements IDefaultValue {
    ON,
    OFF;

    @Override
    public Class getDefaultsConfigurationKey() {
        return SettingDefaultValuesStore.FairwayHit.getClass();
    }

    @Override
    public String toListString() {
        return name();
    }
}
