package com.samsung.android.game.gamehome.registration.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The full-screen screenshot pager. A pinch on a zoomable page can end with a pointer index that
 * the pager's own drag tracking no longer knows; that event is not taken as a page drag.
 */
public class ScreenshotViewPager extends ViewPager {

    public ScreenshotViewPager(Context context) {
        super(context);
    }

    public ScreenshotViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
