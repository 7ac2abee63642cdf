/*
 * Shows search results for the "search" intent extra in an AdvancedWebView and forwards destroy,
 * result and back events to that view.
 */
package com.sylevan.primexstream.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.sylevan.primexstream.R;

import im.delight.android.webview.AdvancedWebView;

public class WebViewActivity extends AppCompatActivity {

    private AdvancedWebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        mWebView = findViewById(R.id.webview);
        String query = getIntent().getStringExtra("search");
        // Uri.encode escapes spaces and symbols, e.g. "a b&c" becomes "a%20b%26c"; a missing extra
        // searches for the empty string.
        mWebView.loadUrl("https://www.google.com/search?q=" + Uri.encode(query == null ? "" : query));
    }

    @Override
    protected void onDestroy() {
        // Runs before super, so the view releases its resources before the activity finishes
        // tearing down.
        mWebView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        mWebView.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        // The activity's own back handling runs only when the web view's onBackPressed returns
        // true; a false result ends the press here.
        if (!mWebView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
