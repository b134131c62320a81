package com.albedor.common.views;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.just.agentweb.IWebLayout;

/**
 * Layout handed to AgentWeb (setWebLayout) for the pages it shows: it holds a ScrollWebView
 * filling it, which AgentWeb then uses as its web view, so callers can cast
 * getWebCreator().getWebView() to ScrollWebView.
 */
public class AgentWebLayout extends FrameLayout implements IWebLayout<ScrollWebView, ViewGroup> {

    private final ScrollWebView webView;

    public AgentWebLayout(Activity activity) {
        super(activity);
        webView = new ScrollWebView(activity);
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The view to add to the page. */
    public ViewGroup getLayout() {
        return this;
    }

    /** The web view inside the layout. */
    public ScrollWebView getWebView() {
        return webView;
    }
}
