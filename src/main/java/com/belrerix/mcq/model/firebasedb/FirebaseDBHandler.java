/*
 * Single shared access point to Firebase Realtime Database and anonymous Firebase Authentication.
 * The constructor points at the "android" root node and starts an anonymous sign-in. Each write
 * first checks for a signed-in user; if there is none, it signs in anonymously and calls itself
 * again from the success callback. Users are stored under the package key's "users" node by uid,
 * and referrals under its "referral" node by referrer id and then by a per-referral key. If a
 * sign-in fails, no write happens and the caller's OnCompleteListener is never called.
 */
package com.belrerix.mcq.model.firebasedb;

import com.belrerix.mcq.model.firebasedb.pojo.Referral;
import com.belrerix.mcq.model.firebasedb.pojo.User;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class FirebaseDBHandler {
    private final String ROOT = "android";
    /**
     * Created on the first getInstance call and reused afterwards; getInstance takes no lock.
     */
    private static FirebaseDBHandler sFirebaseDBHandler;
    private DatabaseReference mDatabaseReference;
    private FirebaseAuth mFirebaseAuth;

    private FirebaseDBHandler(){
        mDatabaseReference = FirebaseDatabase.getInstance().getReference(ROOT);
        mFirebaseAuth = FirebaseAuth.getInstance();
        // The success listener is empty, so nothing waits for this sign-in; every write checks
        // getCurrentUser itself.
        Task<AuthResult> taskSignInAnymous = mFirebaseAuth.signInAnonymously();
        taskSignInAnymous.addOnSuccessListener(new OnSuccessListener<AuthResult>() {
            @Override
            public void onSuccess(AuthResult authResult) {

            }
        });
    }

    public static FirebaseDBHandler getInstance(){
        if(sFirebaseDBHandler == null)
            sFirebaseDBHandler = new FirebaseDBHandler();
        return sFirebaseDBHandler;
    }

    public FirebaseAuth getFirebaseAuth(){
        return mFirebaseAuth;
    }

    // The package name is used as a node key, with '.' replaced by '*'
    public DatabaseReference getUserDatabaseReference() {
        // Realtime Database keys cannot contain '.', so each dot becomes '*' before the name is
        // used as a child key.
        return mDatabaseReference.child("com.known.english_grammar_test_app_offline".replace(".", "*")).child("users");
    }

    public DatabaseReference getReferralDatabaseReference(){
        return mDatabaseReference.child("com.known.english_grammar_test_app_offline".replace(".", "*")).child("referral");
    }


    /**
     * Writes to referral/myId/ref, replacing whatever is already stored at that exact key.
     */
    public void updateReferral(final String myId, final Referral referral, final String ref, final OnCompleteListener onCompleteListener){
        if(mFirebaseAuth.getCurrentUser() != null){
            mDatabaseReference.child("com.known.english_grammar_test_app_offline".replace(".", "*")).child("referral").child(myId).child(ref).setValue(referral).addOnCompleteListener(onCompleteListener);
        }
        else{
            Task<AuthResult> taskSignInAnymous = mFirebaseAuth.signInAnonymously();
            taskSignInAnymous.addOnSuccessListener(new OnSuccessListener<AuthResult>() {
                @Override
                public void onSuccess(AuthResult authResult) {
                    // Retried after sign-in; the retry checks the current user again before
                    // writing.
                    updateReferral(myId, referral, ref, onCompleteListener);
                }
            });
        }
    }

    public void writeUser(final User user, final OnCompleteListener onCompleteListener){
        if(mFirebaseAuth.getCurrentUser() != null){
            // The user record is keyed by its uid, and setValue replaces the whole node.
            mDatabaseReference.child("com.known.english_grammar_test_app_offline".replace(".", "*")).child("users").child(user.getUid()).setValue(user).addOnCompleteListener(onCompleteListener);
        }
        else{
            Task<AuthResult> taskSignInAnymous = mFirebaseAuth.signInAnonymously();
            taskSignInAnymous.addOnSuccessListener(new OnSuccessListener<AuthResult>() {
                @Override
                public void onSuccess(AuthResult authResult) {
                    writeUser(user, onCompleteListener);
                }
            });
        }
    }

    public void writeReferral(final String myId, final Referral referral, final OnCompleteListener onCompleteListener){
        if(mFirebaseAuth.getCurrentUser() != null){
            // push().getKey() generates a unique, time-ordered key on the client without writing
            // anything; it names the new entry under the referrer's id.
            String key = mDatabaseReference.push().getKey();
            mDatabaseReference.child("com.known.english_grammar_test_app_offline".replace(".", "*")).child("referral").child(myId).child(key).setValue(referral).addOnCompleteListener(onCompleteListener);
        }
        else{
            Task<AuthResult> taskSignInAnymous = mFirebaseAuth.signInAnonymously();
            taskSignInAnymous.addOnSuccessListener(new OnSuccessListener<AuthResult>() {
                @Override
                public void onSuccess(AuthResult authResult) {
                    writeReferral(myId, referral, onCompleteListener);
                }
            });
        }
    }
}
