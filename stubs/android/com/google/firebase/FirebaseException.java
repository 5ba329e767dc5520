/* Stand-in for Firebase (a sign-in and push service that cannot be had here): a failed Firebase call. */
package com.google.firebase;

public class FirebaseException extends Exception {
    public FirebaseException(String message) {
        super(message);
    }
}
