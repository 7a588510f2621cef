/*
 * Builds exam quizzes for one category and stores them in the database. getModelTestList first
 * resolves the quiz settings: either the category's own settings override them, or only the
 * question count is replaced from the inherited per-category lookup. For each requested test it
 * then gathers a shuffled question pool and passes it to generateTest. generateTest writes the
 * quiz row, one row per question with its option order, and the ids of those rows, then reads the
 * quiz back. A test that cannot be built appears in the returned list as null.
 */
package com.belrerix.mcq.model;

import android.content.Context;

import com.belrerix.mcq.model.handler.BaseModelTest;
import com.belrerix.mcq.model.pojo.ApplicationSettings;
import com.belrerix.mcq.model.pojo.exam_category.ExamCategory;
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

public class ExamDesign extends BaseModelTest implements ModelTestDesign {

    private int totalQuestion = 0;

    private Context mContext;
    private AppDatabase mAppDatabase;
    private ApplicationSettings mApplicationSettings;
    private CategoryEntity mCategoryEntity;

    public ExamDesign(Context context,
                      CategoryEntity categoryEntity,
                      AppDatabase appDatabase,
                      ApplicationSettings applicationSettings){
        mContext = context;
        mCategoryEntity = categoryEntity;
        mAppDatabase = appDatabase;
        mApplicationSettings = applicationSettings;
    }

    private List<CategoryEntity> getCategoryEntityList(){
        List<CategoryEntity> list = mAppDatabase.categoryEntityDAO().getAllCategories();
        list = searchByFlag(list);
        return list;
    }

    private QuizEntity generateTest(CategoryEntity categoryEntity, ArrayList<QuestionEntity> questionEntities, Settings settings){
        // The quiz size is the smaller of the pool and the configured count, so 25 questions with
        // a limit of 20 give 20 and 12 give 12.
        int numberOfQuestion = questionEntities.size();
        if(numberOfQuestion > settings.numberOfQuestion()){
            numberOfQuestion = settings.numberOfQuestion();
        }
        // Shuffling before taking the prefix makes the chosen questions random. The sublist is a
        // view backed by this list.
        Collections.shuffle(questionEntities);
        List<QuestionEntity> shuffleArray = questionEntities.subList(0, numberOfQuestion);
        // An empty pool returns null before anything is written.
        if(shuffleArray == null || shuffleArray.size() == 0){
            return null;
        }
        QuizEntity quizEntity = new QuizEntity();
        quizEntity.setExamCategory(ExamCategory.EXAM);
        // Total and remaining time start equal, and both use the actual quiz size rather than the
        // configured count.
        quizEntity.setTotalTime(getTimeDuration(settings, numberOfQuestion));
        quizEntity.setLeftTime(getTimeDuration(settings, numberOfQuestion));
        quizEntity.setCategoryId(categoryEntity.getId());
        quizEntity.setLocked(true);
        quizEntity.setSubmitted(false);
        quizEntity.setSettings(settings);
        long primaryKey = mAppDatabase.quizEntityDAO().insert(quizEntity);
        // A non-positive key is treated as a failed insert.
        if(primaryKey <= 0){
            return null;
        }
        int count = 0;
        List<Long> longList = new ArrayList<>();
        for(QuestionEntity questionEntity : shuffleArray){
            QuizQuestionEntity quizQuestionEntity = new QuizQuestionEntity();
            quizQuestionEntity.setQuestionId(questionEntity.getId());
            // Options are shuffled unless the question's settings set notShuffle, and a question
            // without settings is shuffled.
            quizQuestionEntity.setOptionIndexes(getIndexListOfAnswers(
                    questionEntity.getAnswers(),
                    questionEntity.getSettings() == null ?
                            true : !questionEntity.getSettings().getNotShuffle()));
            quizQuestionEntity.setAnswers(new ArrayList<>());
            quizQuestionEntity.setQuizId(primaryKey);
            // Only rows inserted with a positive key are counted and recorded.
            long qPrimaryKey = mAppDatabase.quizEntityDAO().insertQuizQuestion(quizQuestionEntity);
            if(qPrimaryKey > 0){
                count++;
                longList.add(qPrimaryKey);
            }
        }
        // If any question row was not stored, the test is reported as null.
        if(count < numberOfQuestion){
            return null;
        }
        // The key list and primary id are set only once every question row exists. The quiz is
        // then read back so the caller gets the stored state.
        quizEntity.setQuizQuesIds(longList);
        quizEntity.setPrimaryId(primaryKey);
        mAppDatabase.quizEntityDAO().update(quizEntity);
        QuizEntity quizEntity1 = mAppDatabase.quizEntityDAO().getQuizById(primaryKey);
        return quizEntity1;
    }

