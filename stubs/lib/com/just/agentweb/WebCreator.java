/*
 * Small replacement for AgentWeb (com.just.agentweb), written for this project: gives access to
 * the WebView an AgentWeb created.
 */
package com.just.agentweb;

import android.webkit.WebView;

public interface WebCreator {

    WebView getWebView();
}
