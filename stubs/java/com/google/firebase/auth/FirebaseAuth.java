// Stand-in for Firebase Auth (not served here): signs in with a phone code made by PhoneAuthProvider.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /**
     * Casts to PhoneAuthCredential, so other credential types throw here, unlike Firebase Auth.
     */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        PhoneAuthCredential p = (PhoneAuthCredential) credential;
        String code = PhoneAuthProvider.CODES.get(p.verificationId);
        if (code != null && code.equals(p.code)) {
            return Tasks.forResult((AuthResult) new AuthResult() {
            });
        }
        return Tasks.forException(new FirebaseException("The verification code is invalid"));
    }
}
