/*
 * Robolectric tests for the daily tests list, built on bundled questions and on daily tests
 * created before each test. The screen holds one section per top category, three in all. Each
 * section has its own holderTests layout of test rows, whose text ends in a state such as locked
 * or submitted. The tests cover the three-row cap per section and the More screen, which lists and
 * creates daily tests for one category. They also cover unlocking a locked test for points and
 * opening the result of a submitted one.
 */
package com.belrerix.mcq.view;

import static com.belrerix.mcq.TestData.await;
import static com.belrerix.mcq.TestData.database;
import static com.belrerix.mcq.TestData.offMain;
import static com.belrerix.mcq.view.CategoryScreenTest.dialog;
import static com.belrerix.mcq.view.CategoryScreenTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrerix.mcq.TestData;
import com.belrerix.mcq.model.UserPointPref;
import com.belrerix.mcq.model.pojo.exam_category.ExamCategory;
import com.belrerix.mcq.model.pojo.v_generalize.ModelTestTuple;
import com.belrerix.mcq.model.room_db.entity.CategoryEntity;
import com.belrerix.mcq.view.activity.modeltest.ModelTestActivity;
import com.belrerix.mcq.view.activity.modeltestlist.ModelTestListActivity;
import com.belrerix.mcq.view.activity.modeltestlist.categorywise.CategoryWiseActivity;
import com.belrerix.mcq.view.activity.modeltestresult.TestResultActivity;
import com.known.english_grammar_test_app_offline.R;
import com.libwork.libcommon.KPSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DailyTestsScreenTest {

    @Before
    public void createDailyTests() {
        TestData.importBundledQuestions();
        TestData.createDailyTests();
    }

    static ModelTestListActivity openList() {
        ModelTestListActivity list = Robolectric.buildActivity(ModelTestListActivity.class).setup().get();
        await(() -> categories(list).getChildCount() == 3);
        return list;
    }

    static LinearLayout categories(Activity list) {
        // From the activity this finds the outer holderTests, because findViewById checks a view
        // before its children and each section reuses the same id inside it.
        return list.findViewById(R.id.holderTests);
    }

    static LinearLayout tests(Activity list, int category) {
        // Searching from a section view finds that section's own inner holderTests.
        return categories(list).getChildAt(category).findViewById(R.id.holderTests);
    }

    @Test
    public void listShowsEachTopCategoryWithAtMostThreeTestsAndMoreShowsAllOfOne() {
        ModelTestListActivity list = openList();
        for (int i = 0; i < 3; i++) {
            assertEquals(3, tests(list, i).getChildCount());
            assertTrue(((TextView) tests(list, i).getChildAt(0)).getText().toString().endsWith("locked"));
        }

        // More on the second section opens that category's full list, with the category carried as
        // a CategoryEntity extra.
        categories(list).getChildAt(1).findViewById(R.id.btnMore).performClick();
        Intent more = started(list);
        assertEquals(CategoryWiseActivity.class.getName(), more.getComponent().getClassName());
        CategoryEntity category = more.getParcelableExtra(CategoryWiseActivity.EXTRA_CATEGORY);
        CategoryWiseActivity wise = Robolectric.buildActivity(CategoryWiseActivity.class, more).setup().get();
        LinearLayout rows = wise.findViewById(R.id.holderTests);
        await(() -> rows.getChildCount() == 3);
        // Create more adds three tests, taking the category from three to six rows.
        wise.findViewById(R.id.btnCreateMore).performClick();
        await(() -> rows.getChildCount() == 6);
        assertEquals(6, offMain(() -> database().modelTestEntityDao()
                .getAllModelTest(ExamCategory.DAILY, category.getId())).size());
        // Six daily tests now exist for the category, yet a fresh list still shows only three of
        // them.
        assertEquals(3, tests(openList(), 1).getChildCount());
    }

    @Test
    public void aLockedTestIsUnlockedForPointsAndOpened() {
        ModelTestListActivity list = openList();
        tests(list, 0).getChildAt(0).performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent test = started(list);
        assertEquals(ModelTestActivity.class.getName(), test.getComponent().getClassName());
        // Unlocking leaves 80 points in the total.
        assertEquals(80, new UserPointPref(KPSettings.getInstance(list)).getTotalPoint());
    }

    @Test
    public void aSubmittedTestOpensItsResult() {
        // The first daily test of category id 1 is submitted, and the assertions below expect it
        // as the first row of the first section.
        ModelTestTuple daily = offMain(() -> database().modelTestEntityDao().getAllModelTest(ExamCategory.DAILY, 1)).get(0);
        TestData.submit(daily.getPrimaryId());
        ModelTestListActivity list = openList();
        View row = tests(list, 0).getChildAt(0);
        assertTrue(((TextView) row).getText().toString().endsWith("submitted"));
        row.performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent result = started(list);
        assertEquals(TestResultActivity.class.getName(), result.getComponent().getClassName());
    }
}
