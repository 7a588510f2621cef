/*
 * Runs the model-test handlers against the Room database, which is filled from the bundled
 * questions before each test. A practice test is created, opened, timed, answered, saved and
 * submitted. A test whose category id matches no category row is still scored. Date text
 * conversion is checked on parallel threads. An exam is reported missing, then created, unlocked
 * with points and summarised. Daily tests are created per top category and listed. Each step waits
 * with await, which idles the main looper until the listener has recorded the result.
 */
package com.belrerix.mcq.model;

import static com.belrerix.mcq.TestData.await;
import static com.belrerix.mcq.TestData.database;
import static com.belrerix.mcq.TestData.offMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;

import com.belrerix.mcq.TestData;
import com.belrerix.mcq.application.MyApplication;
import com.belrerix.mcq.model.pojo.exam_category.ExamCategory;
import com.belrerix.mcq.model.pojo.v_generalize.AnsQuestionEntity;
import com.belrerix.mcq.model.pojo.v_generalize.AnswerEntity;
import com.belrerix.mcq.model.pojo.v_generalize.ExamInfo;
import com.belrerix.mcq.model.pojo.v_generalize.ModelTestEntity;
import com.belrerix.mcq.model.pojo.v_generalize.ModelTestTuple;
import com.belrerix.mcq.model.pojo.v_generalize.ResultSummaryEntity;
import com.belrerix.mcq.model.room_db.converter.DateConverterSimpl;
import com.belrerix.mcq.model.room_db.entity.CategoryEntity;
import com.belrerix.mcq.view.activity.modeltest.DrawerQItemViewMvc;
import com.libwork.libcommon.KPSettings;
import com.libwork.libcommon.PreferenceHelper;

