/*
 * Stand-in for MPAndroidChart's Description (com.github.mikephil.charting.components, not
 * served): the text a chart writes under itself.
 */
package com.github.mikephil.charting.components;

public class Description {
    private String text = "";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
