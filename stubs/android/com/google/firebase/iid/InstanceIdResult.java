/* Stand-in for Firebase (a sign-in and push service that cannot be had here): this app instance's push token. */
package com.google.firebase.iid;

public class InstanceIdResult {
    private final String token;

    InstanceIdResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
