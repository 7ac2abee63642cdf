// Stand-in for the AgentWeb library (not served here): adds a WebView to a parent and drives it.
package com.just.agentweb;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

public class AgentWeb {

    public enum SecurityType { STRICT_CHECK }

    private final WebView mWebView;

    private AgentWeb(WebView webView) {
        mWebView = webView;
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        mWebView.loadUrl(url);
        return this;
    }

    public boolean back() {
        if (!mWebView.canGoBack()) return false;
        mWebView.goBack();
        return true;
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle();
    }

    public class WebLifeCycle {
        public void onDestroy() {
            mWebView.destroy();
        }
    }

    public static class Builder {
        private final WebView mWebView;
        private WebViewClient mClient;
        private int mErrorLayout;

        Builder(Activity activity) {
            mWebView = new WebView(activity);
            mWebView.getSettings().setJavaScriptEnabled(true);
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
            parent.addView(mWebView, params);
            return this;
        }

        /**
         * No progress indicator is added here, while the real AgentWeb shows a progress bar above
         * the page.
         */
        public Builder useDefaultIndicator() {
            return this;
        }

        public Builder setWebChromeClient(WebChromeClient client) {
            mWebView.setWebChromeClient(client);
            return this;
        }

        public Builder setWebViewClient(WebViewClient client) {
            mClient = client;
            return this;
        }

        /**
         * clickId is ignored, so tapping the error view does not reload the page as it does in
         * AgentWeb.
         */
        public Builder setMainFrameErrorView(int layoutId, int clickId) {
            mErrorLayout = layoutId;
            return this;
        }

        public Builder setSecurityType(SecurityType type) {
            return this;
        }

        /**
         * Ignored here, so links to other apps are neither intercepted nor asked about.
         */
        public Builder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            return this;
        }

        public Builder interceptUnkownUrl() {
            return this;
        }

        public AgentWeb createAgentWeb() {
            if (mClient == null) mClient = new WebViewClient();
            mClient.mErrorLayout = mErrorLayout;
            mWebView.setWebViewClient(mClient);
            return new AgentWeb(mWebView);
        }
    }
}
