/*
 * Builds new model tests for a topic and returns them as list rows. generateMCQTest packs a topic
 * and a count into an Intent. generateModelTest unpacks it on the calling thread and asks
 * DailyModelTestDesign for quizzes. Each quiz becomes a stored ModelTestEntity with its questions
 * and options resolved, and a named tuple is read back for each test. Outcomes reach listeners
 * through mHandler, except the null-intent failure, which is reported directly.
 */
package com.belrerix.mcq.model;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import app.listener.ListenerRegistry;

import com.belrerix.mcq.model.pojo.ApplicationSettings;
import com.belrerix.mcq.model.pojo.exam_category.ExamCategory;
import com.belrerix.mcq.model.pojo.exam_category.MTopics;
import com.belrerix.mcq.model.pojo.v_generalize.AnsQuestionEntity;
import com.belrerix.mcq.model.pojo.v_generalize.AnswerEntity;
import com.belrerix.mcq.model.pojo.v_generalize.ModelTestEntity;
import com.belrerix.mcq.model.pojo.v_generalize.ModelTestTuple;
import com.belrerix.mcq.model.room_db.AppDatabase;
import com.belrerix.mcq.model.room_db.entity.QuestionEntity;
import com.belrerix.mcq.model.room_db.entity.QuizEntity;
import com.belrerix.mcq.model.room_db.entity.QuizQuestionEntity;
import com.google.gson.GsonBuilder;
import com.libwork.libcommon.PreferenceHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class ModelTestGeneratorHandler extends ListenerRegistry<ModelTestGeneratorHandler.Listener> {

    private Context mContext;
    /**
     * When it is null, post drops every callback.
     */
    private Handler mHandler;

    public interface Listener {
        void onModelTestListLoaded(List<ModelTestTuple> modelTestList);
        void onModelTestListLoadFailed();
    }

    public ModelTestGeneratorHandler(Context context, Handler handler) {
        this.mContext = context;
        this.mHandler = handler;
    }

    /**
     * The keys used here must match those read back in onHandleWork. howMany is the number of
     * tests requested.
     */
    public static Intent generateMCQTest(Context context, MTopics mTopics, int howMany) {
        Intent intent = new Intent(context, ModelTestGeneratorHandler.class);

        Bundle bundle = new Bundle();
        bundle.putParcelable("_ie_mtopics_", mTopics);
        intent.putExtra("bundle", bundle);
        intent.putExtra("howmany", howMany);

        return intent;
    }

    /**
     * Resolves each quiz question id into a question with its options in shuffled order. Option i
     * of the stored question goes to position indexes.get(i), so indexes must hold each position
     * from 0 to n-1 exactly once. Example: options [A, B, C] with indexes [2, 0, 1] become [B, C,
     * A]. ModelTestDbHandler reads the saved selections as indexes into this order and uses the
     * tuple id, the quiz question's primary id, to write selections back.
     */
    private List<AnsQuestionEntity> getAnsQuestionEntities(List<Long> quizQuesIds,
                                                           AppDatabase database,
                                                           long quizId) {
        List<AnsQuestionEntity> answerTuples = new ArrayList<>();

        for (long id : quizQuesIds) {
            QuizQuestionEntity quizQuestion = database.quizEntityDAO().getQuizQuestionById(id);
            QuestionEntity r = database.questionEntityDAO().getQuestion(quizQuestion.getQuestionId());

            List<Integer> indexes = quizQuestion.getOptionIndexes();
            AnswerEntity[] answers = new AnswerEntity[r.getAnswers().size()];

            for (int i = 0; i < r.getAnswers().size(); i++) {
                int index = indexes.get(i);
                answers[index] = r.getAnswers().get(i);
            }

            r.setAnswers(Arrays.asList(answers));

            AnsQuestionEntity tuple = new AnsQuestionEntity();
            tuple.setQuestionEntity(r);
            tuple.setAnswers(quizQuestion.getAnswers());
            tuple.setId(quizQuestion.getPrimaryId());

            answerTuples.add(tuple);
        }

        return answerTuples;
    }

    private void onHandleWork(Intent intent) {

        if (null == intent) {
            for (Listener listener : getListeners()) {
                listener.onModelTestListLoadFailed();
            }

            return;
        }

        Bundle bundle = intent.getBundleExtra("bundle");
        MTopics mTopics = bundle.getParcelable("_ie_mtopics_");
        // A missing count defaults to one test.
        int howMany = intent.getIntExtra("howmany", 1);

        // A missing topic ends the work without any listener callback.
        if (mTopics == null) return;

        ApplicationSettings

        settings = null;

        // Settings come from JSON stored in preferences. Only fields marked with Gson's Expose
        // annotation are read, and if reading or parsing fails, null settings are passed on.
        try {
            settings = new GsonBuilder()
                    .excludeFieldsWithoutExposeAnnotation()
                    .create().fromJson(PreferenceHelper.getInstance(mContext)
                            .getString("_key_settings_format_"), ApplicationSettings.class);
        } catch (Exception ignored) {}

        List<QuizEntity> quizes =
                new DailyModelTestDesign(mContext, mTopics.getCategoryEntity(), AppDatabase.getInstance(mContext), settings)
                        .getModelTestList(howMany); //get by Design

        if (quizes == null || quizes.size() == 0) {
            for (final Listener listener : getListeners()) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onModelTestListLoadFailed();
                    }
                });
            }

            return;
        }

        // Counts in preferences how many times generation has produced quizzes.
        int tempInt = PreferenceHelper.getInstance(mContext)
                .getInt("model_test_gen", 0);
        tempInt++;
        PreferenceHelper.getInstance(mContext)
                .putInt("model_test_gen", tempInt);


        ExamCategory category = mTopics.getExamCategory();

        List<ModelTestTuple> modelTestList = new ArrayList<>();
        for (QuizEntity quiz : quizes) {
            // Null entries are skipped.
            if (quiz == null) continue;

            ModelTestEntity modelTestEntity =
                    new ModelTestEntity(new Date(System.currentTimeMillis()));
            modelTestEntity.setPrimaryId(quiz.getPrimaryId());
            modelTestEntity.setLocked(quiz.isLocked());
            modelTestEntity.setSubmitted(false);
            modelTestEntity.setExamCategory(quiz.getExamCategory());
            modelTestEntity.setCategoryEntityId(quiz.getCategoryId());

            List<AnsQuestionEntity> ansQuestionEntities
                    = getAnsQuestionEntities(quiz.getQuizQuesIds(), AppDatabase.getInstance(mContext), quiz.getPrimaryId());
            modelTestEntity.setAnsQuestionEntities(ansQuestionEntities);

            // A new test's total time equals its starting time left.
            modelTestEntity.setTimeLeft(quiz.getLeftTime());
            modelTestEntity.setTotalTime(modelTestEntity.getTimeLeft());

            modelTestEntity.setCreatedTimeInSImp(modelTestEntity.getCreatedTime());

            long id =
                    AppDatabase.getInstance(mContext)
                            .modelTestEntityDao()
                            .insert(modelTestEntity);

            // The test count for this exam category and topic is taken after the insert, and that
            // count becomes the number in the test's name.
            int size = AppDatabase.getInstance(mContext)
                    .modelTestEntityDao()
                    .getAllModelTest(
                            category,
                            mTopics.getCategoryEntity().getId()).size();

            // The list row is read back from the database by the id that the insert returned.
            ModelTestTuple tuple =
                    AppDatabase.getInstance(mContext)
                                    .modelTestEntityDao()
                                    .getTuple(category, mTopics.getCategoryEntity().getId(), id);

            tuple.setQuesSize(modelTestEntity.getAnsQuestionEntities().size());
            tuple.setName(String.format("Test #%d", size));

            if (tuple != null) modelTestList.add(tuple);
        }

        for (final Listener listener : getListeners()) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onModelTestListLoaded(modelTestList);
                }
            });
        }
    }

    private void post(Runnable r) {
        if (null != mHandler) mHandler.post(r);
    }

    /**
     * Does all database and preference work on the calling thread.
     */
    public void generateModelTest(Intent intent) {
        onHandleWork(intent);
    }
}
