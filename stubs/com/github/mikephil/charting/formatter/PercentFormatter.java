/*
 * Stand-in for MPAndroidChart's PercentFormatter (com.github.mikephil.charting.formatter, not
 * served): a value as a percentage with one decimal.
 */
package com.github.mikephil.charting.formatter;

import java.util.Locale;

public class PercentFormatter extends ValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        return String.format(Locale.getDefault(), "%.1f %%", value);
    }
}
