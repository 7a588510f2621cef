/*
 * Browses a category tree one level at a time. The EXTRA_EXAM_MODE flag, read once in onCreate,
 * picks either the exam tree with an ExamHandler or the practice tree with a PracticeTestHandler,
 * so exactly one handler is non-null. A click loads the next level, and the use case answers with
 * onLoadedLevel or onReachedLeaf. In exam mode a leaf leads through checkExam, or createExam, to
 * ExamInfoDialog, which can start, unlock or show the result of the exam. In practice mode a leaf
 * opens a dialog to study or practise. Unlike FavQuestionActivity, the callbacks here update views
 * directly, without runOnUiThread.
 */
package com.belrerix.mcq.view.activity.categorylist;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.belrerix.mcq.model.CategoryEntityUseCase;
import com.belrerix.mcq.model.CategoryUseCase;
import com.belrerix.mcq.model.ExamCategoryEntityUseCase;
import com.belrerix.mcq.model.ExamHandler;
import com.belrerix.mcq.model.PracticeTestHandler;
import com.belrerix.mcq.model.UserPointPref;
import com.belrerix.mcq.model.pojo.v_generalize.ExamInfo;
import com.belrerix.mcq.model.pojo.v_generalize.ModelTestTuple;
import com.belrerix.mcq.model.pojo.v_generalize.ResultSummaryEntity;
import com.belrerix.mcq.model.room_db.AppDatabase;
import com.belrerix.mcq.model.room_db.entity.CategoryEntity;
import com.belrerix.mcq.view.activity.modeltest.ModelTestActivity;
import com.belrerix.mcq.view.activity.modeltestresult.TestResultActivity;
import com.belrerix.mcq.view.activity.questionlist.QuestionListActivity;
import com.belrerix.mcq.view.customview.ExamInfoDialog;
import com.known.english_grammar_test_app_offline.R;
import com.libwork.libcommon.KPSettings;
import com.libwork.libcommon.PreferenceHelper;

import java.util.List;

import app.ui.base.BaseAdActivity;

/**
 * Walks the practice tree, whose leaves are studied or practised, or the exam tree, whose leaves
 * hold an exam.
 */
