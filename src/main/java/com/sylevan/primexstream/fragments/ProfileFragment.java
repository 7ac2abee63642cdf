/*
 * Shows the user details cached by SharedPreferenceManager, lets the user edit name and date of
 * birth, and requests payout of the whole wallet balance to an entered number. Both server calls
 * follow one pattern: on a reply whose error flag is false, the matching values are written to
 * preferences and showDetails() redraws the labels from them. The labels therefore always show
 * stored values, not the typed text. The other buttons just open further screens.
 */
package com.sylevan.primexstream.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.sylevan.primexstream.R;
import com.sylevan.primexstream.activities.AboutUsActivity;
import com.sylevan.primexstream.activities.AmazonTaskWebViewActivity;
import com.sylevan.primexstream.activities.ScratchCardsActivity;
import com.sylevan.primexstream.common.Common;
import com.sylevan.primexstream.manager.SharedPreferenceManager;
import com.sylevan.primexstream.models.User;
import com.sylevan.primexstream.retrofit.PrimeXstreamApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileFragment extends Fragment {

    private TextView name, email, phone, date_of_birth, wallet, scratch_card, total_reward;
    private EditText edit_name, edit_dob, paytm_number;
    private PrimeXstreamApi mService;
    /**
     * Built from the application context once per view; every read goes to the same preferences
     * file.
     */
    private SharedPreferenceManager prefs;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);

        mService = Common.getAPI();
        prefs = SharedPreferenceManager.getInstance(getContext().getApplicationContext());

        name = view.findViewById(R.id.name);
        email = view.findViewById(R.id.email);
        phone = view.findViewById(R.id.phone);
        date_of_birth = view.findViewById(R.id.date_of_birth);
        wallet = view.findViewById(R.id.wallet);
        scratch_card = view.findViewById(R.id.scratch_card);
        total_reward = view.findViewById(R.id.total_reward);
        edit_name = view.findViewById(R.id.edit_name);
        edit_dob = view.findViewById(R.id.edit_dob);
        paytm_number = view.findViewById(R.id.paytm_number);

        // Fills the labels first, then seeds the edit fields with the stored name and date of
        // birth, so an unedited submit sends the current values back.
        showDetails();
        edit_name.setText(prefs.getUserName());
        edit_dob.setText(prefs.getUserDateOfBirth());

        view.findViewById(R.id.btn_update_profile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateProfile();
            }
        });

        view.findViewById(R.id.btn_redeem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redeem();
            }
        });

        view.findViewById(R.id.btn_scratch_cards).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), ScratchCardsActivity.class));
            }
        });

        view.findViewById(R.id.btn_amazon_task).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), AmazonTaskWebViewActivity.class));
            }
        });

        view.findViewById(R.id.btn_about_us).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), AboutUsActivity.class));
            }
        });

        return view;
    }

    /**
     * Reads every field fresh from preferences. Counters default to 0 when never stored, e.g. a
     * new account shows "Wallet: 0", and a null string shows as empty text.
     */
    private void showDetails() {
        name.setText(prefs.getUserName());
        email.setText(prefs.getUserEmail());
        phone.setText(prefs.getUserPhone());
        date_of_birth.setText(prefs.getUserDateOfBirth());
        wallet.setText("Wallet: " + prefs.getWallet());
        scratch_card.setText("Scratch cards: " + prefs.getScratchCard());
        total_reward.setText("Total reward: " + prefs.getTotalReward());
    }

    private void updateProfile() {
        final String str_name = edit_name.getText().toString().trim();
        final String str_dob = edit_dob.getText().toString().trim();
        // Email and picture come from preferences rather than the form, so only name and date of
        // birth can change here.
        mService.updateUserProfile(str_name, prefs.getUserEmail(), str_dob, prefs.getProfilePicture())
                .enqueue(new Callback<User>() {
                    @Override
                    public void onResponse(Call<User> call, Response<User> response) {
                        // Success here is the error flag, unlike login and registration, which
                        // check the message text. A null body shows nothing.
                        if (response.body() != null && !response.body().isError()) {
                            // Stored only after the server accepts, which keeps the cache in step
                            // with the server.
                            prefs.storeUserProfile(str_name, str_dob);
                            showDetails();
                            Toast.makeText(getContext(), "profile updated", Toast.LENGTH_SHORT).show();
                        } else if (response.body() != null) {
                            Toast.makeText(getContext(), response.body().getError_msg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<User> call, Throwable t) {
                        Toast.makeText(getContext(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Sends the entire wallet balance at once. With a balance of 25, amount 25 is posted, and on
     * success the cached wallet becomes 0 while scratch cards and total reward are kept.
     */
    private void redeem() {
        String number = paytm_number.getText().toString().trim();
        final int amount = prefs.getWallet();
        // The number is checked before the balance, so an empty field is reported even when the
        // wallet is also empty.
        if (TextUtils.isEmpty(number)) {
            paytm_number.setError("enter paytm number");
            Toast.makeText(getContext(), "enter paytm number", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only zero is rejected; getWallet returns 0 when nothing was stored.
        if (amount == 0) {
            Toast.makeText(getContext(), "your wallet is empty", Toast.LENGTH_SHORT).show();
            return;
        }
        mService.updateWalletRedeem(prefs.getUserEmail(), 0, amount, number).enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                if (response.body() != null && !response.body().isError()) {
                    prefs.storUserWalletDetailsAfterScratchingCard(0, prefs.getScratchCard(), prefs.getTotalReward());
                    showDetails();
                    // amount was captured before the call, so the message shows the redeemed sum
                    // even though the wallet now reads 0.
                    Toast.makeText(getContext(), "Rs " + amount + " will be sent to your paytm", Toast.LENGTH_SHORT).show();
                } else if (response.body() != null) {
                    Toast.makeText(getContext(), response.body().getError_msg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                Toast.makeText(getContext(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
