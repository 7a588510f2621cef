/*
 * Robolectric tests for the category tree screen in practice and exam mode, run on bundled
 * questions imported before each test. Rows are read as the texts of the list's laid-out children,
 * in the form name plus question count. choose clicks a row by its text and can wait for the next
 * level to appear. A leaf opens a dialog whose buttons start the question list, a practice test or
 * an unlocked exam, and started reads the intent each button launches. The static helpers are
 * reused by the other screen tests.
 */
package com.belrerix.mcq.view;

import static com.belrerix.mcq.TestData.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belrerix.mcq.TestData;
import com.belrerix.mcq.application.MyApplication;
import com.belrerix.mcq.model.UserPointPref;
import com.belrerix.mcq.view.activity.categorylist.CategoryListActivity;
import com.belrerix.mcq.view.activity.modeltest.ModelTestActivity;
import com.belrerix.mcq.view.activity.questionlist.QuestionListActivity;
import com.known.english_grammar_test_app_offline.R;
import com.libwork.libcommon.KPSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CategoryScreenTest {

    @Before
    public void importQuestions() {
        TestData.importBundledQuestions();
    }

    static CategoryListActivity openTree(boolean exams) {
        Intent intent = new Intent(MyApplication.getInstance(), CategoryListActivity.class)
                .putExtra(CategoryListActivity.EXTRA_EXAM_MODE, exams);
        CategoryListActivity activity = Robolectric.buildActivity(CategoryListActivity.class, intent).setup().get();
        await(() -> rows(activity).size() > 0);
        return activity;
    }

    static List<String> rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.list);
        List<String> rows = new ArrayList<>();
        // Only children the RecyclerView has laid out are read, not every adapter item.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return rows;
    }

    static void choose(Activity activity, String row, List<String> nextLevel) {
        RecyclerView list = activity.findViewById(R.id.list);
        // A text not on screen gives index -1, getChildAt returns null and the click throws.
        list.getChildAt(rows(activity).indexOf(row)).performClick();
        // Null is passed when the click opens a dialog instead of a deeper level, so there is
        // nothing to wait for.
        if (nextLevel != null) {
            await(() -> rows(activity).equals(nextLevel));
        }
    }

    static AlertDialog dialog() {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static Intent started(Activity activity) {
        // Peeking waits without consuming; getNextStartedActivity then takes the intent, so a
        // later call sees the next start.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void practiceTreeWalksDownToALeafAndBackUp() {
        CategoryListActivity tree = openTree(false);
        List<String> roots = List.of("Tenses (7)", "Parts of Speech (7)", "Sentence Structure (6)");
        assertEquals(roots, rows(tree));
        choose(tree, "Tenses (7)", List.of("Present Tenses (4)", "Past Tenses (3)"));
        assertEquals("Tenses", tree.getSupportActionBar().getTitle());
        // Back from a child level returns to the roots; back at the roots finishes the activity.
        tree.onBackPressed();
        await(() -> rows(tree).equals(roots));
        tree.onBackPressed();
        assertTrue(tree.isFinishing());
    }

    @Test
    public void aLeafIsStudiedOrPractised() {
        CategoryListActivity tree = openTree(false);
        choose(tree, "Parts of Speech (7)", List.of("Articles (3)", "Prepositions (4)"));
        choose(tree, "Articles (3)", null);
        // The positive button studies the leaf in the question list, under category id 21 and the
        // leaf's title.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent study = started(tree);
        assertEquals(QuestionListActivity.class.getName(), study.getComponent().getClassName());
        assertEquals(21, study.getIntExtra("LAST_YEAR_EXAM_ID", -1));
        assertEquals("Articles", study.getStringExtra("_ie_title_"));

        // Choosing the leaf again shows a fresh dialog for testing the neutral button.
        choose(tree, "Articles (3)", null);
        dialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Intent practice = started(tree);
        assertEquals(ModelTestActivity.class.getName(), practice.getComponent().getClassName());
        assertTrue(practice.getLongExtra("primaryId", -1) > 0);
    }

    @Test
    public void examTreeShowsOnlyExamCategoriesAndAnExamIsUnlockedForPoints() {
        CategoryListActivity tree = openTree(true);
        // Exam mode lists two of the three practice roots; Sentence Structure is absent.
        assertEquals(2, rows(tree).size());
        assertTrue(rows(tree).containsAll(List.of("Tenses (7)", "Parts of Speech (7)")));
        choose(tree, "Tenses (7)", List.of("Present Tenses (4)", "Past Tenses (3)"));
        choose(tree, "Past Tenses (3)", null);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent exam = started(tree);
        assertEquals(ModelTestActivity.class.getName(), exam.getComponent().getClassName());
        // Confirming the unlock leaves 80 points in the user's total.
        assertEquals(80, new UserPointPref(KPSettings.getInstance(tree)).getTotalPoint());
    }
}