import org.apache.commons.lang3.tuple.Pair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ModelTestDataTest {
    /**
     * Main-looper handler passed to the handlers that take one, so their replies are posted where
     * await can run them.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    @Before
    public void importQuestions() {
        // The returned change flag is not checked here; only the imported rows are needed.
        TestData.importBundledQuestions();
    }

    /**
     * Records what a model test handler reports.
     */
    static class TestListener implements ModelTestHandler.Listener {
        ModelTestEntity loaded;
        ResultSummaryEntity result;
        final List<Long> ticks = new ArrayList<>();
        /**
         * Because this field is volatile, a write from any thread is visible to the await loop
         * that polls it.
         */
        volatile boolean saved;
        boolean timeFinished;

        public void onModelTestLoaded(ModelTestEntity entity, List<Pair<AnsQuestionEntity, DrawerQItemViewMvc.TAG>> drawer, String category) {
            loaded = entity;
        }

        /**
         * Any reported failure becomes an AssertionError, so a failed update cannot go unnoticed
         * by the test.
         */
        public void onModelTestUpdateFailed(Exception e, int from) {
            throw new AssertionError(e);
        }

        public void onModelTestUpdated(ResultSummaryEntity entity, int from) {
            result = entity;
        }

        /**
         * Each tick's time left is kept in order, so the test can compare the second tick with the
         * starting time.
         */
        public void bindTimer(long timeLeft) {
            ticks.add(timeLeft);
        }

        public void testTimeFinished() {
            timeFinished = true;
        }

        public void onSavedState() {
            saved = true;
        }
    }

    /**
     * Opens a stored test the way TestData.submit does. Its cache name is "test_" plus the id, so
     * each test id gets its own cache. onStart comes before loadModelTest, and the method returns
     * only once the entity has been loaded.
     */
    static ModelTestDbHandler open(long primaryId, TestListener listener) {
        MyApplication app = MyApplication.getInstance();
        ModelTestDbHandler handler = new ModelTestDbHandler(primaryId,
                new ModelTestCacheHandler(app, "test_" + primaryId, app.getGson()), database());
        handler.registerListener(listener);
        handler.onStart();
        handler.loadModelTest();
        await(() -> listener.loaded != null);
        return handler;
    }

    /**
     * Returns the index of the first answer whose isC() equals correct, and fails the test if
     * there is none. For example, with answers wrong, right, wrong, correct true gives 1 and false
     * gives 0.
     */
    static int indexOf(List<AnswerEntity> answers, boolean correct) {
        for (int i = 0; i < answers.size(); i++) {
            if (answers.get(i).isC() == correct) {
                return i;
            }
        }
        throw new AssertionError();
    }

    /**
     * Queried through offMain, since Room allows database calls only off the main thread.
     */
    static CategoryEntity category(int id) {
        return offMain(() -> database().categoryEntityDAO().getCategory(id));
    }

    @Test
    public void practiceTestCountsDownSavesAndScoresItsAnswers() throws Exception {
        AtomicReference<List<ModelTestTuple>> created = new AtomicReference<>();
        PracticeTestHandler practice = new PracticeTestHandler(MyApplication.getInstance(), database(), main);
        practice.registerListener(new PracticeTestHandler.Listener() {
            public void onPractceTestCreateFailed() {
                throw new AssertionError();
            }

            public void onPracticeTestCreated(List<ModelTestTuple> tuples) {
                created.set(tuples);
            }

            public void onPracticeTestHistoryLoaded(List<ModelTestTuple> tuples) {
            }
        });
        // Asks for one practice test of four questions from category 22.
        practice.createTest(category(22), 4);
        await(() -> created.get() != null);
        ModelTestTuple tuple = created.get().get(0);
        // Practice tests are created unlocked, unlike the exam and daily tests below.
        assertFalse(tuple.isLocked());

        TestListener listener = new TestListener();
        ModelTestDbHandler handler = open(tuple.getPrimaryId(), listener);
        List<AnsQuestionEntity> questions = listener.loaded.getAnsQuestionEntities();
        assertEquals(4, questions.size());

        handler.startTimer();
        // Waits for two ticks; the second must be below the stored time left, which shows the
        // clock counting down.
        await(() -> listener.ticks.size() >= 2);
        handler.stopTimer();
        assertTrue(listener.ticks.get(1) < tuple.getTimeLeft());

        List<AnswerEntity> first = questions.get(0).getQuestionEntity().getAnswers();
        // Question 0 gets its right answer, question 1 a wrong one, question 2 nothing, and
        // question 3 both a right and a wrong index. That is why the submit below expects 1
        // correct, 2 wrong and 1 unattempted: the mixed answer counts as wrong.
        questions.get(0).setAnswers(List.of(indexOf(first, true)));
        questions.get(1).setAnswers(List.of(indexOf(questions.get(1).getQuestionEntity().getAnswers(), false)));
        List<AnswerEntity> fourth = questions.get(3).getQuestionEntity().getAnswers();
        questions.get(3).setAnswers(List.of(indexOf(fourth, true), indexOf(fourth, false)));
        // Saving must finish before the parcel check and the submit read the chosen answers.
        handler.saveState();
        await(() -> listener.saved);

        // Round-trips question 3 through a Parcel. setDataPosition(0) rewinds so reading starts at
        // the first written value, and the copy must keep its positive id and both chosen indices.
        Parcel parcel = Parcel.obtain();
        questions.get(3).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        AnsQuestionEntity passed = AnsQuestionEntity.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertTrue(passed.getId() > 0);
        assertEquals(questions.get(3).getId(), passed.getId());
        assertEquals(questions.get(3).getAnswers(), passed.getAnswers());

        handler.updateModelTest(ModelTestHandler.SUBMIT_TEST);
        await(() -> listener.result != null);
        assertEquals(1, listener.result.getCa());
        assertEquals(2, listener.result.getWa());
        assertEquals(1, listener.result.getUnattempted());
        // The stored score must agree with the listener's count of two wrong answers.
        assertEquals(2, offMain(() -> database().quizEntityDAO().getScoreByQuizId(tuple.getPrimaryId())).getWa());
        assertTrue(offMain(() -> database().modelTestEntityDao().get(tuple.getPrimaryId())).isSubmitted());
    }

    @Test
    public void aTestWhoseCategoryRowIsGoneIsStillScoredAndSummarised() {
        // A practice test of two questions from category 22, then its category id is changed to 99
        // in the stored row.
        long primaryId = TestData.practiceTest(22, 2);
        ModelTestEntity stored = offMain(() -> database().modelTestEntityDao().get(primaryId));
        stored.setCategoryEntityId(99);
        offMain(() -> database().modelTestEntityDao().update(stored));
        // Submitting still yields a result, with an empty topic because no category name is found.
        assertEquals("", TestData.submit(primaryId).getTopic());

        AtomicReference<ResultSummaryEntity> summary = new AtomicReference<>();
        TodayModelTestTupleHandler results = new TodayModelTestTupleHandler(database());
        results.registerListener(new TodayModelTestTupleHandler.Listener() {
            public void onLoaded(ModelTestTuple tuple) {
            }

            public void onResultTestSummary(long testId, ResultSummaryEntity entity) {
                summary.set(entity);
            }

            public void onQASurvey(int solved, int total) {
            }

            public void onPracticeHistoryLoaded(List<ModelTestTuple> list) {
            }

            public void onPracticeHistoryCleared() {
            }
        });
        results.loadResultSummaryEntity(primaryId);
        await(() -> summary.get() != null);
        assertEquals("", summary.get().getTopic());
        assertEquals(4, summary.get().getUnattempted());
    }

    @Test
    public void storedDatesConvertRightOnSeveralThreadsAtOnce() throws Exception {
        ExecutorService threads = Executors.newFixedThreadPool(4);
        List<Future<Boolean>> runs = new ArrayList<>();
        for (int thread = 0; thread < 4; thread++) {
            // Start time in milliseconds: 86400000 ms is one day, so thread 0 starts 1000 days
            // after the epoch and thread 3 starts 4000 days after it. Each thread then steps
            // through 2000 consecutive days, so the ranges of neighbouring threads overlap.
            final long day = 86400000L * 1000 * (thread + 1);
            runs.add(threads.submit(() -> {
                for (int i = 0; i < 2000; i++) {
                    String text = DateConverterSimpl.fromObject(new Date(day + 86400000L * i));
                    // Text turned into a date and back must give the same text; any mismatch ends
                    // that thread with false.
                    if (!text.equals(DateConverterSimpl.fromObject(DateConverterSimpl.fromString(text)))) {
                        return false;
                    }
                }
                return true;
            }));
        }
        for (Future<Boolean> run : runs) {
            // get waits for each thread and rethrows any exception from it, wrapped, which fails
            // the test.
            assertTrue(run.get());
        }
        threads.shutdown();
    }

    @Test
    public void examIsCreatedUnlockedForPointsAndSummarised() {
        List<String> events = new ArrayList<>();
        AtomicReference<ModelTestTuple> exam = new AtomicReference<>();
        AtomicReference<ResultSummaryEntity> summary = new AtomicReference<>();
        ExamHandler exams = new ExamHandler(MyApplication.getInstance(), database(), main);
        exams.registerListener(new ExamHandler.Listener() {
            public void onExamNotFound(CategoryEntity category) {
                events.add("not found");
            }

            public void onExamFound(ModelTestTuple tuple) {
                events.add("found");
            }

            public void onExamCreated(ModelTestTuple tuple) {
                exam.set(tuple);
            }

            public void onExamUnlocked(ExamInfo examInfo) {
                events.add("unlocked");
            }

            public void onExamFailed(Exception ex) {
                throw new AssertionError(ex);
            }

            public void onResultSummaryLoaded(long primaryId, ResultSummaryEntity entity) {
                summary.set(entity);
            }
        });
        CategoryEntity tenses = category(12);
        // Category 12 has no exam yet, so checking it must report not found before one is created.
        exams.checkExam(tenses);
        await(() -> events.contains("not found"));
        exams.createExam(tenses);
        await(() -> exam.get() != null);
        // A new exam is locked and holds two questions.
        assertTrue(exam.get().isLocked());
        assertEquals(2, exam.get().getQuesSize());

        UserPointPref points = new UserPointPref(KPSettings.getInstance(MyApplication.getInstance()));
        ExamInfo info = ExamInfo.getInstance(exam.get(), PreferenceHelper.getInstance(MyApplication.getInstance()));
        // Unlocking costs 30 points. The import left a total of 100, so 100 - 30 gives the 70
        // asserted below.
        exams.unlockExam(info, points, 30);
        await(() -> events.contains("unlocked"));
        assertFalse(info.isLocked());
        assertEquals(70, points.getTotalPoint());
        // Once created, the same category's exam is now reported as found.
        exams.checkExam(tenses);
        await(() -> events.contains("found"));

        TestListener listener = new TestListener();
        // Submits the exam unanswered, so the summary counts both questions as unattempted, under
        // category 12's name.
        open(exam.get().getPrimaryId(), listener).updateModelTest(ModelTestHandler.SUBMIT_TEST);
        await(() -> listener.result != null);
        exams.loadResultSummaryEntity(exam.get().getPrimaryId());
        await(() -> summary.get() != null);
        assertEquals("Past Tenses", summary.get().getTopic());
        assertEquals(2, summary.get().getUnattempted());
    }

    @Test
    public void dailyTestsAreCreatedPerTopCategoryAndListed() {
        // Waits until categories 1, 2 and 3 each hold three daily tests.
        TestData.createDailyTests();

        AtomicReference<List<ModelTestTuple>> more = new AtomicReference<>();
        DefaultModelTestTupleHandler defaults = new DefaultModelTestTupleHandler(MyApplication.getInstance(), main);
        defaults.registerListener((category, list) -> more.set(list));
        // Creating more for category 2 adds three, giving 3 + 3 = 6 stored.
        defaults.createModelTests(category(2));
        await(() -> more.get() != null);
        assertEquals(6, offMain(() -> database().modelTestEntityDao().getAllModelTest(ExamCategory.DAILY, 2)).size());

        AtomicReference<List<Pair<CategoryEntity, List<ModelTestTuple>>>> listed = new AtomicReference<>();
        ModelTestTupleHandler tuples = new ModelTestTupleHandler(MyApplication.getInstance(), database());
        tuples.registerListener(new ModelTestTupleHandler.Listener() {
            public void onSucceed(List<Pair<CategoryEntity, List<ModelTestTuple>>> pairs) {
                listed.set(pairs);
            }

            public void onFailed(Exception e) {
                throw new AssertionError(e);
            }

            public void onResultTestSummary(long id, ResultSummaryEntity entity) {
            }

            public void onExamInfoLoaded(ExamInfo examInfo) {
            }

            public void onModelTestUnlocked(ExamInfo examInfo) {
            }
        });
        // With 3 passed, each of the three top categories lists three tuples, even category 2,
        // which now stores six; the first of each is locked.
        tuples.loadModelTestTuples(3);
        await(() -> listed.get() != null);
        assertEquals(3, listed.get().size());
        for (Pair<CategoryEntity, List<ModelTestTuple>> pair : listed.get()) {
            assertEquals(3, pair.getRight().size());
            assertTrue(pair.getRight().get(0).isLocked());
        }

        AtomicReference<ModelTestTuple> today = new AtomicReference<>();
        TodayModelTestTupleHandler todayHandler = new TodayModelTestTupleHandler(database());
        todayHandler.registerListener(new TodayModelTestTupleHandler.Listener() {
            public void onLoaded(ModelTestTuple tuple) {
                today.set(tuple);
            }

            public void onResultTestSummary(long testId, ResultSummaryEntity entity) {
            }

            public void onQASurvey(int solved, int total) {
            }

            public void onPracticeHistoryLoaded(List<ModelTestTuple> list) {
            }

            public void onPracticeHistoryCleared() {
            }
        });
        // Today's test is locked and carries its creation time.
        todayHandler.loadTodayModelTestTuple();
        await(() -> today.get() != null);
        assertTrue(today.get().isLocked());
        assertNotNull(today.get().getCreatedTime());
    }
}
