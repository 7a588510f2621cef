/*
 * Runs a single test. It builds a ModelTestHandler for the id in the intent, asks it to load the
 * test, then keeps the chosen answers in the loaded entity as the user moves between questions.
 * The handler's timer runs only while the activity is resumed and the test is loaded, and pausing
 * also saves state. Leaving and submitting both go through updateModelTest, and its callback
 * decides whether a result screen opens before the activity finishes.
 */
package com.belrerix.mcq.view.activity.modeltest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.belrerix.mcq.application.MyApplication;
import com.belrerix.mcq.model.ModelTestCacheHandler;
import com.belrerix.mcq.model.ModelTestDbHandler;
import com.belrerix.mcq.model.ModelTestHandler;
import com.belrerix.mcq.model.pojo.v_generalize.AnsQuestionEntity;
import com.belrerix.mcq.model.pojo.v_generalize.ModelTestEntity;
import com.belrerix.mcq.model.pojo.v_generalize.ResultSummaryEntity;
import com.belrerix.mcq.model.room_db.AppDatabase;
import com.belrerix.mcq.view.activity.modeltestresult.TestResultActivity;
import com.known.english_grammar_test_app_offline.R;

import org.apache.commons.lang3.tuple.Pair;

import java.util.ArrayList;
import java.util.List;

import app.ui.base.BaseAdActivity;

/**
 * Takes one timed test, found by its primary id. Leaving keeps the progress; submitting, or the
 * time running out, scores the test and opens its result.
 */
public class ModelTestActivity extends BaseAdActivity implements ModelTestView.ModelTestListener,
        ModelTestHandler.Listener {

    private ModelTestView testView;
    private ModelTestHandler handler;
    /**
     * Null until onModelTestLoaded. The timer, save and back-press paths check it so they do
     * nothing with an unloaded test.
     */
    private ModelTestEntity modelTest;
    /**
     * Zero-based index of the shown question. It is held only in this field, so a recreated
     * activity starts again at the first question.
     */
    private int current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to -1 when the intent carries no id.
        long primaryId = getIntent().getLongExtra("primaryId", -1);
        testView = getInflaterProvider().createLayoutHolder().createModelTestHolder(null);
        setContentView(testView.getView());
        setSupportActionBar(testView.getToolbar());

        handler = createHandler(this, primaryId);
        // Both listeners are registered before loadModelTest, so the load result has somewhere to
        // go.
        handler.registerListener(this);
        testView.registerListener(this);
        handler.onStart();
        handler.loadModelTest();
    }

    /**
     * The handler of one test, with the cache file that the test screen and its solutions share.
     */
    public static ModelTestHandler createHandler(Context context, long primaryId) {
        // The cache file name depends only on the id, so id 42 gives "model_test_42.json" for
        // every caller passing the same id.
        return new ModelTestDbHandler(primaryId, new ModelTestCacheHandler(context,
                "model_test_" + primaryId + ".json", MyApplication.getInstance().getGson()), AppDatabase.getInstance(context));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (modelTest != null) {
            // The first start of the timer happens in onModelTestLoaded; this only restarts it
            // after a pause.
            handler.startTimer();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The timer is stopped unconditionally, but state is saved only once a test exists.
        handler.stopTimer();
        if (modelTest != null) {
            handler.saveState();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.onStop();
        handler.unregisterListener(this);
    }

    @Override
    public void onBackPressed() {
        // Before loading there is nothing to keep, so back simply closes the screen.
        if (modelTest == null) {
            finish();
            return;
        }
        handler.stopTimer();
        // LEAVE_TEST goes through onModelTestUpdated, which closes the screen without opening a
        // result.
        handler.updateModelTest(ModelTestHandler.LEAVE_TEST);
    }

    @Override
    public void onModelTestLoaded(ModelTestEntity modelTestEntity, List<Pair<AnsQuestionEntity, DrawerQItemViewMvc.TAG>> drawerList, String category) {
        modelTest = modelTestEntity;
        getSupportActionBar().setTitle(category);
        // A test whose time already ran out is submitted at once, without showing a question.
        if (handler.examTimeFinished()) {
            handler.updateModelTest(ModelTestHandler.SUBMIT_TEST);
            return;
        }
        showCurrent();
        handler.startTimer();
    }

    /**
     * Redraws the question and rebuilds the whole drawer on every call. CURRENT wins over
     * ANSWERED, and answered means a non-null, non-empty answer list. With three questions,
     * current 1, and answers [2], [0] and none, the tags are ANSWERED, CURRENT, NOT_ANSWERED.
     */
    private void showCurrent() {
        List<AnsQuestionEntity> questions = modelTest.getAnsQuestionEntities();
        testView.showQuestion(current, questions.size(), questions.get(current));
        List<Pair<AnsQuestionEntity, DrawerQItemViewMvc.TAG>> drawer = new ArrayList<>();
        for (int i = 0; i < questions.size(); i++) {
            AnsQuestionEntity question = questions.get(i);
            DrawerQItemViewMvc.TAG tag = i == current ? DrawerQItemViewMvc.TAG.CURRENT
                    : question.getAnswers() != null && !question.getAnswers().isEmpty()
                    ? DrawerQItemViewMvc.TAG.ANSWERED : DrawerQItemViewMvc.TAG.NOT_ANSWERED;
            drawer.add(Pair.of(question, tag));
        }
        testView.showDrawer(drawer);
    }

    /**
     * Chosen options are kept as their indexes in the question's answers, which the scoring reads.
     */
    @Override
    public void onOptionToggled(int option) {
        AnsQuestionEntity question = modelTest.getAnsQuestionEntities().get(current);
        // Works on a copy and writes it back with setAnswers, creating the list on the first
        // toggle.
        List<Integer> answers = question.getAnswers() == null ? new ArrayList<Integer>() : new ArrayList<>(question.getAnswers());
        // remove(Integer.valueOf) removes by value, not by position, which makes the call a
        // toggle. With [1, 3], option 3 gives [1], and option 0 then gives [1, 0]; several options
        // may stay chosen.
        if (!answers.remove(Integer.valueOf(option))) {
            answers.add(option);
        }
        question.setAnswers(answers);
        showCurrent();
    }

    @Override
    public void onPreviousClicked() {
        // Clamped, so Previous on the first question stays on it, and Next on the last question
        // stays there.
        onQuestionPicked(Math.max(current - 1, 0));
    }

    @Override
    public void onNextClicked() {
        onQuestionPicked(Math.min(current + 1, modelTest.getAnsQuestionEntities().size() - 1));
    }

    @Override
    public void onQuestionPicked(int index) {
        current = index;
        showCurrent();
    }

    @Override
    public void onSubmitClicked() {
        handler.stopTimer();
        handler.updateModelTest(ModelTestHandler.SUBMIT_TEST);
    }

    @Override
    public void onModelTestUpdated(ResultSummaryEntity entity, int loc) {
        // Only a submit opens the result screen; leaving just closes.
        if (loc == ModelTestHandler.SUBMIT_TEST) {
            startActivity(new Intent(this, TestResultActivity.class).putExtra("summary", entity));
        }
        finish();
    }

    @Override
    public void onModelTestUpdateFailed(Exception e, int loc) {
        // On failure the screen stays open, showing only a toast.
        Toast.makeText(this, R.string.message_failed, Toast.LENGTH_LONG).show();
    }

    @Override
    public void bindTimer(long timeLeft) {
        testView.bindTimer(timeLeft);
    }

    @Override
    public void testTimeFinished() {
        // Running out of time follows the same path as pressing Submit.
        onSubmitClicked();
    }

    @Override
    public void onSavedState() {
    }
}
