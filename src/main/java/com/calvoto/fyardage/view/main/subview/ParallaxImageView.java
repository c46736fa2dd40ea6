package com.calvoto.fyardage.view.main.subview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The picture at the head of the older main list.
 */
public class ParallaxImageView extends AppCompatImageView {
    public ParallaxImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
