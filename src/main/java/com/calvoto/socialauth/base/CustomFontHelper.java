/*
 * Applies a typeface to a TextView. The font asset path comes from the CustomFont styleable's
 * typeface attribute, or a default Spoqa Han Sans asset is used. Loading goes through FontCache.
 */
package com.calvoto.socialauth.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.calvoto.socialauth.R;

public class CustomFontHelper {
    /**
     * TextView에 설정한 Font를 바꾼다. 단, Attribute로 "typeface"변수를 설정하여 사용한다.
     */
    public static void setCustomFont(TextView textView, Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomFont);
        String customFont = ta.getString(R.styleable.CustomFont_typeface);
        setCustomFont(textView, customFont, context);
        // The TypedArray is recycled only after the attribute string has been read and used.
        ta.recycle();
    }

    public static void setCustomFont(TextView textView, String customFont, Context context) {
        Typeface tf;

        // A missing typeface attribute falls back to the bundled regular font asset.
        if (customFont == null ) {
            tf = FontCache.get("fonts/SpoqaHanSans-Regular.ttf", context);
        }  else {
            tf = FontCache.get(customFont, context);
        }

        // A font that fails to load leaves the view's current typeface unchanged.
        if (tf != null) {
            textView.setTypeface(tf);
        }
    }
}
