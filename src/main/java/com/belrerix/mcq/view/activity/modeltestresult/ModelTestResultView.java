/*
 * Contract for the exam result screen. The hosting activity forwards its lifecycle calls, supplies
 * the toolbar slot and pushes a result summary. Registered listeners receive the open-solutions
 * and share-result requests.
 */
package com.belrerix.mcq.view.activity.modeltestresult;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.ui.base.Listenable;

import com.belrerix.mcq.model.pojo.v_generalize.ResultSummaryEntity;

public interface ModelTestResultView extends Listenable<ModelTestResultView.TestResultListener> {

    Toolbar getToolbar();

    void onResume();

    void showSummary(ResultSummaryEntity summary);

    void onPause();

    void onDestroy();

    public interface TestResultListener {
        void openSolutions();

        void shareResult(View view);
    }

}
