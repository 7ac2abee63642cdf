// Stand-in for AgentWeb's WebViewClient (not served here): shows the error layout when the main frame fails.
package com.just.agentweb;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

public class WebViewClient extends android.webkit.WebViewClient {

    int mErrorLayout;

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Once hidden, the WebView stays hidden, because nothing here shows it again.
        if (mErrorLayout != 0 && view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
            View.inflate(view.getContext(), mErrorLayout, (ViewGroup) view.getParent());
        }
    }
}
