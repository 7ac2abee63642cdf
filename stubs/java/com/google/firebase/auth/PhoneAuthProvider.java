// Stand-in for Firebase Auth (not served here): makes a 6-digit code per verification and logs it in place of the SMS.
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.FirebaseException;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class PhoneAuthProvider {

    static final Map<String, String> CODES = new HashMap<>();

    private static final PhoneAuthProvider INSTANCE = new PhoneAuthProvider();

    private final Random random = new Random();

    public static PhoneAuthProvider getInstance() {
        return INSTANCE;
    }

    public static PhoneAuthCredential getCredential(String verificationId, String code) {
        return new PhoneAuthCredential(verificationId, code);
    }

    /**
     * Here the timeout, unit and activity are ignored, no SMS is sent, and only onCodeSent is ever
     * called; Firebase can also auto-verify or report failure.
     */
    public void verifyPhoneNumber(String phone, long timeout, TimeUnit unit, Activity activity,
                                  final OnVerificationStateChangedCallbacks callbacks) {
        final String verificationId = UUID.randomUUID().toString();
        String code = String.valueOf(100000 + random.nextInt(900000));
        CODES.put(verificationId, code);
        Log.i("PhoneAuth", "code for " + phone + " is " + code);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callbacks.onCodeSent(verificationId, new ForceResendingToken());
            }
        });
    }

    public abstract static class OnVerificationStateChangedCallbacks {

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }

    public static class ForceResendingToken {
    }
}
