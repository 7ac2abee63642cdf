/*
 * Sets up the values RegisterActivity would have saved in PREFS, opens OtpActivity and types a
 * code taken from the PhoneAuth log. A correct code registers the user on the server, stores the
 * login and starts HomeActivity with the email and referral code. An empty or wrong code, or a
 * failing register.php, starts nothing. On a device already pre-registered, the server's user of
 * that id is replaced by one under the new email, and that user keeps its wallet.
 */
package com.sylevan.primexstream.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.sylevan.primexstream.AppTest;
import com.sylevan.primexstream.R;
import com.sylevan.primexstream.manager.SharedPreferenceManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class OtpActivityTest extends AppTest {

    private static final String BOB = "bob@mail.com", PHONE = "+912222222222";

    /** The logged code registers the user (again after an HTTP error), stores it and opens home with the referral code. */
    @Test
    public void codeRegistersAndOpensHome() throws Exception {
        Activity a = start();
        // The phone saved in PREFS is shown as is.
        assertEquals(PHONE, ((TextView) a.findViewById(R.id.phone_tv)).getText().toString());
        server.failing.add("register.php");
        // The code is read again from the latest log entry for each attempt.
        verify(a, code());
        settle();
        assertNull(shadowOf(a).getNextStartedActivity());
        server.failing.clear();
        verify(a, code());
        awaitHome(a);
        assertEquals(PHONE, server.user(BOB).get("phone").getAsString());
        assertEquals(BOB, SharedPreferenceManager.getInstance(context).getUserEmail());
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(BOB, i.getStringExtra("loggedin"));
        assertEquals("ann@mail.com", i.getStringExtra("referal_code"));
    }

    /** An empty code marks the field, a wrong one shows a Toast; neither registers. */
    @Test
    public void badCodesRegisterNothing() throws Exception {
        Activity a = start();
        verify(a, "");
        assertEquals("enter the code", ((EditText) a.findViewById(R.id.otp)).getError().toString());
        // Unlike the empty code, the wrong one is reported through a Toast that arrives later, so
        // the test waits for it.
        verify(a, "000000");
        waitFor(new Check() {
            public boolean done() {
                return "invalid code".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertNull(server.user(BOB));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** On a pre-registered device the server's user of that id takes the new email and phone. */
    @Test
    public void preRegisteredDeviceUpdatesItsUser() throws Exception {
        SharedPreferenceManager.getInstance(context).preRegister("ann@mail.com");
        Activity a = start();
        verify(a, code());
        awaitHome(a);
        assertNull(server.user("ann@mail.com"));
        assertEquals(PHONE, server.user(BOB).get("phone").getAsString());
        // 5 is the old user's wallet, now held under the new email.
        assertEquals(5, serverInt(BOB, "wallet"));
    }

    private Activity start() {
        // These are the keys RegisterActivity writes, with the phone already carrying its +91
        // prefix.
        context.getSharedPreferences("PREFS", Context.MODE_PRIVATE).edit().putString("str_email", BOB)
                .putString("str_password", "secret12").putString("str_phone", PHONE)
                .putString("str_referal_code", "ann@mail.com").apply();
        return Robolectric.buildActivity(OtpActivity.class).setup().get();
    }

    private static void verify(Activity a, String code) throws Exception {
        ((EditText) a.findViewById(R.id.otp)).setText(code);
        a.findViewById(R.id.btVerify).performClick();
    }

    private static void awaitHome(final Activity a) throws Exception {
        waitFor(new Check() {
            public boolean done() {
                return a.isFinishing();
            }
        });
    }

    private static String code() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("PhoneAuth");
        String msg = logs.get(logs.size() - 1).msg;
        // Takes everything after the last space of the newest PhoneAuth entry: a message "x y
        // 123456" gives "123456". With no entry at all, this throws.
        return msg.substring(msg.lastIndexOf(' ') + 1);
    }
}
