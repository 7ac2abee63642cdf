/*
 * Fills RegisterActivity's four fields, clicks register and checks PREFS and the next started
 * activity. Valid input saves the email, the password, the phone with a +91 prefix and the
 * referral code, then opens OtpActivity. A blank referral on a later run removes the saved one.
 * Each bad field is marked with an error and nothing opens.
 */
package com.sylevan.primexstream.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.sylevan.primexstream.AppTest;
import com.sylevan.primexstream.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RegisterActivityTest extends AppTest {

    /** Valid fields are saved to PREFS and the phone code screen opens; a later registration without a code drops the old one. */
    @Test
    public void savesFieldsAndOpensOtp() {
        Activity a = register("bob@mail.com", "secret12", "2222222222", "ann@mail.com");
        SharedPreferences p = context.getSharedPreferences("PREFS", Context.MODE_PRIVATE);
        assertEquals("bob@mail.com", p.getString("str_email", null));
        assertEquals("secret12", p.getString("str_password", null));
        // The 10 digits typed become +91 followed by them.
        assertEquals("+912222222222", p.getString("str_phone", null));
        assertEquals("ann@mail.com", p.getString("str_referal_code", null));
        assertEquals(OtpActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        register("bob@mail.com", "secret12", "2222222222", "");
        // The code is removed, not stored as an empty string, so a read with a null default gives
        // null.
        assertNull(p.getString("str_referal_code", null));
    }

    /** A bad email, a password of 6 and a missing phone each mark their field and open nothing. */
    @Test
    public void checksFields() {
        Activity a = register("bob@mail", "secret12", "2222222222", "ann@mail.com");
        assertEquals("invalid email address", field(a, R.id.email).getError().toString());
        assertNull(shadowOf(a).getNextStartedActivity());
        // "secret" has 6 characters and is refused, while the 8-character "secret12" passes.
        a = register("bob@mail.com", "secret", "2222222222", "ann@mail.com");
        assertNotNull(field(a, R.id.password).getError());
        assertNull(shadowOf(a).getNextStartedActivity());
        a = register("bob@mail.com", "secret12", "", "ann@mail.com");
        assertNotNull(field(a, R.id.phone).getError());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /**
     * Each call builds a new activity, so earlier errors and typed text do not carry over; PREFS
     * does carry over, being shared.
     */
    private static Activity register(String email, String password, String phone, String referal) {
        Activity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        field(a, R.id.email).setText(email);
        field(a, R.id.password).setText(password);
        field(a, R.id.phone).setText(phone);
        field(a, R.id.referal_code).setText(referal);
        a.findViewById(R.id.btRegister).performClick();
        return a;
    }

    private static EditText field(Activity a, int id) {
        return a.findViewById(id);
    }
}
