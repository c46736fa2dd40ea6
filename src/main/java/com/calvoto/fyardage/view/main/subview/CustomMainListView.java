package com.calvoto.fyardage.view.main.subview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.calvoto.fyardage.R;

/**
 * The older main list: its bottom button (start or resume a round) shows while the list is at its
 * top and hides once it is scrolled down; the screen's action bar turns opaque as the list's
 * header scrolls away; scrolling can be switched off.
 */
public class CustomMainListView extends ListView {
    private View buttonBottom;
    private boolean enabledScroll = true;

    public CustomMainListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setButtonBottom(View button) {
        if (buttonBottom != null && buttonBottom != button) {
            buttonBottom.setVisibility(View.GONE);
        }
        buttonBottom = button;
        computeDownScrolling(false);
    }

    /** Shows the bottom button while the list's first row is on top, or always when forced. */
    public void computeDownScrolling(boolean force) {
        if (buttonBottom == null) {
            return;
        }
        boolean atTop = getChildCount() == 0 || (getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= 0);
        buttonBottom.setVisibility(force || atTop ? View.VISIBLE : View.GONE);
    }

    /** 0 (clear) while the header is fully shown, up to 255 once it has scrolled away. */
    public void setActionBarAlpha(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!(getContext() instanceof AppCompatActivity)) {
            return;
        }
        ActionBar actionBar = ((AppCompatActivity) getContext()).getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        int alpha = 255;
        View first = getChildAt(0);
        if (firstVisibleItem == 0 && first != null && first.getHeight() > 0) {
            alpha = Math.min(255, Math.max(0, -first.getTop() * 255 / first.getHeight()));
        }
        ColorDrawable background = new ColorDrawable(ContextCompat.getColor(getContext(), R.color.top_color));
        background.setAlpha(alpha);
        actionBar.setBackgroundDrawable(background);
    }

    public void setisEnalbedScroll(boolean enabled) {
        enabledScroll = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enabledScroll && ev.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        computeDownScrolling(false);
    }
}
