/*
 * Second step of sign-up. It reads the phone, email, password and referral code saved in the
 * "PREFS" file, asks Firebase to send an SMS code to that phone and, once the entered code signs
 * in with Firebase, registers the account with the app server. register() picks a different
 * endpoint when a pre-registration email is stored, caches the returned profile and opens
 * HomeActivity with the email and any referral code. verificationId links the SMS callback to the
 * verify button, so verify is refused until onCodeSent has run.
 */
package com.sylevan.primexstream.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.sylevan.primexstream.R;
import com.sylevan.primexstream.common.Common;
import com.sylevan.primexstream.manager.SharedPreferenceManager;
import com.sylevan.primexstream.models.User;
import com.sylevan.primexstream.retrofit.PrimeXstreamApi;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtpActivity extends AppCompatActivity {

    private TextView phone_tv;
    private EditText otp;
    private Button verify;
    private PrimeXstreamApi mService;
    /**
     * Filled once in onCreate from the "PREFS" file; missing entries become empty strings, except
     * the referral code, which stays null.
     */
    private String str_phone, str_email, str_password, str_referal_code;
    /**
     * Null until Firebase reports the code as sent.
     */
    private String verificationId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);

        phone_tv = findViewById(R.id.phone_tv);
        otp = findViewById(R.id.otp);
        verify = findViewById(R.id.btVerify);
        mService = Common.getAPI();

        SharedPreferences settings = getSharedPreferences("PREFS", MODE_PRIVATE);
        str_phone = settings.getString("str_phone", "");
        str_email = settings.getString("str_email", "");
        str_password = settings.getString("str_password", "");
        // A null default marks "no referral code"; TextUtils.isEmpty later treats null and ""
        // alike.
        str_referal_code = settings.getString("str_referal_code", null);
        phone_tv.setText(str_phone);

        // Waits up to 60 seconds, and passing this activity ties the callbacks to its lifecycle.
        // The phone string is used exactly as stored.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(str_phone, 60, TimeUnit.SECONDS, this,
                new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                    @Override
                    public void onCodeSent(String id, PhoneAuthProvider.ForceResendingToken token) {
                        verificationId = id;
                        Toast.makeText(OtpActivity.this, "code sent to " + str_phone, Toast.LENGTH_SHORT).show();
                    }

                    // Automatic verification only logs; within this code, registration happens
                    // only through the verify button's sign-in.
                    @Override
                    public void onVerificationCompleted(PhoneAuthCredential credential) {
                        Log.d("OTPACTIVITY", "onVerificationCompleted");
                    }

                    @Override
                    public void onVerificationFailed(FirebaseException e) {
                        Toast.makeText(OtpActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = otp.getText().toString().trim();
                // An empty code, or a tap before onCodeSent has supplied verificationId, is turned
                // back with the same field error.
                if (TextUtils.isEmpty(code) || verificationId == null) {
                    otp.setError("enter the code");
                    otp.requestFocus();
                    return;
                }
                // Builds a credential from the stored id plus the typed code; binding the listener
                // to this activity removes it when the activity stops.
                FirebaseAuth.getInstance().signInWithCredential(PhoneAuthProvider.getCredential(verificationId, code))
                        .addOnCompleteListener(OtpActivity.this, new OnCompleteListener<AuthResult>() {
                            @Override
                            public void onComplete(@NonNull Task<AuthResult> task) {
                                if (task.isSuccessful()) {
                                    register();
                                } else {
                                    Toast.makeText(OtpActivity.this, "invalid code", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        });
    }

    /**
     * Runs only after a successful Firebase phone sign-in. When isPreRegister returns a stored
     * email, the update endpoint is called with it as the fourth argument. Otherwise a fresh
     * registration is sent with the three saved fields.
     */
    private void register() {
        String exist_email = SharedPreferenceManager.getInstance(getApplicationContext()).isPreRegister();
        Call<User> call = exist_email != null
                ? mService.updayeRegisterNewUser(str_phone, str_email, str_password, exist_email)
                : mService.registerNewUser(str_phone, str_email, str_password);
        call.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                User user = response.body();
                // Same success rule as login: a non-null body with an empty error message. A null
                // body shows nothing.
                if (user != null && TextUtils.isEmpty(user.getError_msg())) {
                    SharedPreferenceManager.getInstance(getApplicationContext()).userLoginDetails(
                            user.getName(),
                            user.getEmail(),
                            user.getPhone(),
                            user.getDate_of_birth(),
                            user.getWallet(),
                            user.getScratch_card(),
                            user.getTotal_reward(),
                            user.getProfile_picture());
                    Intent intent = new Intent(OtpActivity.this, HomeActivity.class);
                    intent.putExtra("loggedin", str_email);
                    // Added only for a non-empty code, so HomeActivity sees the extra absent
                    // rather than empty.
                    if (!TextUtils.isEmpty(str_referal_code)) {
                        intent.putExtra("referal_code", str_referal_code);
                    }
                    startActivity(intent);
                    // Finishing keeps the OTP screen off the back stack once the user is signed
                    // in.
                    finish();
                } else if (user != null) {
                    Toast.makeText(OtpActivity.this, user.getError_msg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                Toast.makeText(OtpActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
