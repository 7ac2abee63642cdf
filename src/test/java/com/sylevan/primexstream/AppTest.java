/*
 * Base for the activity tests: each test gets its own stub server on port 8080, started before it
 * and stopped after it, so failing endpoints and edited users never carry over. Subclasses drive
 * an activity, then use waitFor or settle to let the main looper run the callbacks of the server's
 * answers. They use logIn or serverInt to set up or read the server's user records.
 */
package com.sylevan.primexstream;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;
import com.sylevan.primexstream.manager.SharedPreferenceManager;
import com.sylevan.primexstream.models.User;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Runs each test against a fresh stub server holding src/test/resources/data.json. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected StubServer server;
    protected Context context = RuntimeEnvironment.getApplication();

    /**
     * A condition polled by waitFor; if it throws, the test fails.
     */
    protected interface Check {
        boolean done() throws Exception;
    }

    @Before
    public void startServer() throws Exception {
        server = StubServer.start("src/test/resources/data.json", 8080);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Lets the main looper deliver the answers of the server until the check holds. */
    protected static void waitFor(Check check) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // The check runs before any idling, so a condition that already holds returns at once;
        // past 10 seconds the test fails with "timed out".
        while (!check.done()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Lets the main looper deliver what the server answers within a second. */
    protected static void settle() throws Exception {
        // Fixed 50 rounds of 20 ms, about one second, for checks that something did not happen and
        // so have no condition to wait on.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Stores a user of the server as the logged-in user, as login does. */
    protected void logIn(String email) {
        User u = new Gson().fromJson(server.user(email), User.class);
        SharedPreferenceManager.getInstance(context).userLoginDetails(u.getName(), u.getEmail(), u.getPhone(),
                u.getDate_of_birth(), u.getWallet(), u.getScratch_card(), u.getTotal_reward(), u.getProfile_picture());
    }

    protected int serverInt(String email, String field) {
        // Reads the server-side record, not the stored login; a missing user or field throws.
        return server.user(email).get(field).getAsInt();
    }
}
