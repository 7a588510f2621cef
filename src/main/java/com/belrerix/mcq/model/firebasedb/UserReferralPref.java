/*
 * Stores a pending referrer id in settings and, when pushReferal runs, chains several asynchronous
 * Firebase steps. First it makes sure this user has a "users" record. Then it queries the
 * referrer's referral node for a child whose "c" equals this user's id. If none is found, it
 * writes a new unclaimed Referral and afterwards rechecks the user record. Every query listener
 * here detaches itself after its first answer. Nothing runs when no user is signed in.
 */
package com.belrerix.mcq.model.firebasedb;

import com.belrerix.mcq.model.firebasedb.pojo.Referral;
import com.belrerix.mcq.model.firebasedb.pojo.User;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.libwork.libcommon.KPSettings;

/*
 Keeps a pending referrer id in the settings. Once this user has an entry under "users",
 a referral entry is written under the referrer's id unless one for this user already exists;
 the pending id is then cleared.
 */
public class UserReferralPref {

    KPSettings kpSettings;
    /**
     * Settings key for the pending referrer id; an empty string means nothing is pending.
     */
    private final String ID_IN_PIPELINE = "_already_in_pipeline_";
    /**
     * In-memory copy of the pending id, loaded in the constructor and by setReferaalId. Clearing
     * the settings value does not reset this field.
     */
    String already_in_pipeline;

    public interface Listener{
    }

    public interface UserValueListener {
        void onComplete(Task task);

        void onCancelled(DatabaseError databaseError);

        void onUserExist();
    }

    public UserReferralPref(KPSettings kpSettings){
        this.kpSettings = kpSettings;
        this.already_in_pipeline = kpSettings.getString(ID_IN_PIPELINE, "");
    }

    public void pushReferal(final String myId){
        // Returns early when no referrer is pending; both checks test for the empty string.
        if(already_in_pipeline.isEmpty() || already_in_pipeline.equalsIgnoreCase(""))
            return;

        // A user cannot refer themselves; an id equal to myId, ignoring case, stops here.
        if(already_in_pipeline.equalsIgnoreCase(myId))
            return;

        // The referral step runs only from onComplete, which fires only after this call creates
        // the user record. When the user already exists, the empty onUserExist ends the flow.
        writeUserToFirebaseDB(myId, new UserValueListener() {
            @Override
            public void onComplete(Task task) {
                // Matches entries under referral/<pending id> whose "c" child equals this user's
                // id, which is how an earlier referral for this user is detected.
                Query query = FirebaseDBHandler.getInstance().getReferralDatabaseReference()
                        .child(already_in_pipeline)
                        .orderByChild("c")
                        .equalTo(myId);
                query.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // One answer is enough; the listener is removed so later changes do not
                        // run this again.
                        query.removeEventListener(this);
                        if(dataSnapshot.exists()){
                            // A referral already exists, so only the pending id in settings is
                            // cleared, and a later instance's constructor reads it as empty.
                            kpSettings.putString(ID_IN_PIPELINE, "");
                        } else {
                            Referral referral = new Referral();
                            referral.setClaimed(false);
                            referral.setC(myId);
                            FirebaseDBHandler.getInstance().writeReferral(already_in_pipeline, referral, new OnCompleteListener() {
                                @Override
                                public void onComplete(Task referralTask) {
                                    if(referralTask.isSuccessful()){
                                        // The pending id is cleared only when the write succeeds;
                                        // after a failure it stays in settings for a later
                                        // attempt.
                                        kpSettings.putString(ID_IN_PIPELINE, "");
                                    }
                                    // Rechecks the user record with no callback, so after the
                                    // record is found the listener only detaches itself.
                                    writeUserToFirebaseDB(myId, null);
                                }
                            });
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }
                });
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }

            @Override
            public void onUserExist() {

            }
        });

    }

    /**
     * The first referrer wins: settings are reread, and a new id is stored only when nothing is
     * pending; otherwise it is ignored.
     */
    public void setReferaalId(String id){
        already_in_pipeline = kpSettings.getString(ID_IN_PIPELINE, "");

        if(already_in_pipeline.isEmpty() || already_in_pipeline.equalsIgnoreCase(""))
            this.already_in_pipeline = id;
        else
            return;

        kpSettings.putString(ID_IN_PIPELINE, already_in_pipeline);
    }

    public void writeUserToFirebaseDB(final String myId, final UserValueListener userValueListener){
        // Without a signed-in user nothing is queried and userValueListener is never called.
        if(FirebaseDBHandler.getInstance().getFirebaseAuth().getCurrentUser() != null){
            Query query = FirebaseDBHandler.getInstance().getUserDatabaseReference()
                    .orderByChild("uid")
                    .equalTo(myId);
            query.addValueEventListener(new UserValueEventListener(myId, query, userValueListener));
        }
    }

    /**
     * One-shot listener: on its first answer it removes itself from the query and reports to the
     * optional UserValueListener.
     */
    private final class UserValueEventListener implements ValueEventListener {
        String myId;
        Query mQuery;
        UserValueListener mUserValueListener;
        UserValueEventListener(String myId, Query q, UserValueListener userValueListener){
            this.myId = myId;
            this.mQuery = q;
            this.mUserValueListener = userValueListener;
        }

        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            // No user with this uid exists, so one is written with tp 0. The listener is detached
            // only after that write completes, and the task is then passed on.
            if(!dataSnapshot.exists()) {
                User user = new User();
                user.setUid(myId);
                user.setTp(0L);
                FirebaseDBHandler.getInstance().writeUser(user, new OnCompleteListener() {
                    @Override
                    public void onComplete(Task task) {
                        if(mQuery != null)
                            mQuery.removeEventListener(UserValueEventListener.this);
                        if(mUserValueListener != null)
                            mUserValueListener.onComplete(task);
                    }
                });
            } else {
                // The user exists: the listener detaches at once and reports onUserExist.
                if(mQuery != null)
                    mQuery.removeEventListener(UserValueEventListener.this);

                if(mUserValueListener != null)
                    mUserValueListener.onUserExist();
            }
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
            // On cancellation the listener detaches and forwards the error.
            if(mQuery != null)
                mQuery.removeEventListener(this);

            if(mUserValueListener != null)
                mUserValueListener.onCancelled(databaseError);
        }
    }
}
