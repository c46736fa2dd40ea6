package com.calvoto.fyardage.view.main.subview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.calvoto.socialauth.base.CustomFontHelper;

/**
 * Radio button with the custom font set by the "typeface" attribute, as TextViewEx.
 */
public class RadioButtonEx extends AppCompatRadioButton {

    public RadioButtonEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        CustomFontHelper.setCustomFont(this, context, attrs);
    }
}
