/*
 * Drives the home screen. On creation it starts importing the bundled question JSON, and only
 * after the parser reports success does it seed the default tests and load the home data. The home
 * data comes from three places: points read from preferences; today's test, survey counts and
 * practice history requested from TodayModelTestTupleHandler and returned through its listener
 * callbacks; and tags queried straight from the database on a worker thread. Clicks from HomeView
 * either start other activities or ask the handler for data.
 */
package com.belrerix.mcq.view.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.belrerix.mcq.application.MyApplication;
import com.belrerix.mcq.model.DefaultModelTestTupleHandler;
import com.belrerix.mcq.model.JsonParserHandler;
import com.belrerix.mcq.model.TodayModelTestTupleHandler;
import com.belrerix.mcq.model.UserPointPref;
import com.belrerix.mcq.model.pojo.v_generalize.ModelTestTuple;
import com.belrerix.mcq.model.pojo.v_generalize.ResultSummaryEntity;
import com.belrerix.mcq.model.room_db.AppDatabase;
import com.belrerix.mcq.model.room_db.entity.TagEntity;
import com.belrerix.mcq.view.activity.categorylist.CategoryListActivity;
import com.belrerix.mcq.view.activity.favquestionlist.FavQuestionActivity;
import com.belrerix.mcq.view.activity.modeltest.ModelTestActivity;
import com.belrerix.mcq.view.activity.modeltestlist.ModelTestListActivity;
import com.belrerix.mcq.view.activity.modeltestresult.TestResultActivity;
import com.belrerix.mcq.view.activity.questionlist.QuestionListActivity;
import com.known.english_grammar_test_app_offline.R;
import com.libwork.libcommon.KPSettings;

import java.util.ArrayList;
import java.util.List;

import app.ui.base.NetworkAwareActivity;

/**
 * The launcher. It imports the bundled questions, creates the daily tests and shows the home
 * screen, which leads to every other screen.
 */
public class HomeActivity extends NetworkAwareActivity implements HomeView.HomeListener,
        JsonParserHandler.Listener, TodayModelTestTupleHandler.Listener {

    private HomeView homeView;
    private TodayModelTestTupleHandler todayHandler;
    /**
     * Set once the import succeeds. Until then onStart loads nothing, so the home screen stays
     * without data if the import fails.
     */
    private boolean imported;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeView = getInflaterProvider().createLayoutHolder().createHomeHolder(null);
        setContentView(homeView.getView());
        setSupportActionBar(homeView.getToolbar());

        AppDatabase database = AppDatabase.getInstance(this);
        todayHandler = new TodayModelTestTupleHandler(database);
        JsonParserHandler jsonParser = new JsonParserHandler(this, database, MyApplication.getInstance().getGson());
        jsonParser.registerListener(this);
        // The home data is not loaded here. Loading waits for onJsonParsed, or onError reports a
        // failed import.
        jsonParser.parseJson();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Both listeners are registered only between onStart and onStop, so handler results that
        // arrive while stopped are not shown. The reload below requests them again on the next
        // start.
        homeView.registerListener(this);
        todayHandler.registerListener(this);
        // Reloading on every start after the import keeps points, survey and history current when
        // the user returns from a test.
        if (imported) {
            loadHome();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        homeView.unregisterListener(this);
        todayHandler.unregisterListener(this);
    }

    @Override
    public void onJsonParsed(boolean change) {
        imported = true;
        // Default tests are seeded after each successful import, before the home data is loaded
        // for the first time.
        new DefaultModelTestTupleHandler(this, new Handler(Looper.getMainLooper())).loadDefaultTests();
        loadHome();
    }

    @Override
    public void onError(Exception ex) {
        // Only a message is shown. imported stays false, so this activity instance loads no home
        // data.
        homeView.showMessage(getString(R.string.message_import_failed));
    }

    private void loadHome() {
        // Points are read directly from preferences. The three handler loads report back through
        // onLoaded, onQASurvey and onPracticeHistoryLoaded.
        homeView.showPoints(new UserPointPref(KPSettings.getInstance(this)).getTotalPoint());
        todayHandler.loadTodayModelTestTuple();
        todayHandler.loadSurvey(this);
        todayHandler.loadPracticeHistory();
        // Tags are queried on a new thread because Room rejects main-thread queries by default.
        // The result is posted back with runOnUiThread because views may only be touched on the UI
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<TagEntity> tags = AppDatabase.getInstance(HomeActivity.this).tagEntityDAO().getAllQues();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        homeView.showTags(tags);
                    }
                });
            }
        }).start();
    }

    @Override
    public void onLoaded(ModelTestTuple tuple) {
        homeView.showTodayTest(tuple);
    }

    @Override
    public void onResultTestSummary(long testId, ResultSummaryEntity resultSummaryEntity) {
        // Reached after onHistoryClicked asks the handler for the summary of a history entry.
        startActivity(new Intent(this, TestResultActivity.class).putExtra("summary", resultSummaryEntity));
    }

    @Override
    public void onQASurvey(int solved, int total) {
        homeView.showSurvey(solved, total);
    }

    @Override
    public void onPracticeHistoryLoaded(List<ModelTestTuple> practiceHistoryList) {
        homeView.showPracticeHistory(practiceHistoryList);
    }

    @Override
    public void onPracticeHistoryCleared() {
        // Clearing does not reload the history from the handler; an empty list is shown instead.
        homeView.showPracticeHistory(new ArrayList<ModelTestTuple>());
    }

    @Override
    public void onStudyClicked() {
        startActivity(new Intent(this, CategoryListActivity.class));
    }

    @Override
    public void onExamsClicked() {
        // Opens the same category list as Study, but with the exam-mode flag set to true.
        startActivity(new Intent(this, CategoryListActivity.class).putExtra(CategoryListActivity.EXTRA_EXAM_MODE, true));
    }

    @Override
    public void onDailyTestsClicked() {
        startActivity(new Intent(this, ModelTestListActivity.class));
    }

    @Override
    public void onFavouritesClicked() {
        startActivity(new Intent(this, FavQuestionActivity.class));
    }

    @Override
    public void onTagClicked(TagEntity tag) {
        // The tag's id travels under the "LAST_YEAR_EXAM_ID" key and its text as the title, with
        // "_IE_PREVIOUS_EXAM_CATEGORY_" set to true.
        startActivity(new Intent(this, QuestionListActivity.class)
                .putExtra("_IE_PREVIOUS_EXAM_CATEGORY_", true)
                .putExtra("LAST_YEAR_EXAM_ID", tag.getId())
                .putExtra("_ie_title_", tag.getTag()));
    }

    @Override
    public void onTodayTestClicked(ModelTestTuple tuple) {
        // Today's test opens directly by its primary id, skipping the info dialog that the daily
        // test lists show.
        startActivity(new Intent(this, ModelTestActivity.class).putExtra("primaryId", tuple.getPrimaryId()));
    }

    @Override
    public void onHistoryClicked(ModelTestTuple tuple) {
        // The summary arrives later through onResultTestSummary, which opens the result screen.
        todayHandler.loadResultSummaryEntity(tuple.getPrimaryId());
    }

    @Override
    public void onClearHistoryClicked() {
        todayHandler.clearPracticeHistory();
    }
}