public class CategoryListActivity extends BaseAdActivity implements CategoryListView.CategoryListListener,
        CategoryUseCase.Listener, PracticeTestHandler.Listener, ExamHandler.Listener, ExamInfoDialog.Listener {

    /**
     * If this extra is missing or false, the practice tree is used. It is only read in onCreate,
     * so the mode stays fixed for the activity's life.
     */
    public static final String EXTRA_EXAM_MODE = "_ie_exam_mode_";

    private CategoryListView listView;
    /**
     * The two trees are both reached through CategoryUseCase, so the navigation and back handling
     * below are the same in both modes.
     */
    private CategoryUseCase useCase;
    private PracticeTestHandler practiceHandler;
    /**
     * This is null in practice mode, and practiceHandler is null in exam mode; onReachedLeaf
     * checks examHandler to choose the leaf action.
     */
    private ExamHandler examHandler;
    /**
     * The points are read when the exam dialog opens and handed to unlockExam.
     */
    private UserPointPref points;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = getInflaterProvider().createLayoutHolder().createCategoryListHolder(null);
        setContentView(listView.getView());
        setSupportActionBar(listView.getToolbar());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        AppDatabase database = AppDatabase.getInstance(this);
        Handler handler = new Handler(Looper.getMainLooper());
        KPSettings settings = KPSettings.getInstance(this);
        points = new UserPointPref(settings);
        if (getIntent().getBooleanExtra(EXTRA_EXAM_MODE, false)) {
            ExamCategoryEntityUseCase examTree = new ExamCategoryEntityUseCase(settings, database, handler);
            examTree.registerListener(this);
            useCase = examTree;
            examHandler = new ExamHandler(this, database, handler);
            examHandler.registerListener(this);
        } else {
            CategoryEntityUseCase practiceTree = new CategoryEntityUseCase(settings, database, handler);
            practiceTree.registerListener(this);
            useCase = practiceTree;
            practiceHandler = new PracticeTestHandler(this, database, handler);
            practiceHandler.registerListener(this);
        }
        listView.registerListener(this);
        // The listeners are registered above, before this first load, so the root level's report
        // has somewhere to go. CategoryEntityUseCase.ROOT_ID is used as the start level in both
        // modes.
        useCase.loadDataAndNotify(null, CategoryEntityUseCase.ROOT_ID);
    }

    @Override
    public void onBackPressed() {
        // If the use case returns true, the activity closes; if it returns false, the use case
        // steps back one level and the screen stays open.
        if (useCase.onBackPressed()) {
            finish();
        } else {
            useCase.popDataAndNotify();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through onBackPressed, so it steps back one level just as
        // the back key does.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCategoryClicked(CategoryEntity category) {
        // The clicked category's id becomes the next level to load. The use case decides whether
        // that level is a list or a leaf.
        useCase.loadDataAndNotify(null, category.getId());
    }

    @Override
    public void onLoadedLevel(List<CategoryEntity> categories, String title) {
        // A null title falls back to the app name.
        getSupportActionBar().setTitle(title == null ? getString(R.string.app_name) : title);
        listView.showLevel(categories);
    }

    @Override
    public void onReachedLeaf(final CategoryEntity category) {
        // An exam leaf opens no dialog. checkExam replies through onExamFound or onExamNotFound.
        if (examHandler != null) {
            examHandler.checkExam(category);
            return;
        }
        // The study button opens the question list, passing the category id under
        // "LAST_YEAR_EXAM_ID" and its name as the title. The practice button asks the handler to
        // build tests.
        new AlertDialog.Builder(this)
                .setTitle(category.getName())
                .setPositiveButton(R.string.action_study, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(CategoryListActivity.this, QuestionListActivity.class)
                                .putExtra("LAST_YEAR_EXAM_ID", category.getId())
                                .putExtra("_ie_title_", category.getName()));
                    }
                })
                .setNeutralButton(R.string.action_practice, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The number of tests comes from the number_of_practice_tests resource,
                        // and the result arrives at onPracticeTestCreated or
                        // onPractceTestCreateFailed.
                        practiceHandler.createTest(category, getResources().getInteger(R.integer.number_of_practice_tests));
                    }
                })
                .show();
    }

    @Override
    public void onError(Exception e) {
        // Any load error swaps the list for the empty label; the title is left as it was.
        listView.showEmpty();
    }

    /**
     * Practice tests and exams both open ModelTestActivity through here, keyed by the test's long
     * primary id.
     */
    private void openTest(long primaryId) {
        startActivity(new Intent(this, ModelTestActivity.class).putExtra("primaryId", primaryId));
    }

    @Override
    public void onPractceTestCreateFailed() {
        Toast.makeText(this, R.string.message_failed, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPracticeTestCreated(List<ModelTestTuple> modelTestEntity) {
        // Only the first tuple's primary id is used to open the test.
        openTest(modelTestEntity.get(0).getPrimaryId());
    }

    @Override
    public void onPracticeTestHistoryLoaded(List<ModelTestTuple> modelTestTuples) {
    }

    @Override
    public void onExamNotFound(CategoryEntity category) {
        // A missing exam is created on demand, and success comes back as onExamCreated.
        examHandler.createExam(category);
    }

    @Override
    public void onExamFound(ModelTestTuple tuple) {
        // The dialog gets the user's current points and the unlock cost from resources, and it
        // reports the user's choice to onStartTest, onUnlockTest or onOpenResult.
        ExamInfoDialog.show(this, ExamInfo.getInstance(tuple, PreferenceHelper.getInstance(this)),
                points.getTotalPoint(), getResources().getInteger(R.integer.unlock_points), this);
    }

    @Override
    public void onExamCreated(ModelTestTuple tuple) {
        // A new exam is shown in the same dialog as an existing one.
        onExamFound(tuple);
    }

    @Override
    public void onExamUnlocked(ExamInfo examInfo) {
        openTest(examInfo.getPrimaryId());
    }

    @Override
    public void onExamFailed(Exception ex) {
        Toast.makeText(this, R.string.message_failed, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResultSummaryLoaded(long primaryId, ResultSummaryEntity resultSummaryEntity) {
        // The summary travels as the "summary" extra; the primaryId is not passed on.
        startActivity(new Intent(this, TestResultActivity.class).putExtra("summary", resultSummaryEntity));
    }

    @Override
    public void onStartTest(ExamInfo examInfo) {
        openTest(examInfo.getPrimaryId());
    }

    @Override
    public void onUnlockTest(ExamInfo examInfo) {
        // The same unlock_points cost that the dialog showed is passed here, along with the point
        // store the unlock draws on.
        examHandler.unlockExam(examInfo, points, getResources().getInteger(R.integer.unlock_points));
    }

    @Override
    public void onOpenResult(ExamInfo examInfo) {
        // The summary comes back through onResultSummaryLoaded, which opens the result screen.
        examHandler.loadResultSummaryEntity(examInfo.getPrimaryId());
    }
}
