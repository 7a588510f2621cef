/*
 * Loads one category's questions from the Room database on a new background thread, randomises
 * their order, caps how many are returned, and shuffles each question's answers unless that
 * question's settings forbid it. loadDataAndNotify only starts the thread. The work is done in
 * loadData, which is synchronized, so two loads on the same instance run one after the other.
 * Listeners are called on that worker thread, not the main thread. onSuccess receives the final
 * list, and onFailed receives any exception thrown along the way.
 */
package com.belrerix.mcq.model;

import android.content.Context;

import app.listener.ListenerRegistry;

import com.belrerix.mcq.model.room_db.AppDatabase;
import com.belrerix.mcq.model.room_db.entity.QuestionEntity;
import com.libwork.libcommon.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QuestionEntityUseCase extends ListenerRegistry<QuestionEntityUseCase.Listener> {

    /**
     * Upper bound on the number of questions returned for ordinary categories; loads where
     * mPreviousExamCategory is set ignore it.
     */
    private int TOTAL_QUES = 30;
    private AppDatabase mAppDatabase;
    /**
     * When true, questions are fetched by tag instead of by category and the whole result is
     * returned uncapped.
     */
    private boolean mPreviousExamCategory;

    public interface Listener {
        void onSuccess(List<QuestionEntity> list);
        void onFailed(Exception e);
    }

    public QuestionEntityUseCase(boolean previousExamCategory, AppDatabase appDatabase) {
        this(previousExamCategory, appDatabase, 30);
    }

    public QuestionEntityUseCase(boolean previousExamCategory, AppDatabase appDatabase, int totalQues) {
        this.mPreviousExamCategory = previousExamCategory;
        this.mAppDatabase = appDatabase;
        TOTAL_QUES = totalQues;
    }

    public void loadDataAndNotify(final Context context, final int categoryId, final List<QuestionEntity> favoriteQuestionEntities){
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadData(categoryId, favoriteQuestionEntities);
            }
        }).start();
    }

    private synchronized void loadData(final int categoryId, List<QuestionEntity> favoriteQuestionEntities){
        try {
            final List<QuestionEntity> questionEntities;

            if(!mPreviousExamCategory)
                questionEntities = mAppDatabase.questionEntityDAO().getQues(categoryId);
            else
                questionEntities = mAppDatabase.questionEntityDAO().getQuesByTag(categoryId);

            List<QuestionEntity> list1 = new ArrayList<>();
            list1.addAll(questionEntities);

            // addAll copied references, so setting the primary id on a loaded entity that equals a
            // favourite also updates the object held in list1 and in the returned list.
            if(favoriteQuestionEntities != null) {
                for (QuestionEntity favQuestion : favoriteQuestionEntities) {
                    for (QuestionEntity entity : questionEntities) {
                        if(favQuestion.equals(entity)){
                            entity.setPrimaryId(favQuestion.getPrimaryId());
                        }
                    }
                }
            }
            // Shuffling before cutting makes the first TOTAL_QUES a random sample. For example, 80
            // questions with a cap of 30 yield 30 random ones.
            Collections.shuffle(list1);

            // Both branches return a subList view backed by list1; the else branch returns the
            // whole shuffled list.
            final List<QuestionEntity> list = (list1.size() > TOTAL_QUES && !mPreviousExamCategory) ? list1.subList(0, TOTAL_QUES) : list1.subList(0, list1.size());

            //shuffle the answers
            for(QuestionEntity questionEntity : list){
                if (questionEntity.getSettings() != null)
                    Logger.log("xyz", "settings not null for " + questionEntity.getQuestion() + "\n" + questionEntity.getId() + "\n" + questionEntity.getSettings().getNotShuffle());
                // Collections.shuffle reorders the entity's own answer list in place; questions
                // whose settings set notShuffle keep their stored order.
                if(questionEntity.getSettings() != null && questionEntity.getSettings().getNotShuffle()){
                    continue;
                }
                Collections.shuffle(questionEntity.getAnswers());
            }

            for(Listener listener : getListeners()) {
                listener.onSuccess(list);
            }
        } catch (Exception e) {
            for (Listener listener : getListeners()){
                listener.onFailed(e);
            }
        }
    }


}
