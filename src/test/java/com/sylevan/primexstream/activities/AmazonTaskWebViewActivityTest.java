/*
 * Drives AmazonTaskWebViewActivity by calling its WebViewClient's onPageFinished directly with a
 * thank-you URL, with no real page load. A claim click while credit_scratch_card.php fails must
 * leave the activity open. A later click with the server answering must finish it and raise the
 * scratch-card count both on the server and in the local store.
 */
package com.sylevan.primexstream.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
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

    private static final String THANK_YOU = "https://www.amazon.in/gp/buy/thankyou/handlers/display.html?x=1";

    /** The thank-you page offers one card however often it loads; a failed claim may be tried again, a winning one credits it. */
    @Test
    public void thankYouPageCreditsAWin() throws Exception {
        logIn("ann@mail.com");
        AmazonTaskWebViewActivity opened = null;
        Dialog dialog = null;
        // Up to 60 fresh activities are tried until a dialog shows a visible claim button, since a
        // load does not always offer a claimable card.
        for (int i = 0; i < 60 && (dialog == null || dialog.findViewById(R.id.claim).getVisibility() != View.VISIBLE); i++) {
            opened = Robolectric.buildActivity(AmazonTaskWebViewActivity.class).setup().get();
            WebView web = opened.findViewById(R.id.webview);
            shadowOf(web).getWebViewClient().onPageFinished(web, THANK_YOU);
            dialog = ShadowDialog.getLatestDialog();
            shadowOf(web).getWebViewClient().onPageFinished(web, THANK_YOU);
            // The second page-finished call must not open another dialog.
            assertSame(dialog, ShadowDialog.getLatestDialog());
        }
        final AmazonTaskWebViewActivity activity = opened;
        assertEquals("1", ((TextView) dialog.findViewById(R.id.scratch_amount_won)).getText().toString());
        server.failing.add("credit_scratch_card.php");
        dialog.findViewById(R.id.claim).performClick();
        settle();
        assertFalse(activity.isFinishing());
        server.failing.clear();
        dialog.findViewById(R.id.claim).performClick();
        waitFor(new Check() {
            public boolean done() {
                return activity.isFinishing();
            }
        });
        // The stub user starts with 2 cards, so one credit gives 3.
        assertEquals(3, serverInt("ann@mail.com", "scratch_card"));
        assertEquals(3, SharedPreferenceManager.getInstance(context).getScratchCard());
    }
}
