/*
 * Builds, finds, unlocks and summarises exams for a category against the Room database, off the
 * calling thread, and reports results to registered listeners. Each public entry point starts a
 * new thread that calls a synchronized private worker, so workers on the same handler run one at a
 * time while the caller returns at once. Workers read and write through the DAOs, then wrap each
 * listener callback in a Runnable posted to the supplied Handler; with a null Handler no callback
 * is delivered. A created test takes its quiz's primary id, which is also the key the summary uses
 * to find the score.
 */
package com.belrerix.mcq.model;

import android.content.Context;
import android.os.Handler;

import app.listener.ListenerRegistry;

import com.belrerix.mcq.model.pojo.ApplicationSettings;
import com.belrerix.mcq.model.pojo.exam_category.ExamCategory;
import com.belrerix.mcq.model.pojo.v_generalize.AnsQuestionEntity;
import com.belrerix.mcq.model.pojo.v_generalize.AnswerEntity;
import com.belrerix.mcq.model.pojo.v_generalize.ExamInfo;
import com.belrerix.mcq.model.pojo.v_generalize.ModelTestEntity;
import com.belrerix.mcq.model.pojo.v_generalize.ModelTestTuple;
import com.belrerix.mcq.model.pojo.v_generalize.ResultSummaryEntity;
import com.belrerix.mcq.model.room_db.AppDatabase;
import com.belrerix.mcq.model.room_db.entity.CategoryEntity;
import com.belrerix.mcq.model.room_db.entity.QuestionEntity;
import com.belrerix.mcq.model.room_db.entity.QuizEntity;
import com.belrerix.mcq.model.room_db.entity.QuizQuestionEntity;
import com.belrerix.mcq.model.room_db.entity.ScoreEntity;
import com.google.gson.GsonBuilder;
import com.libwork.libcommon.KPSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class ExamHandler extends ListenerRegistry<ExamHandler.Listener> {

    private AppDatabase mAppDatabase;
    private Context mContext;
    /**
     * Receives every listener callback, so callbacks run on the thread that owns this Handler's
     * Looper, not on the worker thread.
     */
    private Handler mHandler;

    public ExamHandler(Context context, AppDatabase appDatabase, Handler handler) {
        mContext = context;
        mAppDatabase = appDatabase;
        mHandler = handler;
    }

    /**
     * Returns at once; the lookup result arrives later as onExamFound or onExamNotFound through
     * the Handler.
     */
    public void checkExam(final CategoryEntity category) {
        new Thread(new Runnable() {
            public void run() {
                checkExamTest(category);
            }
        }).start();
    }

    /**
     * Returns at once; the outcome arrives as onExamCreated or onExamFailed. Each call inserts new
     * model tests, so repeated calls add more rows.
     */
    public void createExam(final CategoryEntity category) {
        new Thread(new Runnable() {
            public void run() {
                createExamTest(category);
            }
        }).start();
    }

    /**
     * Loads the score summary for the model test with this primary id and delivers it through
     * onResultSummaryLoaded.
     */
    public void loadResultSummaryEntity(final long primaryId) {
        new Thread(new Runnable() {
            public void run() {
                loadSummary(primaryId);
            }
        }).start();
    }

    /**
     * Clears the lock on a stored model test and deducts the given points from pref, but only
     * after the database row is updated.
     */
    public void unlockExam(final ExamInfo examInfo, final UserPointPref pref,final int point) {
        new Thread(new Runnable() {
            public void run() {
                unlockedModelTest(examInfo, pref, point);
            }
        }).start();
    }

    /**
     * Only the most recently created EXAM-type test of the category is considered. The question
     * count and display name are filled in here from the stored entity and the category, and every
     * listener receives the same tuple instance.
     */
    private synchronized void checkExamTest(final CategoryEntity category) {
        ModelTestEntity testEntity = mAppDatabase.modelTestEntityDao()
                .getLastCreatedModelTestByCategoryIdAndExamType(category.getId(), ExamCategory.EXAM);
        if (testEntity == null) {
            for (final Listener listener : getListeners()) {
                post(new Runnable() {
                    public void run() {
                        listener.onExamNotFound(category);
                    }
                });
            }
        } else {
            final ModelTestTuple tuple = mAppDatabase.modelTestEntityDao()
                    .getTuple(ExamCategory.EXAM, category.getId(), testEntity.getPrimaryId());
            tuple.setQuesSize(testEntity.getAnsQuestionEntities().size());
            tuple.setName(category.getName());
            for (final Listener listener : getListeners()) {
                post(new Runnable() {
                    public void run() {
                        listener.onExamFound(tuple);
                    }
                });
            }
        }
    }

    private synchronized void createExamTest(final CategoryEntity category) {
        // Settings stay null when the stored string is missing or unparsable, because every
        // exception is swallowed; ExamDesign then receives null. The stored string is the Gson
        // form that JsonParserHandler writes during import.
        ApplicationSettings appSettings = null;
        try {
            appSettings = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
                    .fromJson(KPSettings.getInstance(mContext).getString("_key_settings_format_"), ApplicationSettings.class);
        } catch (Exception e) {
        }
        final ExamDesign examDesign = new ExamDesign(mContext, category, mAppDatabase, appSettings);

        List<QuizEntity> quizList = examDesign.getModelTestList(1);
        final List<ModelTestTuple> tupleList = new ArrayList<>();
        // Null entries in the quiz list are skipped and produce no row or tuple.
        for (QuizEntity quiz : quizList) {
            if (quiz != null) {
                // The new test copies its lock state, category and settings from the quiz and
                // starts unsubmitted.
                ModelTestEntity entity = new ModelTestEntity(new Date(System.currentTimeMillis()));
                entity.setPrimaryId(quiz.getPrimaryId());
                entity.setLocked(quiz.isLocked());
                entity.setSubmitted(false);
                entity.setExamCategory(quiz.getExamCategory());
                entity.setCategoryEntityId(quiz.getCategoryId());
                entity.setAnsQuestionEntities(getAnsQuestionEntities(quiz.getQuizQuesIds(), mAppDatabase,
                        quiz.getPrimaryId()));
                entity.setTimeLeft(quiz.getLeftTime());
                // Total time is set equal to the starting time left, so a fresh test begins with
                // its full time allowance.
                entity.setTotalTime(entity.getTimeLeft());
                entity.setCreatedTimeInSImp(entity.getCreatedTime());
                entity.setSettings(quiz.getSettings());
                // The row id returned by insert is used to read the stored tuple back, so the
                // tuple reflects the saved row.
                long id = mAppDatabase.modelTestEntityDao().insert(entity);
                ModelTestTuple tuple = mAppDatabase.modelTestEntityDao().getTuple(quiz.getExamCategory(), category.getId(), id);
                tuple.setQuesSize(entity.getAnsQuestionEntities().size());
                tuple.setName(category.getName());
                tupleList.add(tuple);
            }
        }

        // Only the first created tuple is reported. If none was created, or if onExamCreated
        // throws, the listener gets onExamFailed with an empty Exception instead.
        for (final Listener listener : getListeners()) {
            post(new Runnable() {
                public void run() {
                    if (tupleList.size() > 0) {
                        try {
                            listener.onExamCreated(tupleList.get(0));
                        } catch (Exception e2) {
                            listener.onExamFailed(new Exception());
                        }
                    } else {
                        listener.onExamFailed(new Exception());
                    }
                }
            });
        }
    }

    /**
     * Turns stored quiz-question ids into AnsQuestionEntity objects, keeping the order of the ids.
     * Each item carries the question with its answers permuted, plus the quiz question's own
     * answer list, and its id is the quiz-question id rather than the question id.
     */
    private List<AnsQuestionEntity> getAnsQuestionEntities(List<Long> quizQuestionEntityIdList, AppDatabase appDatabase,
                                                           long quizPrimaryId) {
        List<AnsQuestionEntity> ansQuestionEntities = new ArrayList<>();
        for (Long quizQuestionEntityId : quizQuestionEntityIdList) {
            QuizQuestionEntity quizQuestionEntity = appDatabase.quizEntityDAO()
                    .getQuizQuestionById(quizQuestionEntityId);
            QuestionEntity questionEntity = appDatabase.questionEntityDAO()
                    .getQuestion(quizQuestionEntity.getQuestionId());

            // Reorder the answers into the option order stored for this quiz question
            List<Integer> answerMapping = quizQuestionEntity.getOptionIndexes();
            // The answer at position i moves to index answerMapping[i]. With mapping 2,0,1 and
            // answers A,B,C, A goes to 2, B to 0 and C to 1, giving B,C,A. The mapping needs at
            // least as many entries as there are answers, each one in range, or an exception ends
            // the loop; a repeated index overwrites an earlier answer and leaves a null slot.
            int i = 0;
            AnswerEntity[] answers = new AnswerEntity[questionEntity.getAnswers().size()];
            for (AnswerEntity answer : questionEntity.getAnswers()) {
                answers[answerMapping.get(i++)] = answer;
            }
            // Arrays.asList gives a fixed-size list backed by the array, and it replaces the
            // answers on the loaded question object.
            questionEntity.setAnswers(Arrays.asList(answers));
            AnsQuestionEntity ansQuestionEntity = new AnsQuestionEntity();
            ansQuestionEntity.setId(quizQuestionEntityId);
            ansQuestionEntity.setQuestionEntity(questionEntity);
            ansQuestionEntity.setAnswers(quizQuestionEntity.getAnswers());
            ansQuestionEntities.add(ansQuestionEntity);
        }
        return ansQuestionEntities;
    }

    private synchronized void loadSummary(final long primaryId) {
        // The test and its score are both looked up by the same primary id, which matches
        // createExamTest giving each test its quiz's primary id.
        ModelTestEntity testEntity = mAppDatabase.modelTestEntityDao().get(primaryId);
        ScoreEntity score = mAppDatabase.quizEntityDAO().getScoreByQuizId(primaryId);
        new GsonBuilder().setPrettyPrinting().create();
        final int ca = score.getRa();
        final int wa = score.getWa();
        final int skip = score.getSkip();
        final CategoryEntity category = mAppDatabase.categoryEntityDAO()
                .getCategory(testEntity.getCategoryEntityId());
        final ResultSummaryEntity resultSummaryEntity = new ResultSummaryEntity();
        resultSummaryEntity.setTestId(primaryId);
        // A missing category yields an empty topic instead of a failure; the date is the test's
        // creation time in epoch milliseconds.
        resultSummaryEntity.setTopic(category == null ? "" : category.getName());
        resultSummaryEntity.setDate(testEntity.getCreatedTime().getTime());
        resultSummaryEntity.setCa(ca);
        resultSummaryEntity.setWa(wa);
        resultSummaryEntity.setUnattempted(skip);
        for (final Listener listener : getListeners()) {
            post(new Runnable() {
                public void run() {
                    listener.onResultSummaryLoaded(primaryId, resultSummaryEntity);
                }
            });
        }
    }

    /**
     * Without a Handler the runnable is dropped, so listeners hear nothing about that event.
     */
    private void post(Runnable runnable) {
        if (mHandler != null) {
            mHandler.post(runnable);
        }
    }

    /**
     * Reads and writes through AppDatabase.getInstance rather than the injected database. A test
     * that is already unlocked is reported as unlocked without updating the row or deducting
     * points.
     */
    private synchronized void unlockedModelTest(final ExamInfo examInfo, final UserPointPref pref, final int point) {
        ModelTestEntity modelTestEntity = AppDatabase.getInstance(mContext).modelTestEntityDao()
                .get(examInfo.getPrimaryId());
        if (!modelTestEntity.isLocked()) {
            examInfo.setLocked(false);
            for (final Listener listener : getListeners()) {
                post(new Runnable() {
                    public void run() {
                        listener.onExamUnlocked(examInfo);
                    }
                });
            }
            return;
        }
        // Points are deducted only when update reports at least one changed row; zero rows means
        // nothing was unlocked, and the listener gets onExamFailed.
        modelTestEntity.setLocked(false);
        int updatedRow = AppDatabase.getInstance(mContext).modelTestEntityDao().update(modelTestEntity);
        AppDatabase.getInstance(mContext).modelTestEntityDao().get(examInfo.getPrimaryId());
        if (updatedRow > 0) {
            examInfo.setLocked(false);
            pref.deductPoint(point);
            for (final Listener listener : getListeners()) {
                post(new Runnable() {
                    public void run() {
                        listener.onExamUnlocked(examInfo);
                    }
                });
            }
        } else {
            for (final Listener listener : getListeners()) {
                post(new Runnable() {
                    public void run() {
                        listener.onExamFailed(new Exception());
                    }
                });
            }
        }
    }

    /**
     * Each event posts one runnable per listener to the Handler given to the constructor, and the
     * callback runs inside that runnable.
     */
    public interface Listener {

        void onExamNotFound(CategoryEntity category);

        void onExamFound(ModelTestTuple tuple);

        void onExamCreated(ModelTestTuple tuple);

        void onExamUnlocked(ExamInfo examInfo);

        void onExamFailed(Exception ex);

        void onResultSummaryLoaded(long primaryId, ResultSummaryEntity resultSummaryEntity);
    }
}
