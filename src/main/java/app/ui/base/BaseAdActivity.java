/*
 * Base activity for screens that host poster ads. On every resume it resumes the shared
 * AdViewManager and notifies AppUtils, and on create it obtains the FirebaseDBHandler singleton.
 * It also keeps a persistent user id in preferences and lazily builds one InflaterProvider per
 * activity. Its poster ad callbacks register only the first view to report until a close, expand
 * or error clears the flag.
 */
package app.ui.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.belrerix.mcq.model.firebasedb.FirebaseDBHandler;
import com.libwork.libcommon.AdViewManager;
import com.libwork.libcommon.AppUtils;
import com.libwork.libcommon.PrefManager;
import com.velnonor.library.advert.view.PosterAdView;
import ads.manager.AdListener;
import app.inflate.InflaterProvider;

public class BaseAdActivity extends AppCompatActivity {
    private InflaterProvider inflaterProvider;
    /**
     * Shared by every poster view set up through this activity, not kept per view.
     */
    private boolean adShowing=false;

    /**
     * Reads the stored id, and when that string is empty it generates a new id and saves it, so
     * later calls return the same value.
     */
    protected String getUserUniqueId() {
        String uid = PrefManager.getInstance(this).getString("USER_UNIQUE_ID");
        if(uid.length()<=0) {
            uid = AppUtils.generateUniqueId();
            PrefManager.getInstance(this).putString("USER_UNIQUE_ID", uid);
        }
        return uid;
    }
    public InflaterProvider getInflaterProvider(){
        // Created on first request and reused for the rest of the activity's life.
        if(inflaterProvider == null){
            inflaterProvider = new InflaterProvider(this);
        }
        return inflaterProvider;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseDBHandler.getInstance();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause(){
        super.onPause();
    }

    @Override
    protected void onResume(){
        super.onResume();
        AdViewManager.getInstance(this).resume();
        AppUtils.onActivityResume(this);
    }

    protected final Context getActivityContext() {
        return this;
    }


    protected void setupPosterAdListener(PosterAdView pav) {
        Integer priority = Integer.parseInt("1");
        // Priority is 1, or 2 when AppUtils.primaryAdsEnabled is false.
        if (!AppUtils.primaryAdsEnabled) {
            priority = 2;
        }
        pav.setAdPriority(priority);
        pav.setAdCallback(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Only the first view to report load, impression or open is added to AdViewManager
                // until a close, expand or error resets adShowing.
                if(!adShowing) {
                    adShowing = true;
                    AdViewManager.getInstance(getActivityContext()).addAdView(pav);
                }
                super.onAdLoaded();
            }
            @Override
            public void onAdClose() {
                super.onAdClose();
                adShowing=false;
            }
            @Override
            public void onAdImpression() {
                if(!adShowing) {
                    adShowing = true;
                    AdViewManager.getInstance(getActivityContext()).addAdView(pav);
                }
                super.onAdImpression();
            }
            @Override
            public void onAdExpand() {
                super.onAdExpand();
                adShowing=false;
            }
            @Override
            public void onAdOpen() {
                if(!adShowing) {
                    adShowing = true;
                    AdViewManager.getInstance(getActivityContext()).addAdView(pav);
                }
                super.onAdOpen();
            }
            @Override
            public void onAdError(int error, String message) {
                super.onAdError(error, message);
                adShowing=false;
            }
        });
    }
}
