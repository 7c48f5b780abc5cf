/*
 * Stand-in for Firebase Authentication's Google provider. The real SDK checks the tokens with
 * Google's servers, which cannot be had here; it only wraps the id token in a credential (the
 * access token is not kept, as nothing here checks it).
 */
package com.google.firebase.auth;

public class GoogleAuthProvider {
    public static final String PROVIDER_ID = "google.com";

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(PROVIDER_ID, idToken);
    }
}
