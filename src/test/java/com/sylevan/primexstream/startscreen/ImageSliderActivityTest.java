/*
 * Tests the start screen, ImageSliderActivity: its slider filled from the server's demo list and
 * cycling over time, the wait dialog after a failed request, and the jump to HomeActivity for a
 * user who is already logged in. logIn must run before the activity is built, since the login
 * check happens during setup.
 */
package com.sylevan.primexstream.startscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.smarteist.autoimageslider.SliderView;
import com.sylevan.primexstream.AppTest;
import com.sylevan.primexstream.R;
import com.sylevan.primexstream.activities.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class ImageSliderActivityTest extends AppTest {

    /** The server's demo slides cycle in the slider. */
    @Test
    public void showsDemoSlides() throws Exception {
        // setup() runs create through resume, so the demo list request is sent before the wait.
        final SliderView slider = Robolectric.buildActivity(ImageSliderActivity.class).setup().get().findViewById(R.id.imageSlider);
        waitFor(new Check() {
            public boolean done() {
                return slider.getChildCount() > 0;
            }
        });
        // "Watch" is the first demo slide's title.
        assertEquals("Watch", title(slider));
        // Advancing the main looper's clock by 4 seconds runs the slider's timed step, after which
        // the title must be the next slide's.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("Earn", title(slider));
    }

    /** A failing server leaves no wait dialog over the start screen. */
    @Test
    public void serverErrorClosesWaitDialog() throws Exception {
        server.failing.add("get_demo_list.php");
        Robolectric.buildActivity(ImageSliderActivity.class).setup();
        settle();
        // getLatestDialog must return the wait dialog shown at start; the test requires that the
        // failed request has dismissed it.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A stored login goes straight to HomeActivity, with no wait dialog. */
    @Test
    public void storedLoginGoesHome() {
        logIn("ann@mail.com");
        ImageSliderActivity a = Robolectric.buildActivity(ImageSliderActivity.class).setup().get();
        // The intent is already queued once setup returns, so no wait is needed here.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), i.getComponent().getClassName());
        // The logged-in email reaches HomeActivity as the "loggedin" extra.
        assertEquals("ann@mail.com", i.getStringExtra("loggedin"));
        assertTrue(a.isFinishing());
        // Null means no dialog was ever created, not just that it was closed.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * findViewById returns the first R.id.textView in the slider's view tree.
     */
    private static String title(SliderView slider) {
        return ((TextView) slider.findViewById(R.id.textView)).getText().toString();
    }
}
