/*
 * Gives every item in a RecyclerView the same top offset, the value passed to the constructor, and
 * sets no other side.
 */
package com.albedor.android.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class TopSpaceDecoration  extends RecyclerView.ItemDecoration {

    private int top;
    public TopSpaceDecoration(int top) {
        this.top = top;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = top;
    }
}
