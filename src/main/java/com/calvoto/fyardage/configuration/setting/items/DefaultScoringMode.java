/*
 * Lists the two scoring modes, shows each under its own constant name, and reports the
 * SettingDefaultValuesStore enum class as its key.
 */
package com.calvoto.fyardage.configuration.setting.items;

import com.calvoto.fyardage.configuration.setting.SettingDefaultValuesStore;

public enum DefaultScoringMode implements IDefaultValue {
    Simple,
    Advanced;

    @Override
    public Class getDefaultsConfigurationKey() { return SettingDefaultValuesStore.ScoringMode.getClass(); }

    @Override
    public String toListString() { return name(); }
}
