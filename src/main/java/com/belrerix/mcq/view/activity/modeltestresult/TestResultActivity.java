/*
 * Hosts the exam result screen. It takes a parcelable result summary from the launching intent or
 * from saved state, builds the result view and installs its toolbar as the action bar. While
 * started, it feeds the summary to the view and listens for the view's requests, which either open
 * the solution list for the summary's test id or share a JPEG snapshot of a view through a content
 * URI. When ads are enabled they are shown on creation; when they are not, the ad placeholder is
 * emptied on start. Lifecycle calls are forwarded to the view after the activity's own handling.
 */
package com.belrerix.mcq.view.activity.modeltestresult;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.FileProvider;

import app.ui.base.BaseAdActivity;
import app.util.BitmapUtils;
import app.util.FileUtils;
import app.util.ShareUtils;

import com.belrerix.mcq.application.MyApplication;
import com.belrerix.mcq.model.pojo.v_generalize.ResultSummaryEntity;
import com.belrerix.mcq.view.activity.home.HomeActivity;
import com.belrerix.mcq.view.activity.solutionlist.SolutionListActivity;
import com.known.english_grammar_test_app_offline.R;
import com.libwork.libcommon.AdSettings;
import com.velnonor.library.advert.view.PosterAdView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

public class TestResultActivity extends BaseAdActivity implements ModelTestResultView.TestResultListener {

    private ResultSummaryEntity summary = null;
    private ModelTestResultView resultView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On first creation the summary comes from the intent extra. After recreation it comes
        // from the bundle that onSaveInstanceState writes under the same key, so both sides must
        // keep using "summary".
        if (savedInstanceState == null)
            summary = getIntent().getParcelableExtra("summary");
        else
            summary = savedInstanceState.getParcelable("summary");

        // The view is built by the inflater provider's factory with a null parent, so its root is inflated
        // unattached and then set as the content view.
        resultView = getInflaterProvider().createLayoutHolder().createModelTestResultHolder(null);
        setContentView(resultView.getView());
        setSupportActionBar(resultView.getToolbar());
        // This action bar is the one created from the view's toolbar on the line above, so the
        // call must stay after setSupportActionBar.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getResources().getString(R.string.label_exam_result));

        // With ads enabled the rewarded ad is shown and released; if that fails, the interstitial
        // is shown instead.
        if (AdSettings.getInstance(this).isAdEnabled()) {
            try {
                MyApplication.getInstance().getRewardedAdManager().showAd();
                MyApplication.getInstance().getRewardedAdManager().release();
            } catch (Exception e) {
                MyApplication.getInstance().getAdManager().showAd();
            }
        }

        // The poster ad view is looked up in the content view set above, so this lookup must
        // follow setContentView.
        PosterAdView posterAdView = findViewById(R.id.posterAdView);
        setupPosterAdListener(posterAdView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_result_screen, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The result view is destroyed after the activity's own teardown.
        resultView.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar up arrow behaves like the back key.
                onBackPressed();
                return true;

            case R.id.menuHome:
                Intent intent = new Intent(this, HomeActivity.class);
                // NEW_TASK together with CLEAR_TASK removes every activity in the current task
                // before HomeActivity starts, so this screen and the ones beneath it are gone. The
                // EXIT extra travels with that launch.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("EXIT", true);
                startActivity(intent);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resultView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resultView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The summary is written under the key that onCreate reads, so a recreated activity takes
        // it back from the bundle.
        outState.putParcelable("summary", summary);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, so the labels are refilled from the held summary each time the
        // screen becomes visible. The listener registered here is removed in onStop, so view
        // clicks reach this activity only while it is started.
        resultView.showSummary(summary);
        resultView.registerListener(this);

        // When ads are disabled, the banner placeholder is emptied so no ad content stays in the
        // layout.
        if (!AdSettings.getInstance(this).isAdEnabled()) {
            LinearLayout placeholder = findViewById(R.id.adView);
            placeholder.removeAllViews();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        resultView.unregisterListener(this);
    }

    @Override
    public void openSolutions() {
        Intent intent = new Intent(this, SolutionListActivity.class);
        // The solution list receives the summary's test id under the extra name primaryId.
        intent.putExtra("primaryId", summary.getTestId());
        startActivity(intent);
    }

    @Override
    public void shareResult(final View view) {
        //Share as jpg
        Bitmap bitmap = BitmapUtils.captureView(view);
        try {
            // The current time in milliseconds makes the cache file name differ on each share.
            final File file = FileUtils.createCacheFile(MyApplication.getAppContext(), "shareImage" + Calendar.getInstance().getTimeInMillis() + ".jpg");
            FileOutputStream fOut = new FileOutputStream(file);
            // The bitmap is written as a JPEG at quality 100. The stream is flushed and closed
            // before sharing, so the file is complete when the receiving app reads it.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();
            ShareUtils.share(this, "all", new ShareUtils.UriProvider() {
                @Override
                public Uri getUri() {
                    // FileProvider turns the cache file into a content URI under this authority.
                    // The authority and the file's directory must match a FileProvider
                    // configuration, or getUriForFile throws IllegalArgumentException.
                    return FileProvider.getUriForFile(TestResultActivity.this, "com.known.english_grammar_test_app_offline.fileprovider", file);
                }
            });
        } catch (Exception ee) {
        }

    }
}
