/*
 * Stand-in for MPAndroidChart's ValueFormatter (com.github.mikephil.charting.formatter, not
 * served): turns a slice's value into its text.
 */
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public abstract String getFormattedValue(float value);
}
