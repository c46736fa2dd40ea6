/*
 * Contract each setting item enum meets: a key class and a label text.
 */
package com.calvoto.fyardage.configuration.setting.items;

public interface IDefaultValue {
    Class getDefaultsConfigurationKey();
    String toListString();
}
