/*
 * Robolectric tests for the home screen, each on a new application, so the first start has to
 * import the questions and create the daily tests. startHome waits for both and restarts the
 * activity so that it shows the loaded data. The tests then check the points, survey and
 * today's-test labels, the tag row, the screen each button opens and the practice history list.
 * secondStartSkipsTheImport instead uses the boolean from importBundledQuestions to see whether an
 * import ran.
 */
package com.belrerix.mcq.view;

import static com.belrerix.mcq.TestData.await;
import static com.belrerix.mcq.TestData.database;
import static com.belrerix.mcq.TestData.offMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrerix.mcq.TestData;
import com.belrerix.mcq.model.pojo.exam_category.ExamCategory;
import com.belrerix.mcq.view.activity.categorylist.CategoryListActivity;
import com.belrerix.mcq.view.activity.favquestionlist.FavQuestionActivity;
import com.belrerix.mcq.view.activity.home.HomeActivity;
import com.belrerix.mcq.view.activity.modeltest.ModelTestActivity;
import com.belrerix.mcq.view.activity.modeltestlist.ModelTestListActivity;
import com.belrerix.mcq.view.activity.questionlist.QuestionListActivity;
import com.known.english_grammar_test_app_offline.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Before
    public void newApplication() {
        TestData.useNewApplication();
    }

    /**
     * Casts the view to TextView, so the id must name a text view or a button.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Starts Home and waits for the import and the daily tests; Home shows again on its next start.
     */
    static ActivityController<HomeActivity> startHome() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        await(() -> text(home.get(), R.id.labelSurvey).length() > 0);
        // Besides the survey label, three daily tests must exist for category id 3 before Home is
        // restarted.
        await(() -> offMain(() -> database().modelTestEntityDao().getAllModelTest(ExamCategory.DAILY, 3)).size() == 3);
        return home.pause().stop().start().resume();
    }

    @Test
    public void firstStartImportsAndShowsTodaysTestTheSurveyAndThePoints() {
        ActivityController<HomeActivity> home = startHome();
        // Waiting on btnToday keeps the click below from landing on a disabled button.
        await(() -> home.get().findViewById(R.id.btnToday).isEnabled());
        assertEquals("Points: 100", text(home.get(), R.id.labelPoints));
        assertEquals("Solved 0 of 20 questions", text(home.get(), R.id.labelSurvey));
        assertEquals("Today's test", text(home.get(), R.id.btnToday));
        // One tag row is expected from the bundled data.
        assertEquals(1, ((LinearLayout) home.get().findViewById(R.id.holderTags)).getChildCount());

        home.get().findViewById(R.id.btnToday).performClick();
        Intent test = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(ModelTestActivity.class.getName(), test.getComponent().getClassName());
    }

    @Test
    public void secondStartSkipsTheImport() {
        // True here means this call performed the import, before Home ever starts.
        assertTrue(TestData.importBundledQuestions());
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        await(() -> text(home.get(), R.id.labelSurvey).length() > 0);
        // False means the questions were already present, so no second import ran.
        assertFalse(TestData.importBundledQuestions());
    }

    @Test
    public void eachEntryStartsItsScreen() {
        HomeActivity home = startHome().get();
        // Each entry is a button id, the activity it must start and the exam-mode extra it must
        // carry; getBooleanExtra defaults to false, so screens that get no extra match false.
        Object[][] entries = {
                {R.id.btnStudy, CategoryListActivity.class, false},
                {R.id.btnExams, CategoryListActivity.class, true},
                {R.id.btnDailyTests, ModelTestListActivity.class, false},
                {R.id.btnFavourites, FavQuestionActivity.class, false}};
        for (Object[] entry : entries) {
            home.findViewById((Integer) entry[0]).performClick();
            // getNextStartedActivity consumes the intent, so each iteration sees only its own
            // button's start.
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), started.getComponent().getClassName());
            assertEquals(entry[2], started.getBooleanExtra(CategoryListActivity.EXTRA_EXAM_MODE, false));
        }
        ((LinearLayout) home.findViewById(R.id.holderTags)).getChildAt(0).performClick();
        // A tag row opens the question list with the tag flag set and id 1.
        Intent tag = shadowOf(home).getNextStartedActivity();
        assertEquals(QuestionListActivity.class.getName(), tag.getComponent().getClassName());
        assertTrue(tag.getBooleanExtra("_IE_PREVIOUS_EXAM_CATEGORY_", false));
        assertEquals(1, tag.getIntExtra("LAST_YEAR_EXAM_ID", -1));
    }

    @Test
    public void clearingThePracticeHistoryEmptiesIt() {
        ActivityController<HomeActivity> home = startHome();
        // A submitted practice test on category id 21 becomes the single history row once Home
        // restarts.
        long practice = TestData.practiceTest(21, 1);
        TestData.submit(practice);
        home.pause().stop().start().resume();
        LinearLayout history = home.get().findViewById(R.id.holderHistory);
        await(() -> history.getChildCount() == 1);

        history.getChildAt(0).performClick();
        await(() -> shadowOf(home.get()).peekNextStartedActivity() != null);
        // The history row opens a screen whose summary parcel carries the practice test's id.
        assertEquals(practice, ((com.belrerix.mcq.model.pojo.v_generalize.ResultSummaryEntity) shadowOf(home.get())
                .getNextStartedActivity().getParcelableExtra("summary")).getTestId());

        ((Button) home.get().findViewById(R.id.btnClearHistory)).performClick();
        // Clearing the history removes its only row.
        await(() -> history.getChildCount() == 0);
    }
}
