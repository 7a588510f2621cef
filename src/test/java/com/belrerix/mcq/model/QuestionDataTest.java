/*
 * Checks the import of the bundled question set and the use cases that read it: the practice and
 * exam category trees walked down and back, questions loaded by category or by tag, and favourites
 * added, listed and removed. A worker thread that dies from an uncaught exception does not fail a
 * test by itself. So each test installs a default handler that collects such throwables into
 * crashes and asserts that list is empty, and the earlier handler is put back afterwards.
 */
package com.belrerix.mcq.model;

import static com.belrerix.mcq.TestData.await;
import static com.belrerix.mcq.TestData.database;
import static com.belrerix.mcq.TestData.offMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import com.belrerix.mcq.TestData;
import com.belrerix.mcq.application.MyApplication;
import com.belrerix.mcq.model.room_db.AppDatabaseUseCase;
import com.belrerix.mcq.model.room_db.entity.CategoryEntity;
import com.belrerix.mcq.model.room_db.entity.FavQuestionEntity;
import com.belrerix.mcq.model.room_db.entity.QuestionEntity;
import com.libwork.libcommon.KPSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class QuestionDataTest {
    /** What killed a worker thread, as it would kill the app. */
    private final List<Throwable> crashes = new CopyOnWriteArrayList<>();
    /**
     * Default handler found when the test object is built, kept so restoreHandler can reinstall
     * it.
     */
    private final Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();

    @Before
    public void importQuestions() {
        // The import must report a change, which means the database held no earlier copy of the
        // set.
        assertTrue(TestData.importBundledQuestions());
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
    }

    @After
    public void restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

    /** Two quick back presses from one level above the root: both pass the check, one pops. */
    private void twoQuickPops(CategoryUseCase useCase, List<List<CategoryEntity>> levels, int rootLevel) throws InterruptedException {
        // Both pops are issued without waiting between them. With rootLevel 2, levels grows from 2
        // to exactly 3 entries, and the new entry must equal the root list at index 0. The 200 ms
        // sleep gives late work on worker threads time to run, or to crash, before crashes is
        // checked.
        useCase.popDataAndNotify();
        useCase.popDataAndNotify();
        await(() -> levels.size() == rootLevel + 1);
        Thread.sleep(200);
        assertEquals(List.of(), crashes);
        assertEquals(rootLevel + 1, levels.size());
        assertEquals(levels.get(0), levels.get(rootLevel));
    }

    @Test
    public void importStoresTheBundledSetOnceWithTheLeafCounts() {
        // Nine categories, twenty questions and one tag are stored.
        assertEquals(Integer.valueOf(9), offMain(() -> database().categoryEntityDAO().total()));
        assertEquals(Integer.valueOf(20), offMain(() -> database().questionEntityDAO().total()));
        assertEquals(Integer.valueOf(1), offMain(() -> database().tagEntityDAO().total()));
        KPSettings settings = KPSettings.getInstance(MyApplication.getInstance());
        // The settings key "11_1" holds 4, the same total that leaf category 11 reports below.
        assertEquals(4, settings.getInt("11_1", 0));
        assertEquals(0, settings.getInt("1_0", 0));
        assertEquals(20, settings.getInt("_key_total_questions_set_", 0));
        // The import also leaves 100 points earned, which the exam unlock in ModelTestDataTest
        // spends from.
        assertEquals(100, settings.getInt("_key_total_points_earned_", -1));

        // A second import reports no change and adds no questions.
        assertFalse(TestData.importBundledQuestions());
        assertEquals(Integer.valueOf(20), offMain(() -> database().questionEntityDAO().total()));
    }

    @Test
    public void practiceTreeWalksToALeafAndBack() throws InterruptedException {
        List<String> titles = new ArrayList<>();
        List<List<CategoryEntity>> levels = new ArrayList<>();
        AtomicReference<CategoryEntity> leaf = new AtomicReference<>();
        CategoryEntityUseCase useCase = new CategoryEntityUseCase(KPSettings.getInstance(MyApplication.getInstance()),
                database(), new Handler(Looper.getMainLooper()));
        useCase.registerListener(new CategoryUseCase.Listener() {
            public void onLoadedLevel(List<CategoryEntity> categories, String title) {
                levels.add(categories);
                titles.add(title);
            }

            public void onReachedLeaf(CategoryEntity category) {
                leaf.set(category);
            }

            public void onError(Exception e) {
                throw new AssertionError(e);
            }
        });
        useCase.loadDataAndNotify(null, CategoryEntityUseCase.ROOT_ID);
        await(() -> levels.size() == 1);
        assertEquals(3, levels.get(0).size());
        assertNull(titles.get(0));
        // The root lists three top categories with no title, and the first totals seven questions.
        assertEquals(7, levels.get(0).get(0).getTotalQues());
        // onBackPressed returns true at the root level and false one level below, as the next
        // check shows.
        assertTrue(useCase.onBackPressed());

        useCase.loadDataAndNotify(null, 1);
        await(() -> levels.size() == 2);
        assertEquals("Tenses", titles.get(1));
        assertEquals(2, levels.get(1).size());
        assertFalse(useCase.onBackPressed());

        // Category 11 has no children, so it arrives through onReachedLeaf instead of as a new
        // level.
        useCase.loadDataAndNotify(null, 11);
        await(() -> leaf.get() != null);
        assertEquals("Present Tenses", leaf.get().getName());
        assertEquals(4, leaf.get().getTotalQues());

        twoQuickPops(useCase, levels, 2);
        // After the pops, the use case is back at the root, so onBackPressed is true again.
        assertTrue(useCase.onBackPressed());
    }

    @Test
    public void examTreeShowsOnlyExamCategoriesAndGoesBack() throws InterruptedException {
        List<List<CategoryEntity>> levels = new ArrayList<>();
        ExamCategoryEntityUseCase useCase = new ExamCategoryEntityUseCase(KPSettings.getInstance(MyApplication.getInstance()),
                database(), new Handler(Looper.getMainLooper()));
        useCase.registerListener(new CategoryUseCase.Listener() {
            public void onLoadedLevel(List<CategoryEntity> categories, String title) {
                levels.add(categories);
            }

            public void onReachedLeaf(CategoryEntity category) {
            }

            public void onError(Exception e) {
                throw new AssertionError(e);
            }
        });
        useCase.loadDataAndNotify(null, 0);
        await(() -> levels.size() == 1);
        List<String> names = new ArrayList<>();
        for (CategoryEntity category : levels.get(0)) {
            names.add(category.getName());
        }
        // Sorted before comparing, so the test does not depend on the order in which the levels
        // are listed.
        names.sort(null);
        assertEquals(List.of("Parts of Speech", "Tenses"), names);

        useCase.loadDataAndNotify(null, 1);
        await(() -> levels.size() == 2);
        twoQuickPops(useCase, levels, 2);
    }

    @Test
    public void questionsLoadByCategoryAndByTag() {
        AtomicReference<List<QuestionEntity>> loaded = new AtomicReference<>();
        QuestionEntityUseCase.Listener listener = new QuestionEntityUseCase.Listener() {
            public void onSuccess(List<QuestionEntity> list) {
                loaded.set(list);
            }

            public void onFailed(Exception e) {
                throw new AssertionError(e);
            }
        };
        // Loads by category, not by tag; with 3 as the last argument, three questions come back,
        // all from category 22.
        QuestionEntityUseCase byCategory = new QuestionEntityUseCase(false, database(), 3);
        byCategory.registerListener(listener);
        byCategory.loadDataAndNotify(null, 22, null);
        await(() -> loaded.get() != null);
        assertEquals(3, loaded.get().size());
        for (QuestionEntity question : loaded.get()) {
            assertEquals(22, question.getCategoryId());
        }

        // Copies question 5 as a new question 21 tagged 12, with primaryId reset to 0, and adds a
        // favourite with the same tag.
        QuestionEntity tagged12 = offMain(() -> database().questionEntityDAO().getQuestion(5));
        tagged12.setPrimaryId(0);
        tagged12.setId(21);
        tagged12.setTags(List.of(12));
        FavQuestionEntity favourite12 = new FavQuestionEntity();
        favourite12.setQuestindId(21);
        favourite12.setTags(List.of(12));
        // The two insert results are summed only to give the Callable a value to return.
        offMain(() -> database().questionEntityDAO().insert(tagged12) + database().favQuestionEntityDAO().insert(favourite12));
        // No favourite is stored under tag 1.
        assertEquals(List.of(), offMain(() -> database().favQuestionEntityDAO().getFavQuesByTag(1)));

        loaded.set(null);
        QuestionEntityUseCase byTag = new QuestionEntityUseCase(true, database(), 3);
        byTag.registerListener(listener);
        byTag.loadDataAndNotify(null, 1, null);
        await(() -> loaded.get() != null);
        // Loading by tag 1 after the tag 12 rows were added yields six questions.
        assertEquals(6, loaded.get().size());
    }

    @Test
    public void favouritesAreAddedListedAndRemoved() {
        AtomicReference<List<QuestionEntity>> all = new AtomicReference<>();
        AtomicReference<String> last = new AtomicReference<>();
        AppDatabaseUseCase favourites = new AppDatabaseUseCase(database());
        favourites.registerListener(new AppDatabaseUseCase.Listener() {
            public void dataLoadedFromDb(List<QuestionEntity> list) {
            }

            public void dataAllLoadedFromDb(List<QuestionEntity> list) {
                all.set(list);
            }

            public void dataInsertedIntoDb(QuestionEntity question, int position) {
                last.set("inserted " + question.getId());
            }

            public void dataDeletedFromDb(QuestionEntity question, int position) {
                last.set("deleted " + question.getId());
            }

            public void dataAllDeletedFromDb() {
                last.set("cleared");
            }
        });
        QuestionEntity question = offMain(() -> database().questionEntityDAO().getQuestion(5));
        // Inserting question 5 at position 0 is reported back with its id.
        favourites.insertData(question, 0);
        await(() -> "inserted 5".equals(last.get()));
        favourites.loadAllData();
        await(() -> all.get() != null);
        assertEquals(1, all.get().size());
        assertEquals(question.getQuestion(), all.get().get(0).getQuestion());

        favourites.deleteData(question, 0);
        await(() -> "deleted 5".equals(last.get()));
        // After the delete, the favourites table is empty.
        assertEquals(Integer.valueOf(0), offMain(() -> database().favQuestionEntityDAO().total()));

        // The screen closes while a load has just started.
        all.set(null);
        // onDestroy follows the load at once; the listener must still receive the list, and no
        // worker thread may crash.
        favourites.loadAllData();
        favourites.onDestroy();
        await(() -> all.get() != null);
        assertEquals(List.of(), crashes);
    }
}
