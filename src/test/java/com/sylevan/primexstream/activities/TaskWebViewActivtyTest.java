/*
 * Covers TaskWebViewActivty, which shows the site held in the static Constants.SELECTED_WEBSITE in
 * a webview and handles back. The full path starts from HomeActivity's list, whose click sets that
 * static and starts the task; the shorter tests set the static themselves. Back within two minutes
 * just finishes, back after two minutes opens a scratch-card dialog, and with a history it goes
 * back one page instead. Robolectric's looper clock is advanced rather than actually waited on.
 */
package com.sylevan.primexstream.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylevan.primexstream.AppTest;
import com.sylevan.primexstream.Constants;
import com.sylevan.primexstream.R;
import com.sylevan.primexstream.manager.SharedPreferenceManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class TaskWebViewActivtyTest extends AppTest {

    private static final String ZEE5 = "https://www.zee5.com";

    private static String amount(Dialog d) {
        return ((TextView) d.findViewById(R.id.scratch_amount_won)).getText().toString();
    }

    /** A tapped list entry opens its site; after two minutes back offers a card; a failed claim may be tried again, a good one credits it. */
    @Test
    public void websiteTaskCreditsACard() throws Exception {
        logIn("ann@mail.com");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final RecyclerView list = home.findViewById(R.id.recycler_view);
        // The list fills from the server, so the entries are waited for before they are searched.
        waitFor(new Check() {
            public boolean done() {
                return list.getChildCount() > 0;
            }
        });
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            // Clicks the entry whose website_name matches the site of ZEE5.
            if (((TextView) item.findViewById(R.id.website_name)).getText().toString().equals("Zee5")) {
                item.performClick();
            }
        }
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(TaskWebViewActivty.class.getName(), started.getComponent().getClassName());
        assertEquals(ZEE5, Constants.SELECTED_WEBSITE);
        final TaskWebViewActivty task = Robolectric.buildActivity(TaskWebViewActivty.class, started).setup().get();
        // The webview is reached as the first child of the linearl container, not by its own id.
        WebView web = (WebView) ((ViewGroup) task.findViewById(R.id.linearl)).getChildAt(0);
        assertEquals(ZEE5, shadowOf(web).getLastLoadedUrl());
        // Advancing the paused main looper's clock by two minutes runs anything timed within that
        // span without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        task.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog offers one card; the first claim fails on the server and must leave the task
        // open for a second try.
        assertEquals("1", amount(dialog));
        server.failing.add("credit_scratch_card.php");
        dialog.findViewById(R.id.claim).performClick();
        settle();
        assertFalse(task.isFinishing());
        server.failing.clear();
        dialog.findViewById(R.id.claim).performClick();
        waitFor(new Check() {
            public boolean done() {
                return task.isFinishing();
            }
        });
        assertEquals(3, serverInt("ann@mail.com", "scratch_card"));
        // A good claim marks the site as done, which blocks a second card as the next test shows.
        assertEquals("done", SharedPreferenceManager.getInstance(context).isZee5Done());
    }

    /** Back before two minutes just leaves; a site already done offers no card. */
    @Test
    public void earlyBackAndDoneSite() {
        Constants.SELECTED_WEBSITE = ZEE5;
        // The site is marked done up front, so the timed back shows the no-card message with the
        // claim button gone.
        SharedPreferenceManager.getInstance(context).storeZee5Done("done");
        TaskWebViewActivty early = Robolectric.buildActivity(TaskWebViewActivty.class).setup().get();
        // An immediate back, before the two minutes, finishes the task without any dialog.
        early.onBackPressed();
        assertTrue(early.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
        TaskWebViewActivty task = Robolectric.buildActivity(TaskWebViewActivty.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        task.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Better Luck Next Time", amount(dialog));
        assertEquals(View.GONE, dialog.findViewById(R.id.claim).getVisibility());
    }

    /** Back within the site goes back one page and keeps the task open. */
    @Test
    public void backGoesOnePage() {
        Constants.SELECTED_WEBSITE = ZEE5;
        TaskWebViewActivty task = Robolectric.buildActivity(TaskWebViewActivty.class).setup().get();
        WebView web = (WebView) ((ViewGroup) task.findViewById(R.id.linearl)).getChildAt(0);
        // Three history entries let the webview go back, so back must call goBack once rather than
        // finish.
        for (String page : new String[] {"/", "/movies", "/movies/1"}) {
            shadowOf(web).pushEntryToHistory(ZEE5 + page);
        }
        task.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(task.isFinishing());
    }
}
