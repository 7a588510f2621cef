/*
 * Stand-in for Firebase Auth (not served): a signed-in user.
 */
package com.google.firebase.auth;

public class FirebaseUser {
    FirebaseUser() {
    }
}
