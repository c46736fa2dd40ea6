/*
 * Lists the default score choices and gives each a display label, with the
 * SettingDefaultValuesStore class as its key.
 */
package com.calvoto.fyardage.configuration.setting.items;

import com.calvoto.fyardage.configuration.setting.SettingDefaultValuesStore;

public enum DefaultValueScore implements IDefaultValue {
    Par,
    Bogey,
    DoubleBogey;

    @Override
    public Class getDefaultsConfigurationKey() {
        return SettingDefaultValuesStore.DefaultScore.getClass();
    }

    @Override
    public String toListString() {
        String value = "Par";
        switch (this) {
            case Par:
                value = "Par";
                break;
            case Bogey:
                value = "Bogey";
                break;
            case DoubleBogey:
                // This is the only label that differs from its constant name: it adds a space
                // between the two words.
                value = "Double Bogey";
                break;
        }
        return value;
    }
}
