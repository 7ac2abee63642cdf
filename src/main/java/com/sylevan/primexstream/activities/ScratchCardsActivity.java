/*
 * Shows the user's scratch cards in a two-column grid and credits the reward of a scratched card.
 * How the screen loads depends on the launch extras. A "reward" value triggers a credit call,
 * which on success restarts this activity with "rewardcredited". That flag, or a total already at
 * the cap, makes the screen fetch fresh counts from the server and cache them. With no extras at
 * all, it shows the locally cached counts. Every path ends in makeScratchCardList, which turns a
 * card count into list items and attaches an adapter.
 */
package com.sylevan.primexstream.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sylevan.primexstream.R;
import com.sylevan.primexstream.adapters.ScratchCardListAdapter;
import com.sylevan.primexstream.common.Common;
import com.sylevan.primexstream.manager.SharedPreferenceManager;
import com.sylevan.primexstream.models.User;
import com.sylevan.primexstream.retrofit.PrimeXstreamApi;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScratchCardsActivity extends AppCompatActivity {

    CollapsingToolbarLayout collapsingToolbarLayout;
    /**
     * Raw list of Integer card numbers handed to ScratchCardListAdapter. Items are only ever added
     * to it, never cleared.
     */
    private List scratch_card_list;
    private RecyclerView recyclerView;
    private ImageButton go_back;
    private ScratchCardListAdapter adapter;
    private PrimeXstreamApi mService;

    private ProgressDialog progressDialog;
    /**
     * Parsed from the "reward" extra. creditUserReward adds it to both the wallet and the total.
     */
    private int reward;

    private TextView total_reward;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scratch_cards);

        scratch_card_list = new ArrayList<>();
        recyclerView = findViewById(R.id.recycler_view);
        total_reward = findViewById(R.id.total_reward);

        recyclerView.setHasFixedSize(true);
        go_back = findViewById(R.id.go_back);

        mService = Common.getAPI();

        // Non-cancelable, and shown only while a reward credit is in flight.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Getting Data");
        progressDialog.setMessage("please wait");
        progressDialog.setCancelable(false);

        //go back
        go_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        collapsingToolbarLayout = findViewById(R.id.collapsing);
        collapsingToolbarLayout.setCollapsedTitleTextAppearance(R.style.CollapsedAppBar);
        collapsingToolbarLayout.setExpandedTitleTextAppearance(R.style.ExpandAppBar);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String num = extras.getString("reward");
            String status = extras.getString("rewardcredited");
            if (num != null) {
                // Integer.valueOf throws NumberFormatException unless the extra is a plain
                // integer: "10" parses but "10.5" does not.
                reward = Integer.valueOf(num);
                Log.d("ISREWARDCREDITED", "onCreate: " + reward);
                //credit reward and remove scratchcard
                progressDialog.show();
                // The cap is checked against the locally cached total, not the server's.
                int total_reward_num = SharedPreferenceManager.getInstance(getApplicationContext()).getTotalReward();

                // The cap is checked before the reward is added, so a cached total of 89 plus a
                // reward of 10 is still credited, giving 99. At 90 or above, the reward is dropped
                // and only the server data is shown.
                if (total_reward_num < 90) {
                    //credit reward
                    creditUserReward();
                } else {
                    // no credit: show the cards as they are
                    progressDialog.dismiss();
                    getScratchCardData();
                }
            } else if (status != null) {
                getScratchCardData();
            }
        } else {
            // Without extras, the counts come from the local cache only and no network call is
            // made.
            int scratch_card_num = SharedPreferenceManager.getInstance(getApplicationContext()).getScratchCard();
            int total_reward_num = SharedPreferenceManager.getInstance(getApplicationContext()).getTotalReward();
            total_reward.setText(String.valueOf(total_reward_num));

            makeScratchCardList(scratch_card_num);
        }
    }


    /**
     * Fetches the user record by the stored email and shows the total. It caches the wallet, card
     * count and total together, then builds the grid from the server's card count. A null or error
     * body leaves the grid empty, and a network failure only shows a toast with the exception
     * message.
     */
    private void getScratchCardData() {
        String email = SharedPreferenceManager.getInstance(getApplicationContext()).getUserEmail();
        mService.getUserDetail(email)
                .enqueue(new Callback<User>() {
                    @Override
                    public void onResponse(Call<User> call, Response<User> response) {
                        if (response.body() != null && !response.body().isError()) {
                            int wallet = response.body().getWallet();
                            int scratch_card = response.body().getScratch_card();
                            int total_reward = response.body().getTotal_reward();

                            Log.d("SCRATCHCOUNT", "onCreate: " + scratch_card);
                            Log.d("SCRATCHCOUNT", "onCreate: " + total_reward);


                            // The field is qualified because the local int total_reward shadows
                            // it.
                            ScratchCardsActivity.this.total_reward.setText(String.valueOf(total_reward));

                            SharedPreferenceManager.getInstance(getApplicationContext())
                                    .storUserWalletDetailsAfterScratchingCard(wallet, scratch_card, total_reward);

                            makeScratchCardList(scratch_card);
                        }
                    }

                    @Override
                    public void onFailure(Call<User> call, Throwable t) {
                        Toast.makeText(ScratchCardsActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Computes the new balances from the cached values and sends them as absolute numbers, not
     * increments: 3 cards, wallet 50, total 20 and reward 10 send 2, 60 and 30. On success it
     * restarts this screen so getScratchCardData reloads and recaches from the server. On an error
     * body or a failure it only dismisses the progress dialog, and the cache stays unchanged.
     */
    private void creditUserReward() {
        String email = SharedPreferenceManager.getInstance(getApplicationContext()).getUserEmail();
        int scratch_card_num = SharedPreferenceManager.getInstance(getApplicationContext()).getScratchCard();
        int wallet = SharedPreferenceManager.getInstance(getApplicationContext()).getWallet();
        int total_reward_num = SharedPreferenceManager.getInstance(getApplicationContext()).getTotalReward();

        Log.d("ISREWARDCREDITED", "onCreate: scratchCard " + scratch_card_num);
        Log.d("ISREWARDCREDITED", "onCreate: wallet " + wallet);
        Log.d("ISREWARDCREDITED", "onCreate: totalReward " + total_reward_num);

        // Each credit consumes exactly one card.
        int newScratchCard = scratch_card_num - 1;
        int newWallet = wallet + reward;
        int newTotalReward = total_reward_num + reward;

        Log.d("ISREWARDCREDITED", "onCreate: newScratchCard " + newScratchCard);
        Log.d("ISREWARDCREDITED", "onCreate: newWallet " + newWallet);
        Log.d("ISREWARDCREDITED", "onCreate: newTotalReward " + newTotalReward);

        mService.creditUserReward(email, newScratchCard, newWallet, newTotalReward)
                .enqueue(new Callback<User>() {
                    @Override
                    public void onResponse(Call<User> call, Response<User> response) {
                        if (response.body() != null && !response.body().isError()) {
                            Intent refreshIntent = new Intent(ScratchCardsActivity.this, ScratchCardsActivity.class);
                            refreshIntent.putExtra("rewardcredited", "done");
                            startActivity(refreshIntent);
                            // The dialog is dismissed before finish() so it does not outlive this
                            // activity's window.
                            progressDialog.dismiss();
                            finish();
                        } else progressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<User> call, Throwable t) {
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Adds card numbers 1 through number, so 3 gives [1, 2, 3]. Zero or a negative count adds
     * nothing and leaves an empty grid.
     */
    private void makeScratchCardList(int number) {
        for(int i = 1;i <= number;i++) {

            scratch_card_list.add(i);
        }

        loadScratchCardList();

    }

    /**
     * A new adapter is created on each load instead of notifying the existing one.
     */
    private void loadScratchCardList() {
        adapter = new ScratchCardListAdapter(ScratchCardsActivity.this,scratch_card_list);
        recyclerView.setAdapter(adapter);

    }

}
