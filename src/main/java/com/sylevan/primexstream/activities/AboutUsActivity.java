/*
 * Shows a screen whose layout holds an AdvancedWebView and loads one fixed external web page into
 * it when the activity is created, with no listener or lifecycle forwarding attached.
 */
package com.sylevan.primexstream.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.sylevan.primexstream.R;

import im.delight.android.webview.AdvancedWebView;

public class AboutUsActivity extends AppCompatActivity {

    private AdvancedWebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        mWebView = findViewById(R.id.webview);
        mWebView.loadUrl("https://www.zee5.com/");
    }
}
