/*
 * Lets the user drag one RelativeLayout child up and down by touching anywhere in this layout, and
 * treats a short touch on that child as a click. After inflation the child is picked from the
 * direct children. Each move shifts the child's bottom margin by the finger's vertical travel,
 * clamped between the navigation bar height and the space left below the status bar. On release, a
 * press shorter than 0.2 s that ends inside the child's screen bounds calls the listener set
 * through setClickListener.
 */
package com.albedor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.albedor.android.session.SessionManager;
import com.albedor.base.utils.AppContextProvider;
import com.albedor.base.utils.statusbar.StatusBarUtils;

public class FollowUpRelativeLayout extends RelativeLayout {
    /**
     * Y in this layout's coordinates, truncated to int.
     */
    private int lastTouchY;
    private long lastTouchTime;
    //需要移动的子布局
    private RelativeLayout childLayout;
    private OnClickListener clickListener;

    public interface OnClickListener {
        void onClick();
    }

    public FollowUpRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {

    }


    /**
     * A positive y means the finger moved down; subtracting it shrinks the bottom margin, which
     * lowers the child. The compound int -= float truncates, so 300 - 20.7 gives 279.
     */
    private void moveChild(float y) {
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) childLayout.getLayoutParams();
        //设置子布局的margin bottom值
        layoutParams.bottomMargin -= y;
        int containerHeight = getHeight(); //布局高度
        int childHeight = childLayout.getHeight(); // 子布局高度
        int bottomMargin = layoutParams.bottomMargin;
        //这里做简单的限制，不允许子布局超出屏幕边界
        if (bottomMargin < AppContextProvider.getNavigationBarHeight()) {
            bottomMargin = AppContextProvider.getNavigationBarHeight();
        }
        int freeHeight = containerHeight - childHeight;
        // Example: a container of 2000, a child of 600 and a status bar of 80 give a maximum of
        // 1320, so a margin of 1400 becomes 1320.
        if (bottomMargin > freeHeight - (StatusBarUtils.getStatusBarHeight(SessionManager.getInstance().getApplication()))) {
            bottomMargin = freeHeight - StatusBarUtils.getStatusBarHeight(SessionManager.getInstance().getApplication());
        }
        layoutParams.bottomMargin = bottomMargin;
        childLayout.setLayoutParams(layoutParams);
    }

    //判断当前触摸事件是否在子布局上
    private boolean isTouchInView(float x, float y, View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getWidth();
        int bottom = top + view.getHeight();
        // All edges are inclusive, so a touch exactly on the border counts as inside.
        return x >= left && x <= right && y >= top && y <= bottom;

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout needs at least one RelativeLayout child, because moveChild and isTouchInView
        // use it without a null check; if there are several, the last one wins.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RelativeLayout) {
                childLayout = (RelativeLayout) getChildAt(i);
            }
        }
    }

    public void setClickListener(OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down time and y are the reference points for the tap test and for the first
                // move delta.
                lastTouchTime = System.currentTimeMillis();
                lastTouchY = (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int y = (int) event.getY();
                //移动子布局
                moveChild(event.getY() - lastTouchY);
                //记录当前触摸点的y值
                lastTouchY = y;
                break;
            case MotionEvent.ACTION_UP:
                // The reset is harmless, because the next ACTION_DOWN sets a fresh value before
                // any move reads it.
                lastTouchY = 0;
                long currentTime = System.currentTimeMillis();
                // Example: 150 ms gives 0.15, which is below 0.2, so the release can count as a
                // click.
                float time = (float) (currentTime - lastTouchTime) / 1000;
                //如果从按下到抬起不足0.2秒且触摸点在子布局内就触发点击事件
                // isTouchInView compares screen coordinates, so the raw (screen) point is passed.
                if (time < 0.2 && isTouchInView(event.getRawX(), event.getRawY(), childLayout)) {
                    if (clickListener != null) {
                        clickListener.onClick();
                    }
                }
                break;
        }
        // Always consuming the event keeps every move and up of the gesture coming to this layout,
        // including touches that land outside the child.
        return true;
    }
}
