/*
 * Adds a connectivity broadcast receiver to the ad activity. The receiver is created in onCreate,
 * registered in onStart and unregistered in onStop, so it listens only while the activity is
 * started. Each broadcast that finds a connected network pushes the referral record for this
 * user's unique id through UserReferralPref.
 */
package app.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.belrerix.mcq.model.firebasedb.UserReferralPref;
import com.libwork.libcommon.PrefManager;

public class NetworkAwareActivity extends BaseAdActivity{
    private ConnectivityReceiver connectivityReceiver;

    private void registerConnectivityReceiver() {
        // Any exception from registering is caught and ignored, so the activity keeps running
        // without connectivity updates.
        try {
            registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } catch (Exception e) {
        }
    }
    private void unregisterConnectivityReceiver() {
        // Unregistering throws if the receiver is not registered, and that exception is caught
        // here.
        try {
            unregisterReceiver(connectivityReceiver);
        }catch(Exception e) {

        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        connectivityReceiver = new ConnectivityReceiver();
    }
    @Override
    protected void onStart() {
        super.onStart();
        registerConnectivityReceiver();
    }
    @Override
    protected void onStop() {
        super.onStop();
        unregisterConnectivityReceiver();
    }
    private class ConnectivityReceiver extends BroadcastReceiver {

        boolean isNetworkAvailable(Context context) {
            NetworkChecker networkChecker = new NetworkChecker(context);
            return networkChecker.isConnected() ? true : false;
        }
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast with no connected network does nothing.
            if(isNetworkAvailable(context)) {
                UserReferralPref userReferralPref = new UserReferralPref(PrefManager.getInstance(getActivityContext()));
                userReferralPref.pushReferal(getUserUniqueId());
            }
        }

        private class NetworkChecker {
            Context context;
            public NetworkChecker(Context context) {
                this.context=context;
            }
            public boolean isConnected() {
                ConnectivityManager cm =
                        (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                // A null active network counts as offline, and otherwise the network must report
                // isConnected.
                boolean isConnected = activeNetwork != null &&
                        activeNetwork.isConnected();
                return isConnected;
            }
        }
    }
}
