/*
 * Lists the one-, two- and three-putt defaults and turns each into its count as text for display.
 */
package com.calvoto.fyardage.configuration.setting.items;

import com.calvoto.fyardage.configuration.setting.SettingDefaultValuesStore;

public enum DefaultValuePutts implements IDefaultValue {
    PuttOne,
    PuttTwo,
    PuttThree;

    @Override
    public Class getDefaultsConfigurationKey() {
        return SettingDefaultValuesStore.DefaultPutts.getClass();
    }

    @Override
    public String toListString() {
        // The switch covers every constant, so this start value is always replaced, e.g. PuttThree
        // ends as "3" and PuttOne as "1".
        String value = "2";
        switch (this) {
            case PuttThree:
                value = "3";
                break;
            case PuttOne:
                value = "1";
                break;
            case PuttTwo:
                value = "2";
                break;
        }
        return value;
    }
}
