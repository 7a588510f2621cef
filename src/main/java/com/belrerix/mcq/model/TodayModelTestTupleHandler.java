/*
 * Reads saved model tests and quiz statistics from the Room database, each on a freshly started
 * background thread, and delivers every result on the main thread. It does this by posting one
 * Runnable per registered listener to a Handler bound to the main Looper. clearPracticeHistory and
 * loadSurvey lock on the shared database object, so those two do not overlap; the other loads take
 * no lock. The most recently found daily test is cached in mTestTuple, which getTuple returns.
 */
package com.belrerix.mcq.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.listener.ListenerRegistry;

import com.belrerix.mcq.model.pojo.exam_category.ExamCategory;
import com.belrerix.mcq.model.pojo.v_generalize.AnsQuestionEntity;
import com.belrerix.mcq.model.pojo.v_generalize.AnswerEntity;
import com.belrerix.mcq.model.pojo.v_generalize.ModelTestEntity;
import com.belrerix.mcq.model.pojo.v_generalize.ModelTestTuple;
import com.belrerix.mcq.model.pojo.v_generalize.ResultSummaryEntity;
import com.belrerix.mcq.model.room_db.AppDatabase;
import com.belrerix.mcq.model.room_db.entity.CategoryEntity;
import com.google.gson.GsonBuilder;
import com.libwork.libcommon.KPSettings;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class TodayModelTestTupleHandler extends ListenerRegistry<TodayModelTestTupleHandler.Listener> {
    /**
     * Cached daily test; null until loadTodayModelTestTuple finds one. It is written on a worker
     * thread and read by getTuple and by the posted callbacks.
     */
    private ModelTestTuple mTestTuple;
    private AppDatabase mAppDatabase;
    /**
     * Bound to the main Looper, so every listener callback posted through it runs on the UI
     * thread.
     */
    private Handler mHandler;

    public TodayModelTestTupleHandler(AppDatabase appDatabase){
        mAppDatabase = appDatabase;
        mHandler = new Handler(Looper.getMainLooper());
        mTestTuple = null;
    }

    public interface Listener {
        void onLoaded(ModelTestTuple tuple);

        void onResultTestSummary(long testId, ResultSummaryEntity resultSummaryEntity);

        void onQASurvey(int solved, int total);

        void onPracticeHistoryLoaded(List<ModelTestTuple> practiceHistoryList);

        void onPracticeHistoryCleared();
    }

    private void post(Runnable r){
        mHandler.post(r);
    }

    public void clearPracticeHistory(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (mAppDatabase) {
                    // Listeners hear onPracticeHistoryCleared only when the DAO returns a non-zero
                    // count; when nothing was deleted, no callback is sent.
                    int ans = mAppDatabase.modelTestEntityDao().clearModelTest(ExamCategory.PRACTICE);
                    if (ans != 0) {
                        for (final Listener listener : getListeners()) {
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onPracticeHistoryCleared();
                                }
                            });
                        }
                    }
                }
            }
        }).start();
    }

    public ModelTestTuple getTuple() {
        return mTestTuple;
    }

    public void loadPracticeHistory(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<ModelTestTuple> tuples = mAppDatabase.modelTestEntityDao().getAllModelTest(ExamCategory.PRACTICE, true);
                for(ModelTestTuple tuple : tuples){
                    // Each tuple gets its category's name, or an empty string when no category row
                    // matches its id.
                    CategoryEntity categoryEntity = mAppDatabase.categoryEntityDAO().getCategory(tuple.getCategoryEntityId());
                    tuple.setName(categoryEntity == null ? "" : categoryEntity.getName());
                }
                if(tuples != null && tuples.size() != 0) {
                    Collections.sort(tuples, new Comparator<ModelTestTuple>() {
                        @Override
                        public int compare(ModelTestTuple o1, ModelTestTuple o2) {
                            // Negating the comparison sorts newest first: a tuple created later
                            // comes before one created earlier.
                            return o1.getCreatedTime().compareTo(o2.getCreatedTime())*-1;
                        }
                    });
                }
                for(final Listener listener : getListeners()) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            // Every listener receives the same list instance.
                            listener.onPracticeHistoryLoaded(tuples);
                        }
                    });
                }
            }
        }).start();
    }

    public void loadResultSummaryEntity(final long primaryId){
        new Thread(new Runnable() {
            @Override
            public void run() {
                ModelTestEntity testEntity = mAppDatabase.modelTestEntityDao().get(primaryId);
                new GsonBuilder().setPrettyPrinting().create();
                int ca = 0;
                int wa = 0;
                int unatmp = 0;
                // A question with no chosen answers counts as unattempted. Otherwise it is correct
                // only if the number of picks equals the number of correct options and every pick
                // is a correct option. With options [A correct, B wrong, C correct]: picks {0,2}
                // are correct; {0} is wrong because 1 pick is not 2; {0,1} is wrong because option
                // 1 is not correct.
                for(AnsQuestionEntity entity : testEntity.getAnsQuestionEntities()){
                    if(entity.getAnswers() == null || entity.getAnswers().size() == 0){
                        unatmp++;
                        continue;
                    }
                    int correctAns = numOfCorrectAns(entity.getQuestionEntity().getAnswers());
                    boolean isCorrect;

                    if(entity.getAnswers().size() != correctAns) {
                        isCorrect = false;
                    } else {
                        isCorrect = true;
                        for (int ans : entity.getAnswers()) {
                            // Each chosen value is used as an index into the question's answer
                            // list.
                            if (!entity.getQuestionEntity().getAnswers().get(ans).isC())
                                isCorrect = false;
                        }
                    }
                    if(isCorrect){
                        ca++;
                    }
                    else{
                        wa++;
                    }
                }

                CategoryEntity categoryEntity = mAppDatabase.categoryEntityDAO().getCategory(testEntity.getCategoryEntityId());

                final ResultSummaryEntity resultSummaryEntity = new ResultSummaryEntity();
                resultSummaryEntity.setTestId(primaryId);
                // The topic is empty when the test's category no longer exists.
                resultSummaryEntity.setTopic(categoryEntity == null ? "" : categoryEntity.getName());
                // The summary stores the creation time as epoch milliseconds.
                resultSummaryEntity.setDate(testEntity.getCreatedTime().getTime());
                resultSummaryEntity.setCa(ca);
                resultSummaryEntity.setWa(wa);
                resultSummaryEntity.setUnattempted(unatmp);
                for(final Listener listener : getListeners()) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onResultTestSummary(primaryId, resultSummaryEntity);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Counts the options flagged isC; returns 0 for a null or empty list.
     */
    private int numOfCorrectAns(List<AnswerEntity> answerEntities){
        int ans = 0;
        if(answerEntities == null || answerEntities.size() == 0)
            return ans;

        for(AnswerEntity answerEntity : answerEntities){
            if(answerEntity.isC())
                ans++;
        }
        return ans;
    }

    public void loadSurvey(final Context context){
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (mAppDatabase) {
                    final int totalSolved = mAppDatabase.qaEntityDAO().total();
                    // The total number of questions comes from settings and defaults to 0 when
                    // nothing has been stored.
                    final int totalQuestion = KPSettings.getInstance(context).getInt("_key_total_questions_set_", 0);
                    for(final Listener listener : getListeners()) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onQASurvey(totalSolved, totalQuestion);
                            }
                        });
                    }
                }
            }
        }).start();
    }

    public void loadTodayModelTestTuple(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Queries daily tests using the current time and keeps the first row. When the
                // query finds none, mTestTuple keeps its previous value, which is null on the
                // first load.
                List<ModelTestTuple> tuples = mAppDatabase.modelTestEntityDao().getAllModelTest(new Date(System.currentTimeMillis()), ExamCategory.DAILY);
                if(tuples != null && tuples.size() != 0){
                    mTestTuple = tuples.get(0);
                }
                for(final Listener listener : getListeners()) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            // The posted Runnable reads mTestTuple when it runs, rather than a
                            // value captured on the worker thread.
                            listener.onLoaded(mTestTuple);
                        }
                    });
                }
            }
        }).start();
    }
}
