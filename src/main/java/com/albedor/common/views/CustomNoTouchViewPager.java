/*
 * Turns off every touch path of the pager: it never takes touches from its children and handles
 * none itself, so only code calling setCurrentItem changes the page.
 */
package com.albedor.common.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose pages change only through setCurrentItem (e.g. from the bottom tabs); swiping
 * is disabled and touches go to the page's own views.
 */
public class CustomNoTouchViewPager extends ViewPager {

    public CustomNoTouchViewPager(Context context) {
        super(context);
    }

    public CustomNoTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touches that no child consumes come back here and are refused, so even empty space
        // cannot start a swipe.
        return false;
    }
}
