/*
 * Follows a scratch-card reward through ScratchCardsActivity's three modes, chosen by its intent:
 * plain listing, a "reward" extra that credits the amount, and a "rewardcredited" extra that shows
 * the refreshed state. Each mode is built as a separate activity from the intent the previous one
 * started, since Robolectric does not launch started activities itself. Failing endpoints and a
 * total reward of 90 must leave the server's wallet unchanged.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylevan.primexstream.AppTest;
import com.sylevan.primexstream.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class ScratchCardsActivityTest extends AppTest {

    private static final String ANN = "ann@mail.com";

    /** Lists the cards; claiming a scratched card credits its reward and uses the card up. */
    @Test
    public void claimCreditsReward() throws Exception {
        logIn(ANN);
        ScratchCardsActivity activity = Robolectric.buildActivity(ScratchCardsActivity.class).setup().get();
        // The stub user holds 2 cards, so two rows are listed.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(2, list.getChildCount());
        list.getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The won amount is a number from 1 to 10 read off the dialog, and the later checks are
        // written in terms of it.
        int n = Integer.parseInt(((TextView) dialog.findViewById(R.id.scratch_amount_won)).getText().toString());
        assertTrue(n >= 1 && n <= 10);
        dialog.findViewById(R.id.claim).performClick();
        Intent reward = shadowOf(activity).getNextStartedActivity();
        assertEquals(String.valueOf(n), reward.getStringExtra("reward"));
        final ScratchCardsActivity credit = Robolectric.buildActivity(ScratchCardsActivity.class, reward).setup().get();
        waitFor(new Check() {
            public boolean done() {
                // peek leaves the intent queued, so it can be taken below once the server values
                // are checked.
                return shadowOf(credit).peekNextStartedActivity() != null;
            }
        });
        // Starting from wallet 5, total reward 10 and 2 cards, a win of n gives 5+n, 10+n and one
        // card left; n = 4 gives 9, 14 and 1.
        assertEquals(5 + n, serverInt(ANN, "wallet"));
        assertEquals(10 + n, serverInt(ANN, "total_reward"));
        assertEquals(1, serverInt(ANN, "scratch_card"));
        Intent refresh = shadowOf(credit).getNextStartedActivity();
        assertEquals("done", refresh.getStringExtra("rewardcredited"));
        ScratchCardsActivity after = Robolectric.buildActivity(ScratchCardsActivity.class, refresh).setup().get();
        final RecyclerView cards = after.findViewById(R.id.recycler_view);
        waitFor(new Check() {
            public boolean done() {
                return cards.getChildCount() == 1;
            }
        });
        // The refreshed screen shows the new total reward, 10+n.
        assertEquals(String.valueOf(10 + n), ((TextView) after.findViewById(R.id.total_reward)).getText().toString());
    }

    /** HTTP errors in the credit and the refresh leave the screen running, its wait dialog gone. */
    @Test
    public void serverErrorsLeaveScreenRunning() throws Exception {
        logIn(ANN);
        server.failing.addAll(Arrays.asList("credit_user_reward.php", "fetch_user_detail.php"));
        Intent credit = new Intent(context, ScratchCardsActivity.class).putExtra("reward", "5");
        Robolectric.buildActivity(ScratchCardsActivity.class, credit).setup();
        Intent refresh = new Intent(context, ScratchCardsActivity.class).putExtra("rewardcredited", "done");
        Robolectric.buildActivity(ScratchCardsActivity.class, refresh).setup();
        settle();
        // The latest dialog is the wait dialog of the last activity built; it must be dismissed
        // even though both calls failed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(5, serverInt(ANN, "wallet"));
    }

    /** No reward is credited at a total reward of 90. */
    @Test
    public void noRewardAt90() throws Exception {
        server.user(ANN).addProperty("total_reward", 90);
        logIn(ANN);
        Intent intent = new Intent(context, ScratchCardsActivity.class).putExtra("reward", "5");
        ScratchCardsActivity activity = Robolectric.buildActivity(ScratchCardsActivity.class, intent).setup().get();
        // There is no condition to wait on, so a fixed 500 ms lets any answer arrive before the
        // idle delivers it.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, serverInt(ANN, "wallet"));
        // A refused credit starts no refresh activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