    private List<CategoryEntity> searchByFlag(List<CategoryEntity> categoryEntities){
        List<CategoryEntity> list = new ArrayList<>();
        for(CategoryEntity entity: categoryEntities){
            // Keeps categories whose settings exist and are not notPracticable, and that have
            // subcategories or questions.
            if(entity.getSettingsEntity() != null && !entity.getSettingsEntity().notPracticable()) {
                int totalSubCategPerCategory = mAppDatabase.categoryEntityDAO().getTotalSubCategory(entity.getId());
                int totalQuestionPerCategory = mAppDatabase.questionEntityDAO().getTotalQuestionUnderCategory(entity.getId());
                if(totalSubCategPerCategory > 0 || totalQuestionPerCategory > 0) {
                    list.add(entity);
                }
            }
        }
        return list;
    }

    @Override
    public List<QuizEntity> getModelTestList(int count) {
        CategoryEntity categoryEntity = mCategoryEntity;
        // The pool draws from a single category id, the one this design was built for.
        List<Integer> totalCategoryList = new ArrayList<>(1);
        totalCategoryList.add(categoryEntity.getId());

        Settings settings = Settings.getSettingsFromApplicationSettings(mApplicationSettings);

        //Override the settings based on category entity.
        CategorySettingsEntity categorySettingsEntity = categoryEntity.getSettingsEntity();
        // With override on, questionPerExam replaces the count only when nonzero, while time,
        // negative marking and marks are copied as they are. Without override, only the question
        // count changes, taken from the inherited lookup.
        if(categorySettingsEntity != null && categorySettingsEntity.overrideApplicationSettings()){
            if(categorySettingsEntity.questionPerExam() != 0){
                settings.setNumberOfQuestion(categorySettingsEntity.questionPerExam());
            }
            settings.setTimeDuration(categorySettingsEntity.timeDuration());
            settings.setNegativeMarking(categorySettingsEntity.negativeMarking());
            settings.setNegativeMarkPerQuestion(categorySettingsEntity.negativeMarkPerQuestion());
            settings.setMarkPerQuestion(categorySettingsEntity.markPerQuestion());
        }else{
            settings.setNumberOfQuestion(getNumberOfQuestionsUnderCategory(KPSettings.getInstance(mContext), categoryEntity));
        }

        List<QuizEntity> quizEntities = new ArrayList<>(count);
        // Each test gets a fresh pool and fresh shuffles, so tests built in one call can differ.
        for(int i = 0 ; i < count ; i++ ){
            Collections.shuffle(totalCategoryList);

            ArrayList<QuestionEntity> questionEntities = new ArrayList<>();


            for(int categoryId : totalCategoryList){
                CategoryEntity tempCategoryEntity = mAppDatabase.categoryEntityDAO().getCategory(categoryId);
                List<QuestionEntity> questionEntityList = mAppDatabase.questionEntityDAO().getQues(categoryId);
                Collections.shuffle(questionEntityList);

                // A nonzero pick count caps a category's share only when the category has at least
                // that many questions. With a cap of 5, 30 questions give 5, but 3 questions give
                // all 3.
                if(tempCategoryEntity.getSettingsEntity() != null
                        && tempCategoryEntity.getSettingsEntity().howManyQuestionPickFromCategory() != 0
                        && questionEntityList.size() >= tempCategoryEntity.getSettingsEntity().howManyQuestionPickFromCategory()){
                    List<QuestionEntity> list1 = questionEntityList.subList(0, tempCategoryEntity.getSettingsEntity().howManyQuestionPickFromCategory());
                    questionEntities.addAll(list1);
                }else {
                    questionEntities.addAll(questionEntityList);
                }

                // Reading stops once the pool reaches the configured count, and generateTest trims
                // any excess.
                if(questionEntities.size() >= settings.numberOfQuestion()){
                    break;
                }
            }
            QuizEntity entity = generateTest(mCategoryEntity, questionEntities, settings);
            // A failed test is added as null, so the list keeps one entry per requested test.
            quizEntities.add(entity);
        }

        return quizEntities;
    }
}
