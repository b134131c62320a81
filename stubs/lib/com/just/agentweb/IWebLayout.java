/*
 * Small replacement for AgentWeb (com.just.agentweb), written for this project: a layout that
 * supplies its own WebView; AgentWeb adds getLayout() to the parent and drives getWebView().
 */
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

public interface IWebLayout<T extends WebView, V extends ViewGroup> {

    V getLayout();

    T getWebView();
}
