package com.calvoto.fyardage.view.photoscore.subview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The name field of a temporary player's row on a photo score card.
 */
public class SperatedStyleTextView extends AppCompatEditText {
    public SperatedStyleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
