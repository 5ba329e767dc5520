/* Stand-in for Firebase (a sign-in and push service that cannot be had here): a successful sign-in. */
package com.google.firebase.auth;

public class AuthResult {
}
