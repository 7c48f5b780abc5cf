/*
 * Stand-in for a Firebase Authentication credential. The real SDK checks it with Google's servers,
 * which cannot be had here; it only carries the provider and its id token.
 */
package com.google.firebase.auth;

public class AuthCredential {
    private final String provider;
    private final String idToken;

    AuthCredential(String provider, String idToken) {
        this.provider = provider;
        this.idToken = idToken;
    }

    public String getProvider() {
        return provider;
    }

    /**
     * The real AuthCredential has no public getIdToken.
     */
    public String getIdToken() {
        return idToken;
    }
}
