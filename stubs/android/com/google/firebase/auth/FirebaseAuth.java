/* Stand-in for Firebase (a sign-in and push service that cannot be had here): signs in only with the verification id and code that PhoneAuthProvider sent. */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private String signedInVerificationId;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        String expected;
        synchronized (PhoneAuthProvider.CODES) {
            expected = PhoneAuthProvider.CODES.get(credential.verificationId);
        }
        if (expected == null || !expected.equals(credential.code)) {
            return Task.forException(new FirebaseAuthInvalidCredentialsException(
                    "The verification code is invalid."));
        }
        signedInVerificationId = credential.verificationId;
        return Task.forResult(new AuthResult());
    }

    public void signOut() {
        signedInVerificationId = null;
    }
}
