/*
 * Stand-in for a Google Sign-In account (play-services-auth). The real SDK gets it from Google's
 * servers, which cannot be had here; GoogleSignIn builds it from the sign-in result intent's extras.
 */
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

/**
 * Keeps only email, names, photo and ID token. The real account also has an id, an Account and
 * granted scopes.
 */
public class GoogleSignInAccount {
    private final String email;
    private final String displayName;
    private final String givenName;
    private final String familyName;
    private final Uri photoUrl;
    private final String idToken;

    GoogleSignInAccount(String email, String displayName, String givenName, String familyName,
                        Uri photoUrl, String idToken) {
        this.email = email;
        this.displayName = displayName;
        this.givenName = givenName;
        this.familyName = familyName;
        this.photoUrl = photoUrl;
        this.idToken = idToken;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getFamilyName() {
        return familyName;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }

    public String getIdToken() {
        return idToken;
    }
}
