/*
 * Small replacement for AgentWeb (com.just.agentweb), written for this project: the web view
 * client type the app subclasses; it is the platform android.webkit.WebViewClient.
 */
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
