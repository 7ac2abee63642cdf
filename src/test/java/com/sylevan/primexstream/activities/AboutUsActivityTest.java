/*
 * Checks that opening AboutUsActivity loads its fixed page into the webview, read back through
 * Robolectric's record of the last loaded URL.
 */
package com.sylevan.primexstream.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.sylevan.primexstream.AppTest;
import com.sylevan.primexstream.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AboutUsActivityTest extends AppTest {

    @Test
    public void opensItsPage() {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        assertEquals("https://www.zee5.com/", shadowOf(webView).getLastLoadedUrl());
    }
}
