/*
 * Drives one timed model test: it loads the test from a cache handler on a worker thread, falls
 * back to the Room database when the cache reports an error, runs a one-second countdown, and
 * writes answers, score and a result summary back to the database. The cache handler must be
 * registered through onStart before loadModelTest, so that onLoaded or onError reach this object.
 * mModelTest, tempExamTime and the finished flag are shared between worker threads, the countdown
 * thread and callers. Most listener callbacks are posted to the main thread through mHandler.
 */
package com.belrerix.mcq.model;

import android.os.Handler;
import android.os.Looper;

import com.belrerix.mcq.application.MyApplication;
import com.belrerix.mcq.model.common.ObservableBaseModelHandler;
import com.belrerix.mcq.model.pojo.v_generalize.AnsQuestionEntity;
import com.belrerix.mcq.model.pojo.v_generalize.AnswerEntity;
import com.belrerix.mcq.model.pojo.v_generalize.ModelTestEntity;
import com.belrerix.mcq.model.pojo.v_generalize.ResultSummaryEntity;
import com.belrerix.mcq.model.room_db.AppDatabase;
import com.belrerix.mcq.model.room_db.entity.CategoryEntity;
import com.belrerix.mcq.model.room_db.entity.QAEntity;
import com.belrerix.mcq.model.room_db.entity.QuizQuestionEntity;
import com.belrerix.mcq.model.room_db.entity.ScoreEntity;
import com.belrerix.mcq.view.activity.modeltest.DrawerQItemViewMvc;
import com.libwork.libcommon.PreferenceHelper;

import java.util.List;
import java.util.TimerTask;

import org.apache.commons.lang3.tuple.Pair;

