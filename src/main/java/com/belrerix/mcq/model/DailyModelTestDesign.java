/*
 * Builds daily quizzes from the questions of a category and its practicable descendants.
 * getModelTestList merges the application settings with the category's overrides. For each
 * requested quiz it shuffles the category ids, gathers questions until it has at least as many as
 * the quiz needs, and passes them to generateTest. generateTest picks a random subset, inserts the
 * quiz and one QuizQuestionEntity per question into the database, and returns the quiz as read
 * back. It returns null when a step fails, so the returned list may hold nulls.
 */
package com.belrerix.mcq.model;

import android.content.Context;

import com.belrerix.mcq.model.handler.BaseModelTest;
import com.belrerix.mcq.model.pojo.ApplicationSettings;
import com.belrerix.mcq.model.pojo.exam_category.ExamCategory;
import com.belrerix.mcq.model.pojo.v_generalize.AnsQuestionEntity;
import com.belrerix.mcq.model.pojo.v_generalize.CategorySettingsEntity;
import com.belrerix.mcq.model.pojo.v_generalize.Settings;
import com.belrerix.mcq.model.room_db.AppDatabase;
import com.belrerix.mcq.model.room_db.entity.CategoryEntity;
import com.belrerix.mcq.model.room_db.entity.QuestionEntity;
import com.belrerix.mcq.model.room_db.entity.QuizEntity;
import com.belrerix.mcq.model.room_db.entity.QuizQuestionEntity;
import com.libwork.libcommon.KPSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DailyModelTestDesign extends BaseModelTest implements ModelTestDesign {
    private Context mContext;
    private CategoryEntity mCategoryEntity;
    private AppDatabase mAppDatabase;
    private int totalQuestion = 0;
    private ApplicationSettings mApplicationSettings;

    public DailyModelTestDesign(Context context, CategoryEntity categoryEntity, AppDatabase db,
                                ApplicationSettings applicationSettings)  {
        mContext =  context;
        mCategoryEntity = categoryEntity;
        mAppDatabase = db;
        mApplicationSettings = applicationSettings;
    }

    private List<AnsQuestionEntity> createAnsQuestionEntityList(List<QuestionEntity> entityList) {
        List<AnsQuestionEntity> list = new ArrayList<>();
        for (QuestionEntity questionEntity : entityList) {
            AnsQuestionEntity entity = new AnsQuestionEntity();
            entity.setQuestionEntity(questionEntity);
            list.add(entity);
        }
        return (list);
    }

    /**
     * The answer's question id list and option indexes must be mapped
     */

    private QuizEntity generateTest(CategoryEntity categoryEntity, ArrayList<QuestionEntity> questionEntityList, Settings settings) {
        // The quiz size is the smaller of the gathered questions and numberOfQuestion; for
        // example, 37 gathered with a limit of 25 gives 25.
        int totalQuestion = questionEntityList.size();
        if (totalQuestion > settings.numberOfQuestion())
            totalQuestion = settings.numberOfQuestion();
        // Shuffling before taking the first totalQuestion items makes the pick random.
        Collections.shuffle(questionEntityList);
        List<QuestionEntity> subList = questionEntityList.subList(0, totalQuestion);
        // Only an empty input reaches this return, since subList does not return null.
        if (subList == null || subList.size() == 0)
            return null;
        int successQueryCounter = 0;
        QuizEntity quizEntity = new QuizEntity();
        quizEntity.setExamCategory(ExamCategory.DAILY);
        quizEntity.setQuizQuesIds(new ArrayList<Long>());
        // Total and left time start equal, both from getTimeDuration for the final question count.
        quizEntity.setTotalTime(getTimeDuration(settings,totalQuestion));
        quizEntity.setLeftTime(getTimeDuration( settings,totalQuestion));
        quizEntity.setCategoryId(categoryEntity.getId());
        quizEntity.setLocked(true);
        quizEntity.setSubmitted(false);
        quizEntity.setSettings(settings);

        // The quiz is inserted first because each quiz question row needs its generated id. Its
        // question id list stays empty until the update below.
        long quizId = mAppDatabase.quizEntityDAO().insert(quizEntity);
        if (quizId <= 0) {
            return null;
        }
        List<Long> quizQuesIds = new ArrayList<>();
        List<Integer> indexes;
        for (QuestionEntity entity: subList) {
            QuizQuestionEntity e = new QuizQuestionEntity();
            e.setQuestionId(entity.getId());
            boolean shuffle = true;
            // Option order is shuffled unless the question's settings set notShuffle.
            if (entity.getSettings() != null && entity.getSettings().getNotShuffle())
                shuffle = false;
            indexes = getIndexListOfAnswers(entity.getAnswers(), shuffle);
            e.setOptionIndexes(indexes);
            // A new quiz question starts with no chosen answers.
            e.setAnswers(new ArrayList<Integer>());
            e.setQuizId(quizId);
            long id = mAppDatabase.quizEntityDAO().insertQuizQuestion(e);
            if (id > 0) {
                successQueryCounter++;
                quizQuesIds.add(id);

            }
        }
        // If any question row fails to insert, null is returned, and rows already inserted for
        // this quiz stay in the database.
        if ( successQueryCounter < totalQuestion) {
            return null;
        }
        quizEntity.setQuizQuesIds(quizQuesIds);
        quizEntity.setPrimaryId(quizId);
        mAppDatabase.quizEntityDAO().update(quizEntity);
        // The quiz is read back so the returned object reflects the stored row.
        quizEntity = mAppDatabase.quizEntityDAO().getQuizById(quizId);
        return quizEntity;
    }

    @Override
    public List<QuizEntity> getModelTestList(int totalQuiz) {
        // The filter keeps categories that have no settings or whose settings are practicable.
        List<Integer> child = getAllChildNodes(mAppDatabase, mCategoryEntity,  new CateggoryFilter(){
            @Override
            public boolean addTo(CategorySettingsEntity settingsEntity) {
                if (settingsEntity == null )
                    return true;
                return !settingsEntity.notPracticable();
            }

        }, KPSettings.getInstance(mContext) );


        Settings settings = Settings.getSettingsFromApplicationSettings(mApplicationSettings);
        CategorySettingsEntity categorySettings = mCategoryEntity.getSettingsEntity();
        // Overrides apply only when the category asks for them. A questionPerExam of 0 keeps the
        // application value, while time, negative marking and marks are then always taken from the
        // category.
        if (categorySettings != null && categorySettings.overrideApplicationSettings()) {
            if (categorySettings.questionPerExam() != 0)
                settings.setNumberOfQuestion(categorySettings.questionPerExam());
            settings.setTimeDuration(categorySettings.timeDuration());
            settings.setNegativeMarking(categorySettings.negativeMarking());
            settings.setNegativeMarkPerQuestion(categorySettings.negativeMarkPerQuestion());
            settings.setMarkPerQuestion(categorySettings.markPerQuestion());
        }
        List<QuizEntity> quizEntityList = new ArrayList<>(totalQuiz);
        CategoryEntity tmpCategoryEntity;

        for (int i=0; i<totalQuiz; i++) {
            // Category order is reshuffled for each quiz, and each quiz draws independently, so
            // quizzes may share questions.
            Collections.shuffle(child);
            ArrayList<QuestionEntity> questionEntities = new ArrayList<>();
            for (Integer categoryId: child) {

                tmpCategoryEntity = mAppDatabase.categoryEntityDAO().getCategory(categoryId);
                List<QuestionEntity> list = mAppDatabase.questionEntityDAO().getQues(categoryId);
                Collections.shuffle(list);
                // A nonzero pick count takes that many shuffled questions when the category has
                // enough; otherwise all of the category's questions are added.
                if (tmpCategoryEntity.getSettingsEntity() != null && tmpCategoryEntity.getSettingsEntity().howManyQuestionPickFromCategory()!=0
                && ( list.size() >= tmpCategoryEntity.getSettingsEntity().howManyQuestionPickFromCategory())) {
                    questionEntities.addAll(list.subList(0, tmpCategoryEntity.getSettingsEntity().howManyQuestionPickFromCategory()));
                } else {
                    questionEntities.addAll(list);
                }

                // Gathering stops once enough questions are collected. For example, with a limit
                // of 20, a category giving 5 followed by one giving 30 stops at 35, and
                // generateTest trims that to 20.
                if (questionEntities.size() >= settings.numberOfQuestion())
                    break;
            }
            // A null result from generateTest is added to the list as it is.
            quizEntityList.add(generateTest(mCategoryEntity, questionEntities, settings));
        }
        return quizEntityList;
    }

}
