/*
 * Generates practice quizzes for a category by pooling questions from the category tree, limited
 * by per-category pick counts, and persisting each quiz with its quiz-question rows.
 * getModelTestList first builds test-wise Settings, starting from the application settings and
 * overridden by category settings when those ask to override. It then, once per requested test,
 * gathers a shuffled candidate pool and passes it to generateTest, which trims, inserts and
 * re-reads the quiz. Slots whose generation fails are null in the returned list.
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
import com.libwork.libcommon.PrefManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PracticeTestDesign extends BaseModelTest implements ModelTestDesign{
	private Context mContext;
	private CategoryEntity mCategoryEntity;
	private AppDatabase mAppDatabase;
    private int totalQuestion = 0;
	private ApplicationSettings mApplicationSettings;

	public PracticeTestDesign(Context context, CategoryEntity categoryEntity, AppDatabase appDatabase, ApplicationSettings applicationSettings){
		super();
		mContext = context;
		mCategoryEntity = categoryEntity;
		mAppDatabase = appDatabase;
		mApplicationSettings = applicationSettings;
	}


	/**
	 * Returns null when the pool is empty, when the quiz insert yields no id, or when fewer
	 * quiz-question rows are inserted than planned. Otherwise it returns the quiz as re-read from
	 * the database after the update.
	 */
	private QuizEntity generateTest(CategoryEntity categoryEntity, ArrayList<QuestionEntity> questionEntityList, Settings settings){
		// The count is capped at settings.numberOfQuestion(). For example, a pool of 35 with a
		// setting of 25 keeps 25, and a pool of 10 keeps all 10.
		int numberOfQuestion = questionEntityList.size();

		// If more
		if(numberOfQuestion > settings.numberOfQuestion())
			numberOfQuestion = settings.numberOfQuestion();
		
		// Shuffling before subList makes the first n a random selection. subList is a view backed
		// by the shuffled list.
		Collections.shuffle(questionEntityList);
		
		// Pick first n number of questions.
		final List<QuestionEntity> finalList = questionEntityList.subList(0, numberOfQuestion);
		
		if(finalList == null || finalList.size() == 0)
			return null;
		
		// First create quiz id
		QuizEntity quizEntity = new QuizEntity();
		quizEntity.setExamCategory(ExamCategory.PRACTICE);
		quizEntity.setSettings(settings);


        int totalQuestion = 0;
		// The quiz row is inserted first so that its generated id can be stored on each
		// QuizQuestionEntity through setQuizId.
		final long quizId = mAppDatabase.quizEntityDAO().insert(quizEntity);

		// Trivially don't happen!!
		if(quizId <= 0)
			return null;

		List<Long> quizQuesIds = new ArrayList<>();
		for(QuestionEntity quesEntity: finalList){
			// Create quiz question
			QuizQuestionEntity quizQuestionEntity = new QuizQuestionEntity();
			final int qId = quesEntity.getId();
			quizQuestionEntity.setQuestionId(qId);
			
			// Shuffle answers
			List<Integer> optionIndexes;
			
			// Option order is kept only when the question's settings explicitly say not to
			// shuffle; missing settings mean the options are shuffled.
			if(quesEntity.getSettings() != null && quesEntity.getSettings().getNotShuffle()){
				optionIndexes = getIndexListOfAnswers(quesEntity.getAnswers(), false);
			}else{
				optionIndexes = getIndexListOfAnswers(quesEntity.getAnswers(), true);
			}
			
			quizQuestionEntity.setOptionIndexes(optionIndexes);

			// Create an empty array for now!!
			quizQuestionEntity.setAnswers(new ArrayList<Integer>());

			// Link to its quiz
			quizQuestionEntity.setQuizId(quizId);


			final long id = mAppDatabase.quizEntityDAO().insertQuizQuestion(quizQuestionEntity);
			// Only inserts that return a positive id are counted and recorded, and the check after
			// the loop compares that count against the planned number.
			if(id > 0) {
                totalQuestion ++;
                quizQuesIds.add(id);
            }
		}
		
		// Check
		if(totalQuestion < numberOfQuestion)
			return null;

		// Update QuizEntity
		quizEntity.setQuizQuesIds(quizQuesIds);
		// Time is derived from the settings and the number of questions actually chosen, and both
		// total and remaining time start at that value.
		final long totalTime = getTimeDuration(settings, numberOfQuestion);

		quizEntity.setTotalTime(totalTime);
		quizEntity.setLeftTime(totalTime);
		quizEntity.setCategoryId(mCategoryEntity.getId());
		quizEntity.setLocked(false);
		quizEntity.setSubmitted(false);
		quizEntity.setPrimaryId(quizId);

		// Save updated one
		mAppDatabase.quizEntityDAO().update(quizEntity);

		// Return back
		return mAppDatabase.quizEntityDAO().getQuizById(quizId);
	}


	/**
	 * Produces length quizzes, one per slot; a failed generation adds null rather than shrinking
	 * the list.
	 */
	@Override
	public List<QuizEntity> getModelTestList(int length) {

		CategoryEntity categoryEntity = mCategoryEntity;

		// Get all containing question
		List<Integer> allChildNodes = getAllChildNodes(mAppDatabase, categoryEntity, new CateggoryFilter() {

			@Override
			public boolean addTo(CategorySettingsEntity categorySettingsEntity) {

				// Categories without settings are included; otherwise only those not marked
				// notPracticable are kept.
				if(categorySettingsEntity == null)
					return true;

				// Keep only practicable categories
				return !categorySettingsEntity.notPracticable();
			}
		}, PrefManager.getInstance(mContext));

		// Test wise Settings
		final Settings testWiseSettings = Settings.getSettingsFromApplicationSettings(mApplicationSettings);

		// Overwrite Category wise setting
		if(categoryEntity.getSettingsEntity() != null && categoryEntity.getSettingsEntity().overrideApplicationSettings()){
			// A questionPerExam of 0 keeps the application value. The other four fields are copied
			// from the category settings whenever an override applies.
			if(categoryEntity.getSettingsEntity().questionPerExam() != 0)
				testWiseSettings.setNumberOfQuestion(categoryEntity.getSettingsEntity().questionPerExam());

			testWiseSettings.setTimeDuration(categoryEntity.getSettingsEntity().timeDuration());
			testWiseSettings.setNegativeMarking(categoryEntity.getSettingsEntity().negativeMarking());
			testWiseSettings.setNegativeMarkPerQuestion(categoryEntity.getSettingsEntity().negativeMarkPerQuestion());
			testWiseSettings.setMarkPerQuestion(categoryEntity.getSettingsEntity().markPerQuestion());
		}


		List<QuizEntity> quizEntityList = new ArrayList<>(length);

		// Each test reshuffles the category order, so different tests draw from categories in a
		// different order.
		for(int i=0; i<length; i++){

			// Shuffle categories
			Collections.shuffle(allChildNodes);

			ArrayList<QuestionEntity> listQAs = new ArrayList<>();

			for(int catId: allChildNodes){
				CategoryEntity tmpCategoryEntity = mAppDatabase.categoryEntityDAO().getCategory(catId);
                List<QuestionEntity> questionEntityList = mAppDatabase.questionEntityDAO().getQues(catId);

				// A category contributes howManyQuestionPickFromCategory questions only if that is
				// nonzero and available; otherwise it contributes its whole list. With a limit of
				// 5 and 12 questions it adds 5, and with 3 questions it adds all 3.
				Collections.shuffle(questionEntityList);

                // Decide how many will pick for this category
				if(tmpCategoryEntity.getSettingsEntity() != null
						&& tmpCategoryEntity.getSettingsEntity().howManyQuestionPickFromCategory() != 0
						 && questionEntityList.size() >= tmpCategoryEntity.getSettingsEntity().howManyQuestionPickFromCategory()){
                    List<QuestionEntity> selectedList = questionEntityList.subList(0, tmpCategoryEntity.getSettingsEntity().howManyQuestionPickFromCategory());

                    listQAs.addAll(selectedList);
                }else {
                    listQAs.addAll(questionEntityList);
                }
				
				// Normal
				if(listQAs.size() >= testWiseSettings.numberOfQuestion())
					break;
			}
			
			// Collection stops once the pool reaches the question target, for example after pools
			// of 10, 8 and 12 reach 30 ≥ 25, and generateTest then trims the pool to 25.
			QuizEntity quizEntity = generateTest(this.mCategoryEntity, listQAs, testWiseSettings);
			
			quizEntityList.add(quizEntity);
		}

		return quizEntityList;
	}
}
