/*
 * Stand-in for MPAndroidChart's Legend (com.github.mikephil.charting.components, not served):
 * whether the chart lists its slices' labels beside it.
 */
package com.github.mikephil.charting.components;

public class Legend {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
