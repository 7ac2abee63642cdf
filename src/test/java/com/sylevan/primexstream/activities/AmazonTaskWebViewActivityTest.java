package com.sylevan.primexstream.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.sylevan.primexstream.AppTest;
import com.sylevan.primexstream.R;
import com.sylevan.primexstream.manager.SharedPreferenceManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class AmazonTaskWebViewActivityTest extends AppTest {

    /** The thank-you page offers a card; a winning claim credits it. */
    @Test
    public void thankYouPageCreditsAWin() throws Exception {
        logIn("ann@mail.com");
        final AmazonTaskWebViewActivity activity = Robolectric.buildActivity(AmazonTaskWebViewActivity.class).setup().get();
        WebView web = activity.findViewById(R.id.webview);
        Dialog dialog = null;
        for (int i = 0; i < 60 && (dialog == null || dialog.findViewById(R.id.claim).getVisibility() != View.VISIBLE); i++) {
            shadowOf(web).getWebViewClient().onPageFinished(web, "https://www.amazon.in/gp/buy/thankyou/handlers/display.html?x=1");
            dialog = ShadowDialog.getLatestDialog();
        }
        assertEquals("1", ((TextView) dialog.findViewById(R.id.scratch_amount_won)).getText().toString());
        dialog.findViewById(R.id.claim).performClick();
        waitFor(new Check() {
            public boolean done() {
                return activity.isFinishing();
            }
        });
        assertEquals(3, serverInt("ann@mail.com", "scratch_card"));
        assertEquals(3, SharedPreferenceManager.getInstance(context).getScratchCard());
    }
}
