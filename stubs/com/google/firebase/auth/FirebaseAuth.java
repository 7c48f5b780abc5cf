/*
 * Stand-in for Firebase Authentication. The real SDK checks credentials with Google's servers,
 * which cannot be had here: a Google credential is accepted when its id token is that of the
 * account last signed in through GoogleSignIn, and the user is made from that account.
 */
package com.google.firebase.auth;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    /**
     * This is kept in memory only, so it is null again in a new process, unlike the real SDK,
     * which restores the last signed-in user.
     */
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        GoogleSignInAccount account = GoogleSignIn.lastSignedInAccount;
        if (!GoogleAuthProvider.PROVIDER_ID.equals(credential.getProvider()) || account == null
                || credential.getIdToken() == null || !credential.getIdToken().equals(account.getIdToken())) {
            return Tasks.forException(new FirebaseException("The credential matches no signed-in Google account"));
        }
        currentUser = new FirebaseUser(account.getEmail(), account.getDisplayName(), account.getPhotoUrl());
        return Tasks.forResult(new AuthResult(currentUser));
    }

    /** The signed-in user, or null after signOut. */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }
}
