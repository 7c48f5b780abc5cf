/*
 * Stand-in for the Google Sign-In client (play-services-auth). The real SDK shows Google's account
 * picker and talks to Google's servers, which cannot be had here: the sign-in intent is a plain
 * action intent whose result the caller (or a test) supplies.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Has no silentSignIn or revokeAccess, which the real client offers.
 */
public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    public final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }

    /** Forgets the account last signed in through GoogleSignIn. */
    public Task<Void> signOut() {
        GoogleSignIn.lastSignedInAccount = null;
        return Tasks.forResult(null);
    }
}
