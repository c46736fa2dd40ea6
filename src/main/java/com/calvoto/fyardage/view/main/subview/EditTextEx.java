package com.calvoto.fyardage.view.main.subview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.calvoto.socialauth.base.CustomFontHelper;

/**
 * Edit text with the custom font set by the "typeface" attribute, as TextViewEx.
 */
public class EditTextEx extends AppCompatEditText {

    public EditTextEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        CustomFontHelper.setCustomFont(this, context, attrs);
    }
}
