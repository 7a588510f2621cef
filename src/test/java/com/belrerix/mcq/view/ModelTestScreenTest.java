/*
 * Robolectric tests for taking a practice test and reviewing its solutions, on a test built from
 * category id 21 before each test. Screens open with the test's primary id and are returned once
 * their content layout has children. Options are checkboxes in holderOptions, and the drawer lists
 * one row per question with its state. The overloaded option(question, correct) reads the stored
 * test to find a right or wrong option index. The tests cover keeping chosen answers when the test
 * is left, drawer navigation, the result counts and solution rows after submitting, and submission
 * when the time runs out.
 */
package com.belrerix.mcq.view;

import static com.belrerix.mcq.TestData.await;
import static com.belrerix.mcq.TestData.database;
import static com.belrerix.mcq.TestData.offMain;
import static com.belrerix.mcq.view.CategoryScreenTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrerix.mcq.TestData;
import com.belrerix.mcq.application.MyApplication;
import com.belrerix.mcq.model.pojo.v_generalize.AnswerEntity;
import com.belrerix.mcq.model.pojo.v_generalize.ModelTestEntity;
import com.belrerix.mcq.model.pojo.v_generalize.ResultSummaryEntity;
import com.belrerix.mcq.view.activity.modeltest.ModelTestActivity;
import com.belrerix.mcq.view.activity.modeltestresult.TestResultActivity;
import com.belrerix.mcq.view.activity.solutionlist.SolutionListActivity;
import com.known.english_grammar_test_app_offline.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ModelTestScreenTest {
    /**
     * Primary id of the practice test made in createTest, read by every test and by
     * option(question, correct).
     */
    private long testId;

    @Before
    public void createTest() {
        TestData.importBundledQuestions();
        testId = TestData.practiceTest(21, 1);
    }

    static <T extends Activity> T open(Class<T> screen, long primaryId, int contentId) {
        Intent intent = new Intent(MyApplication.getInstance(), screen).putExtra("primaryId", primaryId);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // contentId must name a LinearLayout; the wait ends once it has children.
        await(() -> ((LinearLayout) activity.findViewById(contentId)).getChildCount() > 0);
        return activity;
    }

    private CheckBox option(Activity test, int index) {
        return (CheckBox) ((LinearLayout) test.findViewById(R.id.holderOptions)).getChildAt(index);
    }

    private String drawerRow(Activity test, int index) {
        return ((TextView) ((LinearLayout) test.findViewById(R.id.holderDrawer)).getChildAt(index)).getText().toString();
    }

    private int option(int question, boolean correct) {
        // The test is read fresh from the database on each call.
        ModelTestEntity entity = offMain(() -> database().modelTestEntityDao().get(testId));
        List<AnswerEntity> answers = entity.getAnsQuestionEntities().get(question).getQuestionEntity().getAnswers();
        for (int i = 0; i < answers.size(); i++) {
            // Returns the first option whose correct flag equals the wanted one, so with several
            // wrong options the lowest index is used.
            if (answers.get(i).isC() == correct) {
                return i;
            }
        }
        // No matching option means the stored question lacks a right or a wrong answer, and the
        // test fails.
        throw new AssertionError();
    }

    @Test
    public void chosenAnswersStayWhenTheTestIsLeftAndReopened() {
        ModelTestActivity test = open(ModelTestActivity.class, testId, R.id.holderOptions);
        option(test, 2).performClick();
        assertTrue(option(test, 2).isChecked());
        // Back finishes the test; reopening it then shows whether the choice was stored.
        test.onBackPressed();
        await(test::isFinishing);

        ModelTestActivity again = open(ModelTestActivity.class, testId, R.id.holderOptions);
        assertTrue(option(again, 2).isChecked());
        assertFalse(option(again, 0).isChecked());
    }

    @Test
    public void drawerJumpsToAQuestionAndShowsItsTag() {
        ModelTestActivity test = open(ModelTestActivity.class, testId, R.id.holderOptions);
        assertEquals("Question 1: current", drawerRow(test, 0));
        option(test, 0).performClick();
        ((LinearLayout) test.findViewById(R.id.holderDrawer)).getChildAt(2).performClick();
        // The 3/3. prefix shows the jump landed on the third of three questions.
        assertTrue(((TextView) test.findViewById(R.id.labelQuestion)).getText().toString().startsWith("3/3."));
        assertEquals("Question 1: answered", drawerRow(test, 0));
        assertEquals("Question 2: not answered", drawerRow(test, 1));
        assertEquals("Question 3: current", drawerRow(test, 2));
    }

    @Test
    public void submittingOpensTheResultAndTheSolutionsShowTheChosenOptions() {
        ModelTestActivity test = open(ModelTestActivity.class, testId, R.id.holderOptions);
        // The right option of question one and a wrong one of question two are chosen, and
        // question three is left blank.
        option(test, option(0, true)).performClick();
        test.findViewById(R.id.btnNext).performClick();
        option(test, option(1, false)).performClick();
        test.findViewById(R.id.btnSubmit).performClick();
        Intent result = started(test);
        assertEquals(TestResultActivity.class.getName(), result.getComponent().getClassName());
        ResultSummaryEntity summary = result.getParcelableExtra("summary");
        // Those choices give one correct, one wrong and one unattempted in the summary passed to
        // the result screen.
        assertEquals(1, summary.getCa());
        assertEquals(1, summary.getWa());
        assertEquals(1, summary.getUnattempted());

        SolutionListActivity solutions = open(SolutionListActivity.class, testId, R.id.holderSolutions);
        LinearLayout rows = solutions.findViewById(R.id.holderSolutions);
        assertEquals(3, rows.getChildCount());
        LinearLayout firstOptions = rows.getChildAt(0).findViewById(R.id.holderSolutionOptions);
        // The chosen right option carries a leading marker and ends with your answer.
        String chosen = ((TextView) firstOptions.getChildAt(option(0, true))).getText().toString();
        assertTrue(chosen.startsWith("\u2714") && chosen.endsWith("(your answer)"));
        // Only the skipped third question shows the skipped label; the wrongly answered second
        // does not.
        assertEquals(View.VISIBLE, rows.getChildAt(2).findViewById(R.id.labelSkipped).getVisibility());
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.labelSkipped).getVisibility());
    }

    @Test
    public void theTimeRunningOutSubmitsTheTest() {
        ModelTestEntity entity = offMain(() -> database().modelTestEntityDao().get(testId));
        // A timeLeft of 1000 is stored before opening, so the timer runs out while started waits,
        // and the test submits itself.
        entity.setTimeLeft(1000);
        offMain(() -> database().modelTestEntityDao().update(entity));
        ModelTestActivity test = open(ModelTestActivity.class, testId, R.id.holderOptions);
        Intent result = started(test);
        assertEquals(TestResultActivity.class.getName(), result.getComponent().getClassName());
        // Nothing was answered, so all three questions count as unattempted.
        assertEquals(3, ((ResultSummaryEntity) result.getParcelableExtra("summary")).getUnattempted());
    }
}
