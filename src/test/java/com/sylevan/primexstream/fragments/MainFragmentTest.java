/*
 * Runs HomeActivity under Robolectric against the test server's database and checks the feed
 * screen. The feed views fill from the server while the test waits, then it checks the titles, the
 * list's growth from 5 to 8 rows, the slider's view intent, and the search path into
 * WebViewActivity. The other two tests change database nodes before building the activity, because
 * the activity reads them as it starts. Each check that follows an intent takes that intent from
 * the shadow's queue of started activities, so the checks depend on the order of the clicks.
 */
package com.sylevan.primexstream.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylevan.primexstream.AppTest;
import com.sylevan.primexstream.R;
import com.sylevan.primexstream.activities.HomeActivity;
import com.sylevan.primexstream.activities.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class MainFragmentTest extends AppTest {

    /** Lists and titles (a numeric one as its digits) from the database, paging, slide link and search. */
    @Test
    public void showsTheFeed() throws Exception {
        // The activity is only created and started here, not resumed or made visible, so the first
        // row count comes from before the rows are laid out and bound.
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).create().start();
        final HomeActivity a = c.get();
        final TextView title1 = a.findViewById(R.id.title1);
        final RecyclerView list = a.findViewById(R.id.recycler_view);
        final RecyclerView list5 = a.findViewById(R.id.recycler_view5);
        final LinearLayout slider = a.findViewById(R.id.slider);
        waitFor(new Check() {
            public boolean done() {
                // All three views must be filled before the assertions below read them, so the
                // wait covers every one rather than the first to arrive.
                return list.getAdapter().getItemCount() > 0 && slider.getChildCount() > 0
                        && "T2".equals(title1.getText().toString());
            }
        });
        // Checked before resume: with nothing laid out yet, the list still holds its first 5 rows.
        assertEquals(5, list.getAdapter().getItemCount());
        // Resuming and making the activity visible lays the lists out, and the wait below expects
        // that to take the main list from 5 to 8 rows.
        c.postCreate(null).resume().visible();
        waitFor(new Check() {
            public boolean done() {
                // findViewHolderForAdapterPosition(0) stays null until list5 has laid out its
                // first row, which the website_name check reads.
                return list.getAdapter().getItemCount() == 8 && list5.findViewHolderForAdapterPosition(0) != null;
            }
        });
        assertEquals("T5", ((TextView) a.findViewById(R.id.title4)).getText().toString());
        assertEquals("2026", ((TextView) a.findViewById(R.id.title10)).getText().toString());
        assertEquals("Netflix", ((TextView) list5.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.website_name)).getText().toString());

        // Tapping the first slider child must start a plain ACTION_VIEW intent on the slide's
        // image URL.
        slider.getChildAt(0).performClick();
        // getNextStartedActivity removes the intent it returns, so the later search check sees
        // only activities started after this one.
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://img.test/a.png", view.getDataString());

        ((EditText) a.findViewById(R.id.google_search)).setText("prime video");
        a.findViewById(R.id.search_btn).performClick();
        Intent search = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("prime video", search.getStringExtra("search"));
        // Building WebViewActivity from the captured intent hands it the "search" extra. The
        // expected URL shows that the space in "prime video" is sent as %20.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, search).setup().get();
        assertEquals("https://www.google.com/search?q=prime%20video",
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /** Without visibility, title or video nodes the feed still shows; visit then opens nothing. */
    @Test
    public void missingNodes() throws Exception {
        // Four nodes are removed before the activity is built, so it starts without the slider
        // visibility, the video visibility flag, the WebsitesThree title and the slider videos.
        server.database.remove("SliderVisibility");
        server.database.getAsJsonObject("SliderVideoVisibility").remove("visible");
        server.database.getAsJsonObject("Titles").remove("WebsitesThree");
        server.database.remove("SliderVideo");
        // With checkActivities on, starting an intent that no activity resolves throws, so the
        // null below means nothing was started at all, not that an intent went nowhere.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        final HomeActivity a = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(new Check() {
            public boolean done() {
                return "T2".equals(((TextView) a.findViewById(R.id.title1)).getText().toString());
            }
        });
        // The wait only proves the titles arrived. Settling first lets the other reads finish
        // before the visibility check.
        settle();
        // With the visibility node gone, the slider must stay VISIBLE, its state in the layout.
        assertEquals(View.VISIBLE, a.findViewById(R.id.slider).getVisibility());
        a.findViewById(R.id.visitLayout).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** "false" in the visibility nodes hides the image slider and the video row. */
    @Test
    public void hidesSliders() throws Exception {
        // The flag is the string "false", not a JSON boolean; the test expects that string to hide
        // both rows.
        server.database.getAsJsonObject("SliderVisibility").addProperty("visible", "false");
        server.database.getAsJsonObject("SliderVideoVisibility").addProperty("visible", "false");
        final HomeActivity a = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(new Check() {
            public boolean done() {
                return a.findViewById(R.id.slider).getVisibility() == View.GONE
                        && a.findViewById(R.id.lLayoutVideo).getVisibility() == View.GONE;
            }
        });
    }
}
