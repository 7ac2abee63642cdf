/*
 * Types an email into LoginActivity and clicks login, with no password entered, then checks what
 * the server's answer leaves behind. A known user is stored locally with its server wallet, and
 * HomeActivity starts with the email as loggedin. An HTTP error or an unknown email starts nothing
 * and stores no login.
 */
package com.sylevan.primexstream.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.sylevan.primexstream.AppTest;
import com.sylevan.primexstream.R;
import com.sylevan.primexstream.manager.SharedPreferenceManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTest {

    /** A registered email stores the user and opens home. */
    @Test
    public void registeredEmailOpensHome() throws Exception {
        final LoginActivity a = logInAs("ann@mail.com");
        waitFor(new Check() {
            public boolean done() {
                return a.isFinishing();
            }
        });
        // 5 is the stub user's wallet on the server, so this shows the user record was stored.
        assertEquals(5, SharedPreferenceManager.getInstance(context).getWallet());
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("ann@mail.com", i.getStringExtra("loggedin"));
    }

    /** An unknown email shows the server's message and opens nothing; an HTTP error opens nothing. */
    @Test
    public void unknownEmailShowsServerError() throws Exception {
        // With login.php failing there is no result to wait for, so settle lets a second pass
        // before the check that nothing started.
        server.failing.add("login.php");
        LoginActivity failed = logInAs("ann@mail.com");
        settle();
        assertNull(shadowOf(failed).getNextStartedActivity());
        server.failing.clear();
        LoginActivity a = logInAs("bob@mail.com");
        waitFor(new Check() {
            public boolean done() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals("user not found", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(SharedPreferenceManager.getInstance(context).isUserLoggedIn());
    }

    /**
     * Builds a fresh LoginActivity on each call, so each attempt starts from an empty screen.
     */
    private static LoginActivity logInAs(String email) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.email)).setText(email);
        a.findViewById(R.id.btLogin).performClick();
        return a;
    }
}
