/*
 * Stand-in for Firebase Auth, a sign-in service that is not rebuilt: an anonymous sign-in gives a
 * user on this device only.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInAnonymously() {
        if (currentUser == null) {
            // Lost on restart, unlike Firebase, which persists the user.
            currentUser = new FirebaseUser();
        }
        return new Task<>(new AuthResult(), true);
    }
}
