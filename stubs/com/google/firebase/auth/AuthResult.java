/*
 * Stand-in for a Firebase Authentication sign-in result. The real SDK gets it from Google's
 * servers, which cannot be had here; it holds the signed-in user.
 */
package com.google.firebase.auth;

public class AuthResult {
    private final FirebaseUser user;

    AuthResult(FirebaseUser user) {
        this.user = user;
    }

    public FirebaseUser getUser() {
        return user;
    }
}
