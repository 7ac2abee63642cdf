/*
 * Drives the profile screen inside HomeActivity for a logged-in user against the test server: the
 * name and birth-date update, the wallet redeem, and the three buttons that open other screens.
 * Each test changes the server's user record or its failing list first, then calls openProfile,
 * which logs in, builds the activity and shows the profile. After that it compares the screen with
 * the server's stored record. The expected values come from the server's starting user: name "Ann"
 * and a wallet of 5.
 */
package com.sylevan.primexstream.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.sylevan.primexstream.AppTest;
import com.sylevan.primexstream.R;
import com.sylevan.primexstream.activities.AboutUsActivity;
import com.sylevan.primexstream.activities.AmazonTaskWebViewActivity;
import com.sylevan.primexstream.activities.HomeActivity;
import com.sylevan.primexstream.activities.ScratchCardsActivity;
import com.sylevan.primexstream.manager.SharedPreferenceManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class ProfileFragmentTest extends AppTest {

    /**
     * The account every test logs in as. The server starts it with name "Ann" and wallet 5, as
     * serverErrorsChangeNothing shows.
     */
    private static final String ANN = "ann@mail.com";
    /**
     * Set by openProfile and read by text(); it is null until openProfile has run.
     */
    private HomeActivity home;

    /**
     * The login must be stored before the activity is built so it starts as this user. Idling the
     * main looper after the tab click lets the profile views appear before any findViewById.
     */
    private void openProfile() {
        logIn(ANN);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.l_item_profile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Looks the id up in the whole activity, so it reads whichever view with that id the activity
     * finds first.
     */
    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /** Edits name and birth date, redeems the wallet, and opens the three screens. */
    @Test
    public void editsRedeemsAndOpensScreens() throws Exception {
        openProfile();
        ((EditText) home.findViewById(R.id.edit_name)).setText("Bea");
        ((EditText) home.findViewById(R.id.edit_dob)).setText("1991-02-03");
        home.findViewById(R.id.btn_update_profile).performClick();
        waitFor(new Check() {
            public boolean done() {
                return text(R.id.name).equals("Bea");
            }
        });
        // The server record must hold both edits, not just the screen.
        assertEquals("Bea", server.user(ANN).get("name").getAsString());
        assertEquals("1991-02-03", server.user(ANN).get("date_of_birth").getAsString());
        assertEquals("1991-02-03", text(R.id.date_of_birth));
        ((EditText) home.findViewById(R.id.paytm_number)).setText("9999");
        home.findViewById(R.id.btn_redeem).performClick();
        waitFor(new Check() {
            public boolean done() {
                return text(R.id.wallet).equals("Wallet: 0");
            }
        });
        // Worked numbers: the starting wallet of 5 moves to paytm, so wallet goes 5 to 0 and paytm
        // 0 to 5, and the local preference wallet must drop to 0 as well.
        assertEquals(0, serverInt(ANN, "wallet"));
        assertEquals(5, serverInt(ANN, "paytm"));
        assertEquals("9999", server.user(ANN).get("paytm_number").getAsString());
        assertEquals(0, SharedPreferenceManager.getInstance(context).getWallet());
        // buttons and screens are matched by index, so the two arrays must stay the same length
        // and in the same order.
        int[] buttons = {R.id.btn_scratch_cards, R.id.btn_amazon_task, R.id.btn_about_us};
        Class<?>[] screens = {ScratchCardsActivity.class, AmazonTaskWebViewActivity.class, AboutUsActivity.class};
        for (int i = 0; i < 3; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** HTTP errors in the profile update and the redeem change nothing shown. */
    @Test
    public void serverErrorsChangeNothing() throws Exception {
        // The endpoints are named by file, and they are added before openProfile so that the first
        // request to each already fails.
        server.failing.addAll(Arrays.asList("update_user_profile.php", "redeem.php"));
        openProfile();
        ((EditText) home.findViewById(R.id.edit_name)).setText("Bea");
        home.findViewById(R.id.btn_update_profile).performClick();
        ((EditText) home.findViewById(R.id.paytm_number)).setText("9999");
        home.findViewById(R.id.btn_redeem).performClick();
        // Settling lets both failed requests complete. The screen must still show the server's
        // starting name "Ann" and wallet 5.
        settle();
        assertEquals("Ann", text(R.id.name));
        assertEquals("Wallet: 5", text(R.id.wallet));
    }

    /** Redeem refuses an empty number and an empty wallet, sending nothing. */
    @Test
    public void redeemRefusals() throws Exception {
        // The wallet is set to 0 before openProfile so the screen loads an empty wallet.
        server.user(ANN).addProperty("wallet", 0);
        openProfile();
        // No number is entered yet, so this tap must be refused with the number toast before the
        // wallet is checked.
        home.findViewById(R.id.btn_redeem).performClick();
        assertEquals("enter paytm number", ShadowToast.getTextOfLatestToast());
        ((EditText) home.findViewById(R.id.paytm_number)).setText("9999");
        home.findViewById(R.id.btn_redeem).performClick();
        assertEquals("your wallet is empty", ShadowToast.getTextOfLatestToast());
        // The fixed pause gives a request time to reach the server if one were sent. The missing
        // "paytm" field then shows that no redeem arrived.
        Thread.sleep(300);
        assertFalse(server.user(ANN).has("paytm"));
    }
}
