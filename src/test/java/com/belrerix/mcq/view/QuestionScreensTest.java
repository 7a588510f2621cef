/*
 * Robolectric tests for the question list, the result screen and the favourites screen, on bundled
 * questions imported before each test. The question list is opened with id, tag flag and title
 * extras and shows one row per question, each with a favourite checkbox and a share button.
 * Favourite changes are checked by counting rows in the favourites table. The result screen is
 * given a ResultSummaryEntity directly and is checked for its score, labels, share, solutions and
 * home actions. Favourites made on the question list then appear on the favourites screen, which
 * can remove one and clear all.
 */
package com.belrerix.mcq.view;

import static com.belrerix.mcq.TestData.await;
import static com.belrerix.mcq.TestData.database;
import static com.belrerix.mcq.TestData.offMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belrerix.mcq.TestData;
import com.belrerix.mcq.application.MyApplication;
import com.belrerix.mcq.model.pojo.v_generalize.ResultSummaryEntity;
import com.belrerix.mcq.view.activity.favquestionlist.FavQuestionActivity;
import com.belrerix.mcq.view.activity.home.HomeActivity;
import com.belrerix.mcq.view.activity.modeltestresult.TestResultActivity;
import com.belrerix.mcq.view.activity.questionlist.QuestionListActivity;
import com.belrerix.mcq.view.activity.solutionlist.SolutionListActivity;
import com.known.english_grammar_test_app_offline.R;
import com.libwork.libcommon.KPSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuestionScreensTest {

    @Before
    public void importQuestions() {
        TestData.importBundledQuestions();
    }

    static QuestionListActivity openQuestions(int id, boolean tag, String title) {
        Intent intent = new Intent(MyApplication.getInstance(), QuestionListActivity.class)
                .putExtra("LAST_YEAR_EXAM_ID", id).putExtra("_IE_PREVIOUS_EXAM_CATEGORY_", tag).putExtra("_ie_title_", title);
        QuestionListActivity activity = Robolectric.buildActivity(QuestionListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.listMcq);
        // Both the adapter count and the laid-out children must be non-zero, since the tests click
        // child views directly.
        await(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        return activity;
    }

    static int favourites() {
        return offMain(() -> database().favQuestionEntityDAO().total());
    }

    static Intent sent(android.app.Activity activity) {
        // Sharing goes through a chooser, and the intent actually sent is its EXTRA_INTENT;
        // reading it consumes the next started activity.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void questionListShowsACategoryOrATag() {
        QuestionListActivity category = openQuestions(22, false, "Prepositions");
        assertEquals("Prepositions", category.getSupportActionBar().getTitle());
        // The Prepositions category lists four questions, matching its count in the category tree.
        assertEquals(4, ((RecyclerView) category.findViewById(R.id.listMcq)).getAdapter().getItemCount());

        QuestionListActivity tag = openQuestions(1, true, "Previous Exam 2019");
        assertEquals(6 + 1, ((RecyclerView) tag.findViewById(R.id.listMcq)).getAdapter().getItemCount());
    }

    @Test
    public void togglingARowAddsAndRemovesAFavouriteAndSharingSendsItsPicture() {
        QuestionListActivity activity = openQuestions(21, false, "Articles");
        View row = ((RecyclerView) activity.findViewById(R.id.listMcq)).getChildAt(0);
        // Each click toggles the favourite, first adding the row and then removing it.
        row.findViewById(R.id.checkFavourite).performClick();
        await(() -> favourites() == 1);
        row.findViewById(R.id.checkFavourite).performClick();
        await(() -> favourites() == 0);

        row.findViewById(R.id.btnShareQuestion).performClick();
        Intent send = sent(activity);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The picture is shared as a content URI under the app's file provider authority.
        assertEquals("com.known.english_grammar_test_app_offline.fileprovider", picture.getAuthority());
    }

    static TestResultActivity openResult(ResultSummaryEntity summary) {
        Intent intent = new Intent(MyApplication.getInstance(), TestResultActivity.class).putExtra("summary", summary);
        // Nothing is awaited here; the labels are read straight after setup.
        return Robolectric.buildActivity(TestResultActivity.class, intent).setup().get();
    }

    @Test
    public void resultShowsTheScoreWithAndWithoutNegativeMarking() {
        ResultSummaryEntity summary = new ResultSummaryEntity();
        summary.setTestId(7);
        summary.setTopic("Articles");
        summary.setCa(3);
        summary.setWa(2);
        // Three right, two wrong and one skipped make six questions, hence out of 6.
        summary.setUnattempted(1);
        TestResultActivity result = openResult(summary);
        // With the default settings, three right and two wrong score 2.5.
        assertEquals("2.5", HomeScreenTest.text(result, R.id.labelGotScore));
        assertEquals("out of 6", HomeScreenTest.text(result, R.id.labelTotalScore));
        assertEquals("wrong(2)", HomeScreenTest.text(result, R.id.tagWA));

        // The format is stored after the first screen is built, so a new result screen is opened
        // to read it; with it the score is 3.0, the correct count alone.
        KPSettings.getInstance(result).put("_key_settings_format_", "{\"qpe\":5,\"et\":5,\"m\":1,\"nme\":false,\"nm\":0.25}");
        assertEquals("3.0", HomeScreenTest.text(openResult(summary), R.id.labelGotScore));

        result.findViewById(R.id.btnShare).performClick();
        assertEquals(Intent.ACTION_SEND, sent(result).getAction());
        result.findViewById(R.id.btnSolutions).performClick();
        Intent solutions = shadowOf(result).getNextStartedActivity();
        assertEquals(SolutionListActivity.class.getName(), solutions.getComponent().getClassName());
        // The solutions screen gets the summary's test id, 7, as primaryId.
        assertEquals(7, solutions.getLongExtra("primaryId", -1));

        shadowOf(result).clickMenuItem(R.id.menuHome);
        Intent home = shadowOf(result).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The home action starts Home with exactly NEW_TASK and CLEAR_TASK set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
    }

    static FavQuestionActivity openFavourites(int rows) {
        FavQuestionActivity activity = Robolectric.buildActivity(FavQuestionActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        // Waits for the adapter and the laid-out list to hold exactly the given number of rows.
        await(() -> list.getAdapter().getItemCount() == rows && list.getChildCount() == rows);
        return activity;
    }

    @Test
    public void favouritesOfTheQuestionListAreListedRemovedAndCleared() {
        QuestionListActivity questions = openQuestions(11, false, "Present Tenses");
        RecyclerView list = questions.findViewById(R.id.listMcq);
        // Two rows of category 11 are favourited one after the other, and each is confirmed in the
        // table before the next click.
        list.getChildAt(0).findViewById(R.id.checkFavourite).performClick();
        await(() -> favourites() == 1);
        list.getChildAt(1).findViewById(R.id.checkFavourite).performClick();
        await(() -> favourites() == 2);

        // The favourites screen lists both rows; unchecking its first row removes it from the
        // table and from the list.
        FavQuestionActivity favourites = openFavourites(2);
        ((RecyclerView) favourites.findViewById(R.id.list)).getChildAt(0).findViewById(R.id.checkFavourite).performClick();
        await(() -> favourites() == 1 && ((RecyclerView) favourites.findViewById(R.id.list)).getAdapter().getItemCount() == 1);

        // Clear all empties the table and shows the empty label.
        shadowOf(favourites).clickMenuItem(R.id.menuClearAll);
        await(() -> favourites() == 0 && favourites.findViewById(R.id.labelEmpty).getVisibility() == View.VISIBLE);
        assertTrue(((RecyclerView) favourites.findViewById(R.id.list)).getAdapter().getItemCount() == 0);
    }
}
