/*
 * Base for the daily test lists. A tapped test first has its info loaded by ModelTestTupleHandler,
 * then ExamInfoDialog offers to start it, unlock it with points, or open its result. Each choice
 * comes back through a dialog callback, and the handler's replies open ModelTestActivity or
 * TestResultActivity. Subclasses set the content view and ask tupleHandler for the tests to list.
 */
package com.belrerix.mcq.view.activity.modeltestlist;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import com.belrerix.mcq.model.ModelTestTupleHandler;
import com.belrerix.mcq.model.UserPointPref;
import com.belrerix.mcq.model.pojo.v_generalize.ExamInfo;
import com.belrerix.mcq.model.pojo.v_generalize.ModelTestTuple;
import com.belrerix.mcq.model.pojo.v_generalize.ResultSummaryEntity;
import com.belrerix.mcq.model.room_db.AppDatabase;
import com.belrerix.mcq.view.activity.modeltest.ModelTestActivity;
import com.belrerix.mcq.view.activity.modeltestresult.TestResultActivity;
import com.belrerix.mcq.view.customview.ExamInfoDialog;
import com.known.english_grammar_test_app_offline.R;
import com.libwork.libcommon.KPSettings;

import app.ui.base.BaseAdActivity;

/**
 * What both lists of daily tests do with a chosen test: show its info, then open its result, unlock
 * it for points or open it.
 */
public abstract class DailyTestsActivity extends BaseAdActivity implements ModelTestTupleHandler.Listener,
        ModelTestTupleView.TupleListener, ExamInfoDialog.Listener {

    /**
     * Protected so subclasses can request their own lists and receive the results through this
     * listener.
     */
    protected ModelTestTupleHandler tupleHandler;
    private UserPointPref points;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tupleHandler = new ModelTestTupleHandler(this, AppDatabase.getInstance(this));
        tupleHandler.registerListener(this);
        points = new UserPointPref(KPSettings.getInstance(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTestClicked(ModelTestTuple tuple) {
        tupleHandler.loadExamInfo(tuple);
    }

    @Override
    public void onExamInfoLoaded(ExamInfo examInfo) {
        // The dialog gets the user's current points and the unlock cost from the unlock_points
        // integer resource.
        ExamInfoDialog.show(this, examInfo, points.getTotalPoint(), getResources().getInteger(R.integer.unlock_points), this);
    }

    @Override
    public void onStartTest(ExamInfo examInfo) {
        startActivity(new Intent(this, ModelTestActivity.class).putExtra("primaryId", examInfo.getPrimaryId()));
    }

    @Override
    public void onUnlockTest(ExamInfo examInfo) {
        // The same resource cost is passed to the handler; a successful unlock arrives as
        // onModelTestUnlocked.
        tupleHandler.unlockModelTest(examInfo, points, getResources().getInteger(R.integer.unlock_points));
    }

    @Override
    public void onModelTestUnlocked(ExamInfo examInfo) {
        // An unlocked test opens straight away.
        onStartTest(examInfo);
    }

    @Override
    public void onOpenResult(ExamInfo examInfo) {
        tupleHandler.loadResultSummaryEntity(examInfo.getPrimaryId());
    }

    @Override
    public void onResultTestSummary(long relatedModelTestId, ResultSummaryEntity resultSummaryEntity) {
        startActivity(new Intent(this, TestResultActivity.class).putExtra("summary", resultSummaryEntity));
    }

    @Override
    public void onFailed(Exception e) {
        // Every handler failure shows the same toast.
        Toast.makeText(this, R.string.message_failed, Toast.LENGTH_LONG).show();
    }
}
