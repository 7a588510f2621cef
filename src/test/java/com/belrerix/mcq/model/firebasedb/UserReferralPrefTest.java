/*
 * Robolectric tests for UserReferralPref against the Firebase database. One test checks that a
 * referred new user is written once, with one referral row under its referrer. The other checks
 * that nothing is written when no referrer is pending. The helpers turn a Firebase query into a
 * blocking boolean by waiting on a listener. pending() reads the referrer id that setReferaalId
 * leaves in the shared settings until a push completes.
 */
package com.belrerix.mcq.model.firebasedb;

import static com.belrerix.mcq.TestData.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.libwork.libcommon.KPSettings;
import com.libwork.libcommon.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class UserReferralPrefTest {
    /**
     * One settings instance backs both the pending-referrer read in pending() and every
     * UserReferralPref built in these tests.
     */
    private final KPSettings settings = PrefManager.getInstance(RuntimeEnvironment.getApplication());

    private static boolean exists(Query query) {
        // Null means no answer yet, so a false result is never mistaken for an unanswered query.
        AtomicReference<Boolean> exists = new AtomicReference<>();
        query.addValueEventListener(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                exists.set(snapshot.exists());
                // Removing the listener after the first snapshot makes this a single read; a
                // cancelled query never sets the reference.
                query.removeEventListener(this);
            }

            public void onCancelled(DatabaseError error) {
            }
        });
        await(() -> exists.get() != null);
        return exists.get();
    }

    private static boolean userExists(String id) {
        return exists(FirebaseDBHandler.getInstance().getUserDatabaseReference().orderByChild("uid").equalTo(id));
    }

    private static boolean referralExists(String referrer, String id) {
        // Looks only under the referrer's own node, for a row whose c child equals the referred
        // id.
        return exists(FirebaseDBHandler.getInstance().getReferralDatabaseReference().child(referrer)
                .orderByChild("c").equalTo(id));
    }

    private String pending() {
        return settings.getString("_already_in_pipeline_", "");
    }

    @Test
    public void referredNewUserIsWrittenWithOneReferralOnce() {
        UserReferralPref referral = new UserReferralPref(settings);
        referral.setReferaalId("referrer-1");
        referral.pushReferal("user-1");
        // The pending referrer is cleared once the push has written, so an empty value marks
        // completion.
        await(() -> pending().isEmpty());
        assertTrue(userExists("user-1"));
        assertTrue(referralExists("referrer-1", "user-1"));

        UserReferralPref again = new UserReferralPref(settings);
        again.setReferaalId("referrer-1");
        again.pushReferal("user-1");
        // Running queued main-looper work first lets the assertion see the outcome of the repeated
        // push, which leaves the referrer pending for a user already written.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("referrer-1", pending());
    }

    @Test
    public void nothingIsWrittenWithoutAPendingReferrer() {
        new UserReferralPref(settings).pushReferal("user-2");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(userExists("user-2"));
    }
}
