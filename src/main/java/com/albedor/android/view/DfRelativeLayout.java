/*
 * Turns horizontal flings inside the layout into slide callbacks. Every touch event is handed to a
 * GestureDetector built in the constructor, and only its fling handler acts. When the horizontal
 * travel between the down point and the up point exceeds 50 px, the handler reports the direction
 * to an OnSlideListener registered through setOnSlideListener.
 */
package com.albedor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.orhanobut.logger.Logger;

public class DfRelativeLayout extends RelativeLayout {
    private GestureDetector gestureDetector;
    private OnSlideListener slideListener;

    public DfRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGestureDetector(context);
    }

    private void initGestureDetector(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.OnGestureListener() {
            // Returning true claims the gesture. If this returned false, onTouchEvent would report
            // false for ACTION_DOWN, the layout would get no later events of that gesture, and
            // onFling would never run.
            @Override
            public boolean onDown(MotionEvent e) {
                // 必须实现
                return true;
            }

            @Override
            public void onShowPress(MotionEvent e) {}

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {}

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Example: a fling from x=300 to x=200 gives 100, which is more than 50, so
                // onSlide(false) is called. Travel of exactly 50 px in either direction triggers
                // nothing and returns false.
                if (e1.getX() - e2.getX() > 50) {
                    // 向左滑动
                    Logger.i("Joker 向右滑...");
                    if (slideListener != null) {
                        slideListener.onSlide(false);
                    }
                    return true;
                } else if (e2.getX() - e1.getX() > 50) {
                    // 向右滑动
                    Logger.i("Joker 向左滑...");
                    // Example: a fling from x=200 to x=300 gives 100 in this branch, so
                    // onSlide(true) is called.
                    if (slideListener != null) {
                        slideListener.onSlide(true);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 重写 onTouchEvent 方法，将触摸事件传递给手势识别器
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's answer decides whether this layout keeps receiving the rest of the
        // gesture; onDown returning true keeps it.
        return gestureDetector.onTouchEvent(event);
    }

    public interface OnSlideListener {
        void onSlide(boolean isLeftSlide);
    }

    public void setOnSlideListener(OnSlideListener listener) {
        this.slideListener = listener;
    }
}
