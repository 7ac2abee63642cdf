/*
 * Runs HomeActivity against the stub server through several paths: device pre-registration and
 * user refresh from the loggedin extra, and referral credit from the referal_code extra. It also
 * covers server errors, the offline dialog, the update dialog and the theme picker. Most checks
 * read the stored login in SharedPreferenceManager or the server's user record and use waitFor,
 * since the answers arrive through the main looper. Edits to the server's users or its Update
 * entry are made before the activity starts, so the first request already sees them.
 */
package com.sylevan.primexstream.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sylevan.primexstream.AppTest;
import com.sylevan.primexstream.R;
import com.sylevan.primexstream.fragments.ProfileFragment;
import com.sylevan.primexstream.manager.SharedPreferenceManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;

import java.util.Arrays;

public class HomeActivityTest extends AppTest {

    /**
     * Builds HomeActivity with one string extra, or with none when key is null, and runs it
     * through setup.
     */
    private HomeActivity start(String key, String value) {
        Intent i = new Intent(context, HomeActivity.class);
        if (key != null) i.putExtra(key, value);
        return Robolectric.buildActivity(HomeActivity.class, i).setup().get();
    }

    /**
     * Polls the locally stored wallet, so the check holds once the refreshed user has been stored.
     */
    private Check wallet(final int w) {
        return new Check() {
            public boolean done() {
                return SharedPreferenceManager.getInstance(context).getWallet() == w;
            }
        };
    }

    /** Pre-registers the device once, refreshes the user, and the third item shows the profile. */
    @Test
    public void home() throws Exception {
        // The server's wallet is set to 42 first, so seeing 42 locally shows the refresh came from
        // the server.
        server.user("ann@mail.com").addProperty("wallet", 42);
        HomeActivity a = start("loggedin", "ann@mail.com");
        waitFor(new Check() {
            public boolean done() {
                return SharedPreferenceManager.getInstance(context).isPreRegister() != null;
            }
        });
        waitFor(wallet(42));
        String id = SharedPreferenceManager.getInstance(context).isPreRegister();
        // The stored pre-register id names a user the server now holds.
        assertNotNull(server.user(id));
        a.findViewById(R.id.l_item_profile).performClick();
        waitFor(new Check() {
            public boolean done() {
                return a.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ProfileFragment;
            }
        });

        // A second start with wallet 43 must refresh again but keep the first id, which shows
        // pre-registration ran once.
        server.user("ann@mail.com").addProperty("wallet", 43);
        start("loggedin", "ann@mail.com");
        waitFor(wallet(43));
        assertEquals(id, SharedPreferenceManager.getInstance(context).isPreRegister());
    }

    /** A referral code adds a scratch card to that user, once, though the screen is recreated. */
    @Test
    public void creditsReferrer() throws Exception {
        Intent i = new Intent(context, HomeActivity.class).putExtra("referal_code", "ann@mail.com");
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class, i).setup();
        waitFor(new Check() {
            public boolean done() {
                return serverInt("ann@mail.com", "scratch_card") == 3;
            }
        });
        // Recreating runs the screen's setup again with the same intent; the count staying at 3
        // shows the referral is not credited twice.
        c.recreate();
        settle();
        assertEquals(3, serverInt("ann@mail.com", "scratch_card"));
    }

    /** HTTP errors in pre-registration, the user refresh and the referral leave home running. */
    @Test
    public void serverErrorsLeaveHomeRunning() throws Exception {
        logIn("ann@mail.com");
        Intent i = new Intent(context, HomeActivity.class).putExtra("loggedin", "ann@mail.com").putExtra("referal_code", "ann@mail.com");
        // The first start fails registration, user refresh and referral credit; the second also
        // fails the referral lookup, so both a failed lookup and a failed credit are covered.
        server.failing.addAll(Arrays.asList("register.php", "login.php", "credit_referal_amount.php"));
        Robolectric.buildActivity(HomeActivity.class, i).setup();
        settle();
        server.failing.add("get_referal_detail_by_email.php");
        Robolectric.buildActivity(HomeActivity.class, i).setup();
        settle();
        // No id is stored after a failed registration, and the card count stays at its starting 2.
        assertNull(SharedPreferenceManager.getInstance(context).isPreRegister());
        assertEquals(2, serverInt("ann@mail.com", "scratch_card"));
    }

    /** The offline dialog goes when a network comes back. */
    @Test
    public void offlineDialogGoesWhenOnline() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the start shows the offline ProgressDialog. The last
        // ProgressDialog shown is taken, and if there is none the test fails on the null.
        shadowOf(cm).setActiveNetworkInfo(null);
        start(null, null);
        Dialog offline = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ProgressDialog) offline = d;
        }
        assertTrue(offline.isShowing());
        // Each registered network callback is told a network is available; the idle then runs what
        // they post to the main looper before the check.
        for (ConnectivityManager.NetworkCallback cb : shadowOf(cm).getNetworkCallbacks()) {
            cb.onAvailable(ShadowNetwork.newInstance(1));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(offline.isShowing());
    }

    private Intent update(int button) throws Exception {
        // An Update version of 2.0 in the stub data triggers the dialog. Each call starts a new
        // HomeActivity, clicks the given button and returns the ACTION_VIEW intent it started.
        server.database.getAsJsonObject("Update").addProperty("version", "2.0");
        HomeActivity a = start(null, null);
        waitFor(new Check() {
            public boolean done() {
                return ShadowDialog.getLatestDialog() instanceof AlertDialog;
            }
        });
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("New Version Available", ((TextView) d.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        d.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        return i;
    }

    /** A newer version opens the update dialog; its buttons open the store and the download. */
    @Test
    public void offersUpdate() throws Exception {
        assertEquals("https://store.test/app", update(DialogInterface.BUTTON_POSITIVE).getDataString());
        assertEquals("https://get.test/app.apk", update(DialogInterface.BUTTON_NEGATIVE).getDataString());
    }

    /** The same version opens no update dialog. */
    @Test
    public void sameVersionNoDialog() throws Exception {
        final HomeActivity a = start(null, null);
        waitFor(new Check() {
            public boolean done() {
                // Waits until the stub data reaches the first title, so the absence of an
                // AlertDialog is checked after the server has answered.
                return "T2".equals(((TextView) a.findViewById(R.id.title1)).getText().toString());
            }
        });
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    private static View swatch(View v, int color) {
        // Depth-first search for the first clickable view whose ColorDrawable background has
        // exactly this colour; returns null if there is none.
        if (v.isClickable() && v.getBackground() instanceof ColorDrawable && ((ColorDrawable) v.getBackground()).getColor() == color) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = swatch(((ViewGroup) v).getChildAt(i), color);
            if (f != null) return f;
        }
        return null;
    }

    /** A picked colour is stored and MainFragment's headers take it. */
    @Test
    public void picksTheme() throws Exception {
        start(null, null).findViewById(R.id.l_item_theme).performClick();
        // Clicks the swatch of that colour in the picker dialog; a missing swatch fails with a
        // NullPointerException.
        swatch(ShadowDialog.getLatestDialog().getWindow().getDecorView(), -16738680).performClick();
        assertEquals(-16738680, context.getSharedPreferences("PREFS", Context.MODE_PRIVATE).getInt("primary_color", 0));
        HomeActivity b = start(null, null);
        // A fresh HomeActivity reads the stored colour back, so both headers must carry it.
        for (int id : new int[]{R.id.title1_linear_layout, R.id.search_linearLayout}) {
            assertEquals(-16738680, ((ColorDrawable) b.findViewById(id).getBackground()).getColor());
        }
    }
}
