/*
 * Passes every scroll of the WebView on to one listener and then classifies the new position. A
 * scroll that reaches within a pixel of the bottom of the scaled content fires onPageEnd;
 * otherwise a top offset of zero fires onPageTop. Nothing is reported while no listener is set.
 */
package com.albedor.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that tells a listener of every scroll, and also when a scroll reaches the end or the
 * top of the page.
 */
public class ScrollWebView extends WebView {

    private OnScrollChangeListener onScrollChangeListener;

    public ScrollWebView(Context context) {
        super(context);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.onScrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangeListener == null) {
            return;
        }
        onScrollChangeListener.onScrolled(l, t, oldl, oldt);
        // Height of the whole page in view pixels.
        float contentHeight = getContentHeight() * getScale();
        // The end check is tested first, so a page shorter than the view reports onPageEnd even at
        // t 0. Example: content 1000 at scale 2.0 is 2000 pixels, so with height 800 onPageEnd
        // fires from t 1199.
        if (getHeight() + t >= contentHeight - 1) {
            onScrollChangeListener.onPageEnd(l, t, oldl, oldt);
        } else if (t == 0) {
            onScrollChangeListener.onPageTop(l, t, oldl, oldt);
        }
    }

    public interface OnScrollChangeListener {

        void onPageEnd(int l, int t, int oldl, int oldt);

        void onPageTop(int l, int t, int oldl, int oldt);

        void onScrolled(int l, int t, int oldl, int oldt);
    }
}
