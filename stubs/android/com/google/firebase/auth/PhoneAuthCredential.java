/* Stand-in for Firebase (a sign-in and push service that cannot be had here): a verification id with the code the user typed. */
package com.google.firebase.auth;

public class PhoneAuthCredential {
    final String verificationId;
    final String code;

    PhoneAuthCredential(String verificationId, String code) {
        this.verificationId = verificationId;
        this.code = code;
    }

    public String getSmsCode() {
        return code;
    }
}