public class ModelTestDbHandler
        extends ObservableBaseModelHandler<ModelTestHandler.Listener>
        implements ModelTestHandler, ModelTestCacheHandler.Listener {

    /**
     * Markers for which source last supplied mModelTest, stored in loadFrom.
     */
    private final int DB = 1;
    private final int CACHE = 2;
    private int loadFrom = DB;
    private long mPrimaryId;
    private ModelTestCacheHandler mModelTestCacheHandler;
    private ModelTestEntity mModelTest;
    private AppDatabase mAppDatabase;
    /**
     * The countdown task. Its type is the inner Timer class, so mTimer below has to spell out
     * java.util.Timer.
     */
    private Timer mCountdown;
    private boolean timeFinished;
    private java.util.Timer mTimer;
    private Handler mHandler;
    /**
     * Remaining exam time. The countdown lowers it by 1000 each second, so it is held in
     * milliseconds. It is copied into mModelTest on each tick and before every save.
     */
    private long tempExamTime;
    /**
     * Set once a time has been read from a loaded test. Until then the second branch of startTimer
     * cannot declare the exam finished.
     */
    private boolean examTimeInitiated;

    public ModelTestDbHandler(long primaryId,
                              ModelTestCacheHandler modelTestCacheHandler,
                              AppDatabase database) {
        this.mPrimaryId = primaryId;
        this.mModelTestCacheHandler = modelTestCacheHandler;
        this.mAppDatabase = database;
        this.timeFinished = false;
        // Bound to the main looper so that callbacks posted from worker and timer threads run on
        // the UI thread.
        this.mHandler = new Handler(Looper.getMainLooper());
        this.tempExamTime = 0;
        this.examTimeInitiated = false;
    }

    private ModelTestEntity getModelTestFromDb() {
        return mAppDatabase.modelTestEntityDao().get(mPrimaryId);
    }

    private void loadDataFromDb() {
        new Thread(new Runnable() {
            @Override public void run() {
                loadFromDB();
            }
        }).start();
    }

    /**
     * Fallback load path, reached through onError. Unlike onLoaded, it always overwrites
     * tempExamTime with the stored time. It finishes by saving the loaded test to the cache so
     * that later loads can come from there. Listeners receive the category name, or an empty
     * string when no category row matches.
     */
    private synchronized void loadFromDB() {
        mModelTest = getModelTestFromDb();
        tempExamTime = mModelTest.getTimeLeft();
        examTimeInitiated = true;

        this.timeFinished = mModelTest.getTimeLeft() == 0;
        this.loadFrom = DB;

        CategoryEntity category =
                mAppDatabase.categoryEntityDAO().getCategory(mModelTest.getCategoryEntityId());

        for (final Listener listener : getListeners()) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onModelTestLoaded(mModelTest, null, category == null ? "" : category.getName());
                }
            });
        }

        mModelTestCacheHandler.saveModelTestState(mModelTest);
    }

    /**
     * The result arrives asynchronously through onLoaded or onError, not as a return value.
     */
    private synchronized void loadModelTestFromCache() {
        mModelTestCacheHandler.loadModelTest(mAppDatabase);
    }

    /**
     * Counts the options flagged correct; a null or empty list gives 0.
     */
    private int numOfCorrectAns(List<AnswerEntity> answers) {
        if (null == answers || answers.size() == 0) return 0;

        int res = 0;
        for (AnswerEntity answer : answers) {
            if (answer.isC()) res++;
        }

        return res;
    }

    private void post(Runnable r) {
        if (null != mHandler) mHandler.post(r);
    }

    private synchronized void saveModelTestState() {
        mModelTestCacheHandler.saveModelTestState(mModelTest);
    }

    /**
     * Runs on its own thread via updateModelTestOnDb. Only SUBMIT_TEST marks the test submitted;
     * any other value, such as LEAVE_TEST, saves progress as not submitted. Selections are first
     * copied onto each stored quiz question, and then the test row is updated. If no row changes,
     * listeners get onModelTestUpdateFailed and no score is computed.
     */
    private synchronized void updateModelTestDB(ModelTestEntity modelTest, final int from) {
        final boolean submitted = from == SUBMIT_TEST;
        modelTest.setSubmitted(submitted);
        modelTest.setTimeLeft(tempExamTime);

        // AnsQuestionEntity ids are quiz question primary ids, as set by the generator, so each
        // lookup finds the row that holds that question's saved selections.
        for (AnsQuestionEntity ansQuestion : modelTest.getAnsQuestionEntities()) {
            QuizQuestionEntity quizQuestion = mAppDatabase.quizEntityDAO().getQuizQuestionById(ansQuestion.getId());
            quizQuestion.setAnswers(ansQuestion.getAnswers());
            mAppDatabase.quizEntityDAO().updateQuizQuestionEntity(quizQuestion);
        }

        int updatedRow = mAppDatabase.modelTestEntityDao().update(modelTest);

        if (updatedRow <= 0) {
            for (final Listener listener : getListeners()) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onModelTestUpdateFailed(new Exception(), from);
                    }
                });
            }
            return;
        }

        // wa counts wrong questions, ca correct ones and sk skipped ones.
        int wa = 0;
        int ca = 0;
        int sk = 0;

        for (AnsQuestionEntity ansQuestion : modelTest.getAnsQuestionEntities()) {
            // A question with no selection is counted as skipped, never as wrong.
            if (ansQuestion.getAnswers() == null
                    || ansQuestion.getAnswers().size() == 0) {
                sk++;
                continue;
            }

            // Selections are indexes into the question's option list in displayed order. A
            // question is correct only when the number of selections equals the number of correct
            // options and every selected option is correct. Example: for options [correct, wrong,
            // correct], selection [0, 2] gives 2 == 2 with both correct, so ca rises; selection
            // [0] gives 1 != 2, so wa rises.
            int countCorrect = numOfCorrectAns(ansQuestion.getQuestionEntity().getAnswers());
            boolean correct = true;

            if (ansQuestion.getAnswers().size() != countCorrect) correct = false;

            else {
                for (int id : ansQuestion.getAnswers()) {
                    if (!ansQuestion.getQuestionEntity().getAnswers().get(id).isC()) {
                        correct = false;
                    }
                }
            }

            if (correct) {
                ca++;

                // A correctly answered question is recorded as solved only on submission, and only
                // when no record exists yet for that question id. An existing record is left as it
                // is.
                if (submitted) {
                    QAEntity qaEntity =
                            mAppDatabase.qaEntityDAO()
                            .getQAEntity(ansQuestion.getQuestionEntity().getId());

                    if (null == qaEntity) {
                        QAEntity entity = new QAEntity();
                        entity.setSolved(1);
                        entity.setQuesId(ansQuestion.getQuestionEntity().getId());

                        mAppDatabase.qaEntityDAO().insert(entity);
                    }
                }
            } else {
                wa++;
            }
        }

        CategoryEntity category = mAppDatabase.categoryEntityDAO().getCategory(modelTest.getCategoryEntityId());

        final ResultSummaryEntity resultSummaryEntity = new ResultSummaryEntity();
        resultSummaryEntity.setTestId(mPrimaryId);
        resultSummaryEntity.setTopic(category == null ? "" : category.getName());
        resultSummaryEntity.setDate(modelTest.getCreatedTime().getTime());
        resultSummaryEntity.setCa(ca);
        resultSummaryEntity.setWa(wa);
        resultSummaryEntity.setUnattempted(sk);

        // The score is inserted or updated per test id. Any exception here is swallowed, so the
        // success callback below still fires.
        try {
            ScoreEntity scoreEntity = mAppDatabase.quizEntityDAO().getScoreByQuizId(modelTest.getPrimaryId());

            if (null == scoreEntity) {
                scoreEntity = new ScoreEntity();
                scoreEntity.setQuizId(modelTest.getPrimaryId());
                scoreEntity.setRa(ca);
                scoreEntity.setWa(wa);
                scoreEntity.setSkip(sk);

                mAppDatabase.quizEntityDAO().insertScore(scoreEntity);
            } else {
                scoreEntity.setRa(ca);
                scoreEntity.setWa(wa);
                scoreEntity.setSkip(sk);

                mAppDatabase.quizEntityDAO().updateScore(scoreEntity);
            }
        } catch (Exception ignored) {}

        // Marks in preferences, keyed by the category id, that a test of this category was
        // submitted.
        if (modelTest.isSubmitted())
            PreferenceHelper.getInstance(MyApplication.getAppContext())
                    .putBoolean("" + modelTest.getCategoryEntityId(), true);

        if (updatedRow > 0) {
            for (final Listener listener : getListeners()) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onModelTestUpdated(resultSummaryEntity, from);
                    }
                });
            }
        }
    }

    private void updateModelTestOnDb(final ModelTestEntity modelTest, final int from) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                updateModelTestDB(modelTest, from);
            }
        }).start();
    }

    /**
     * Set by loading, by each countdown tick and by startTimer; it stays false until one of these
     * has run.
     */
    @Override
    public boolean examTimeFinished() {
        return timeFinished;
    }

    @Override
    public void loadModelTest() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadModelTestFromCache();
            }
        }).start();
    }

    /**
     * A cache failure is only logged; the test is then read from the database instead.
     */
    @Override
    public void onError(Exception e) {
        e.printStackTrace();

        loadDataFromDb();
    }

    /**
     * Success callback from the cache handler. tempExamTime is taken from the cached test only on
     * the first load, so a reload does not reset a running countdown.
     */
    @Override
    public void onLoaded(final ModelTestEntity modelTestEntity,
                         final List<Pair<AnsQuestionEntity,
                                 DrawerQItemViewMvc.TAG>> drawerList,
                         final CategoryEntity category) {
        this.mModelTest = modelTestEntity;
        this.loadFrom = CACHE;

        if (!examTimeInitiated) {
            examTimeInitiated = true;
            tempExamTime = mModelTest.getTimeLeft();
        }

        timeFinished = mModelTest.getTimeLeft() == 0;

        for (final ModelTestHandler.Listener listener : getListeners()) {
            post(new Runnable() {
                @Override public void run() {
                    listener.onModelTestLoaded(
                            mModelTest, null, category == null ? "" : category.getName());
                }
            });
        }
    }

    @Override
    public void onStart() {
        mModelTestCacheHandler.registerListener(this);
    }

    @Override
    public void onStop() {
        mModelTestCacheHandler.unregisterListener(this);
    }

    @Override
    public void saveState() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                saveModelTestState();
            }
        }).start();
    }

    /**
     * The first call, or the first call after stopTimer, starts a task that ticks at once and then
     * every second. Once the countdown task has cancelled itself, mTimer and mCountdown stay set,
     * so a later call takes the second branch. There, if time is used up, it marks the test
     * finished and calls listeners directly on the calling thread rather than posting.
     */
    @Override
    public void startTimer() {
        if (mTimer == null && mCountdown == null) {
            mTimer = new java.util.Timer();
            mCountdown = new Timer();
            mTimer.schedule(mCountdown, 0, 1000);
        } else if (tempExamTime <= 0) {
            if (examTimeInitiated) {
                mModelTest.setTimeLeft(0);
                timeFinished = true;

                for (Listener listener : getListeners()) {
                    listener.bindTimer(0);
                    listener.testTimeFinished();
                }
            }
        }
    }

    @Override
    public void stateSaved() {
        for (Listener listener : getListeners()) listener.onSavedState();
    }

    /**
     * Nulls both fields so that the next startTimer builds a fresh countdown, resuming from
     * tempExamTime.
     */
    @Override
    public void stopTimer() {
        if (null != mCountdown) mCountdown.cancel();
        if (null != mTimer) mTimer.cancel();

        mCountdown = null;
        mTimer = null;
    }

    @Override
    public void updateModelTest(int from) {

        mModelTest.setTimeLeft(tempExamTime);
        saveState();
        updateModelTestOnDb(mModelTest, from);
    }

    /**
     * Runs on the java.util.Timer thread. Example with tempExamTime 3000: the first three ticks
     * bind 2000, 1000 and 0. The fourth tick, about three seconds after start, finds 0, reports
     * bindTimer(0) and testTimeFinished, and cancels both the task and its timer.
     */
    class Timer extends TimerTask {

        @Override
        public void run() {
            timeFinished = tempExamTime <= 0;

            if (timeFinished) {
                mModelTest.setTimeLeft(0);

                for (final Listener listener : getListeners()) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.bindTimer(mModelTest.getTimeLeft());
                            listener.testTimeFinished();
                        }
                    });
                }

                cancel();
                mTimer.cancel();
            } else {
                tempExamTime -= 1000;
                mModelTest.setTimeLeft(tempExamTime);
                for (final Listener listener : getListeners()) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.bindTimer(mModelTest.getTimeLeft());
                        }
                    });
                }
            }
        }
    }
}
