package com.calvoto.fyardage.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class ScoreMainViewPager extends ViewPager {

    public ScoreMainViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private ViewPager mAnotherPagerLeft;
    private ViewPager mAnotherPagerRight;

    public void setLeftPager(ViewPager pager) {
        this.mAnotherPagerLeft = pager;
    }

    public void setRightPager(ViewPager pager) {
        this.mAnotherPagerRight = pager;
    }

    /**
     * 우측 좌측 홈 에 대한 조건부 인터셉션 걸기
     * 쉽게 말해서, 우측홈일경우, 좌측으로 swipe 관련된 adapter+ event 처리하지 않도록 조건 걸기
     * 좌측홈의 경우에도 마찬가지임.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves the gesture to the inner pager until it has reached its edge
        // page.
        if(checkChildViewPagerPosition()) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return (checkChildViewPagerPosition()) ? super.onTouchEvent(ev) : false;
    }

    /**
     * Both pagers must be set, and the left one must have an adapter. For example, with 3 left
     * pages this pager takes swipes only when the left pager is at index 2.
     */
    public boolean checkChildViewPagerPosition() {
        // true -> 이 pager 가 이벤트 처리함, false -> 이벤트 처리 안함
        int currentItem = getCurrentItem();
        if(currentItem == 0) { // main score pager 기준 0 은 leftpager 임
            // 그러므로, 좌측 폐이지 기준 마지막 항목인경우
            return mAnotherPagerLeft.getCurrentItem() == mAnotherPagerLeft.getAdapter().getCount()-1;
        } else { // main score pager 기준 1 은 rightPager 임
            // 그러므로, 우측폐이지 기준 첫번째 아이템인경우
            return mAnotherPagerRight.getCurrentItem() == 0;
        }
    }
}
