package com.calvoto.fyardage.view.normevel.subview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the round map's holes.
 */
public class NormevelMapViewPager extends ViewPager {
    public NormevelMapViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
