/*
 * TextView that applies a custom font from XML attributes and draws link spans without underlines.
 * Each constructor does this once, on the text the view holds at construction time. Text set later
 * through setText keeps its underlines.
 */
package com.calvoto.socialauth.base;

import android.content.Context;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView에 Custom Font를 적용하고 링크 밑줄을 제거하기 위해 만든 Class
 */

public class TextViewEx extends AppCompatTextView {

    public TextViewEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        CustomFontHelper.setCustomFont(this, context, attrs);
        stripUnderlines();
    }

    public TextViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        CustomFontHelper.setCustomFont(this, context, attrs);
        stripUnderlines();
    }

    /**
     * No attributes exist here, so the font is left as is and only the underline stripping runs.
     */
    public TextViewEx(Context context) {
        super(context);
        stripUnderlines();
    }


    private void stripUnderlines() {
        CharSequence s = getText();
        // Only Spannable text can be edited in place. Plain or empty text is skipped.
        if (!TextUtils.isEmpty(s) && s instanceof Spannable) {
            Spannable text = (Spannable) s;
            URLSpan[] spans = text.getSpans(0, text.length(), URLSpan.class);
            for (URLSpan span : spans) {
                int start = text.getSpanStart(span);
                int end = text.getSpanEnd(span);
                // Each URLSpan is removed and a no-underline span is set over the same start and
                // end, with flags 0.
                text.removeSpan(span);
                span = new URLSpanNoUnderline(span.getURL());
                text.setSpan(span, start, end, 0);
            }
        }
    }

    /**
     * Still a URLSpan, so click handling stays the same. Only the drawing changes.
     */
    private class URLSpanNoUnderline extends URLSpan {
        public URLSpanNoUnderline(String url) {
            super(url);
        }
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Called after the parent styling so the link color is kept and only the underline is
            // turned off.
            ds.setUnderlineText(false);
        }
    }
}
