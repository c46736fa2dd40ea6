package com.calvoto.fyardage.view.main.subview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's text view with the custom font and links without underline: the one of socialauth.
 */
public class TextViewEx extends com.calvoto.socialauth.base.TextViewEx {

    public TextViewEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TextViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewEx(Context context) {
        super(context);
    }
}
