/*
 * Flows children into rows. onMeasure and onLayout run the same row-breaking walk over the visible
 * children, counting each child's width with its horizontal margins, so the rows that are placed
 * match the size that was measured. onMeasure sizes the view to its widest row and the sum of the
 * row heights, plus padding, and onLayout places children from the top-left padding corner. The
 * layout-params overrides make every child carry MarginLayoutParams, which both passes cast to.
 * bindItems rebuilds the children from a list through an ItemBinder and gives each item a
 * ViewHolder that caches its view lookups.
 */
package com.albedor.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Lays its children out left to right and starts a new row when the next child does not fit.
 * Children's margins are respected. bindItems fills it with one inflated layout per item.
 */
public class FlowLayout extends ViewGroup {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces all children with one view per item, inflated from layoutId and handed to the
     * binder with its position.
     */
    public <T> void bindItems(List<T> items, int layoutId, ItemBinder<T> binder) {
        // Children are cleared before the null check, so a null list leaves the layout empty
        // instead of showing the old items.
        removeAllViews();
        if (items == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < items.size(); i++) {
            // Passing this as the root with attachToRoot false gives the item params built by
            // generateLayoutParams(AttributeSet), so it has MarginLayoutParams, and lets the
            // binder fill the view before it is added.
            View itemView = inflater.inflate(layoutId, this, false);
            // A new ViewHolder is made for each item, so cached lookups never cross from one item
            // to another.
            binder.bind(items.get(i), new ViewHolder(itemView), itemView, i);
            addView(itemView);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With an UNSPECIFIED width every child fits on the first row; otherwise a row may use
        // only the width inside the horizontal padding.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int usedHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child is measured against the parent's own specs with no used space, so it may
            // take up to the full width minus padding and margins; rows are split only afterwards.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A row is closed only when it already holds a child, so a child wider than
            // maxLineWidth still gets a row of its own. Example: maxLineWidth 300 and widths 120,
            // 120, 120: the third sees 240 + 120 > 300 and opens row two, and the widest row is
            // 240.
            if (lineWidth > 0 && lineWidth + childWidth > maxLineWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                usedHeight += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // The loop never closes the last row, so it is counted here; with no visible children only
        // the padding is left.
        usedWidth = Math.max(usedWidth, lineWidth) + getPaddingLeft() + getPaddingRight();
        usedHeight += lineHeight + getPaddingTop() + getPaddingBottom();

        // resolveSize keeps an EXACTLY size as given and caps at an AT_MOST limit, so the rows can
        // need more height than the view receives.
        setMeasuredDimension(
                resolveSize(Math.max(usedWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(usedHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Rows end at the laid-out width minus the right padding, which equals onMeasure's limit
        // when the view gets the width it asked for, so the breaks fall in the same places.
        int right = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // This is the same break rule as in onMeasure: x past the left padding means the row
            // is not empty.
            if (x > getPaddingLeft() && x + childWidth > right) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            // The child is drawn inside its margins at its measured size; the margins only widen
            // the step to the next x.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // A copy keeps the existing margins, while any other params keep only their width and
        // height and get zero margins.
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Returning false for plain LayoutParams makes addView convert them through
        // generateLayoutParams(LayoutParams), which keeps the MarginLayoutParams casts in both
        // passes valid.
        return p instanceof MarginLayoutParams;
    }

    /**
     * Fills one item's view.
     */
    public interface ItemBinder<T> {
        void bind(T item, ViewHolder holder, View layoutView, int position);
    }

    /**
     * Finds views inside one item's view, looking each id up once.
     */
    public static class ViewHolder {

        private final View itemView;
        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        @SuppressWarnings("unchecked")
        private <V extends View> V getView(int viewId) {
            // A stored null reads the same as a missing entry, so an id that findViewById cannot
            // find is searched again on every call.
            View view = views.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            return (V) view;
        }

        public ViewHolder setText(int viewId, CharSequence text) {
            // The generic cast is checked only at this assignment, so a view of another type under
            // viewId throws ClassCastException here.
            TextView textView = getView(viewId);
            textView.setText(text);
            return this;
        }
    }
}
