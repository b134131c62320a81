/*
 * Small replacement for AgentWeb (com.just.agentweb), written for this project from the app's
 * call chain: with(activity).setAgentWebParent(parent, index, params).closeIndicator()
 * .setWebLayout(layout).setSecurityType(type).createAgentWeb().ready().go(url), then
 * getWebCreator().getWebView(). Everything runs on android.webkit.WebView.
 */
package com.just.agentweb;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The web view or the IWebLayout's layout goes straight into the given parent here, whereas the
 * library first wraps the web view in its own frame that also holds the progress bar, so
 * getWebCreator() offers only getWebView().
 */
public final class AgentWeb {

    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    private final WebView webView;
    private final SecurityType securityType;
    private final WebCreator webCreator;

    private AgentWeb(CommonBuilder builder) {
        Activity activity = builder.activity;
        View layout;
        if (builder.webLayout != null) {
            webView = builder.webLayout.getWebView() != null ? builder.webLayout.getWebView() : new WebView(activity);
            layout = builder.webLayout.getLayout() != null ? builder.webLayout.getLayout() : webView;
        } else {
            webView = new WebView(activity);
            layout = webView;
        }
        securityType = builder.securityType;
        ViewGroup.LayoutParams params = builder.layoutParams != null ? builder.layoutParams
                : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        builder.parent.addView(layout, builder.index, params);
        webCreator = () -> webView;
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    void applySettings() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        if (securityType == SecurityType.STRICT_CHECK) {
            // Pages from file: URLs may not read other files or other origins.
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
        // Links open inside this web view.
        webView.setWebViewClient(new WebViewClient());
    }

    void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public static final class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, int index, ViewGroup.LayoutParams layoutParams) {
            return new IndicatorBuilder(new CommonBuilder(activity, parent, index, layoutParams));
        }
    }

    public static final class IndicatorBuilder {
        private final CommonBuilder commonBuilder;

        IndicatorBuilder(CommonBuilder commonBuilder) {
            this.commonBuilder = commonBuilder;
        }

        /** The page is shown with no loading progress bar. */
        public CommonBuilder closeIndicator() {
            return commonBuilder;
        }
    }

    public static final class CommonBuilder {
        private final Activity activity;
        private final ViewGroup parent;
        private final int index;
        private final ViewGroup.LayoutParams layoutParams;
        private IWebLayout<?, ?> webLayout;
        private SecurityType securityType = SecurityType.DEFAULT_CHECK;

        CommonBuilder(Activity activity, ViewGroup parent, int index, ViewGroup.LayoutParams layoutParams) {
            this.activity = activity;
            this.parent = parent;
            this.index = index;
            this.layoutParams = layoutParams;
        }

        public CommonBuilder setWebLayout(IWebLayout<?, ?> webLayout) {
            this.webLayout = webLayout;
            return this;
        }

        public CommonBuilder setSecurityType(SecurityType type) {
            this.securityType = type;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }
}
