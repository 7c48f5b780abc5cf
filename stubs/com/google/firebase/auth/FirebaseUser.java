/*
 * Stand-in for a Firebase Authentication user. The real SDK gets the profile from Google's servers,
 * which cannot be had here; it holds the data of the Google account that was signed in.
 */
package com.google.firebase.auth;

import android.net.Uri;

/**
 * Unlike the real FirebaseUser, this one has no uid.
 */
public class FirebaseUser {
    private final String email;
    private final String displayName;
    private final Uri photoUrl;

    FirebaseUser(String email, String displayName, Uri photoUrl) {
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
