/*
 * Turns generated practice quizzes into stored ModelTestEntity rows and reports them to listeners
 * as ModelTestTuples. createTest starts a thread that runs the synchronized createPracticeTest,
 * which reads app settings from preferences and asks PracticeTestDesign for quizzes. For each quiz
 * it rebuilds the questions with their options in display order, inserts a model test, and
 * re-reads it as a tuple. Results are posted through the supplied Handler.
 */
package com.belrerix.mcq.model;

import android.content.Context;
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
import com.belrerix.mcq.model.room_db.entity.CategoryEntity;
import com.belrerix.mcq.model.room_db.entity.QuestionEntity;
import com.belrerix.mcq.model.room_db.entity.QuizEntity;
import com.belrerix.mcq.model.room_db.entity.QuizQuestionEntity;
import com.google.gson.GsonBuilder;
import com.libwork.libcommon.PrefManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class PracticeTestHandler extends ListenerRegistry<PracticeTestHandler.Listener> {
	private Context mContext;
	private AppDatabase mAppDatabase;
	private Handler mHandler;
	
	/**
	 * A null handler is accepted, and in that case post drops every listener callback silently.
	 */
	public PracticeTestHandler(final Context context, AppDatabase appDatabase, Handler handler){
		mContext = context;
		mAppDatabase = appDatabase;
		mHandler = handler;
	}
	
	/**
	 * questionToPractice is passed as the number of quizzes to generate, not as a number of
	 * questions.
	 */
	private synchronized void createPracticeTest(CategoryEntity categoryEntity, int questionToPractice) {
		MTopics mTopics = new MTopics();
		mTopics.setIndex(System.currentTimeMillis());
		mTopics.setExamCategory(ExamCategory.PRACTICE);
		mTopics.setCategoryEntity(categoryEntity);
		
		// Get Settings
		ApplicationSettings applicationSettings;
		try{
			// Settings are parsed from the same preference key used elsewhere; a parse failure
			// passes null settings to PracticeTestDesign.
			applicationSettings = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(PrefManager.getInstance(mContext).getString("_key_settings_format_"), ApplicationSettings.class);
		}catch (Exception e){
			applicationSettings = null;
		}

		PracticeTestDesign practiceTestDesign = new PracticeTestDesign(mContext, categoryEntity, AppDatabase.getInstance(mContext), applicationSettings);
		final List<QuizEntity> quizEntities = practiceTestDesign.getModelTestList(questionToPractice);

		// A null or empty quiz list reports onPractceTestCreateFailed and stops before the
		// generation counter is changed.
		if(quizEntities == null || quizEntities.size() == 0){
			for(final Listener listener: getListeners()){
				post(new Runnable() {
					@Override
					public void run() {
						listener.onPractceTestCreateFailed();
					}
				});
			}

			return;
		}
		
		// Store them!! Into database so that we could load from database directly.
		int i = PrefManager.getInstance(mContext).getInt("model_test_gen", 0);
		// Counts generation runs in preferences; the counter is incremented once per run that
		// produced a quiz list, whatever its contents.
		PrefManager.getInstance(mContext).putInt("model_test_gen", ++i);

		final ExamCategory examCategory = mTopics.getExamCategory();

		final List<ModelTestTuple> tupleList = new ArrayList<>();

		for(QuizEntity quizEntity: quizEntities){

			// Null slots, from quizzes that failed to generate, are skipped, so tupleList can end
			// up shorter than the quiz list.
			if(quizEntity == null)
				continue;

			// The creation date is taken as now, and totalTime is copied from the quiz's remaining
			// time, which generateTest set equal to its total.
			ModelTestEntity modelTestEntity = new ModelTestEntity(new Date(System.currentTimeMillis()));
			modelTestEntity.setPrimaryId(quizEntity.getPrimaryId());
			modelTestEntity.setLocked(quizEntity.isLocked());
			modelTestEntity.setSubmitted(false);
			modelTestEntity.setExamCategory(quizEntity.getExamCategory());
			modelTestEntity.setCategoryEntityId(quizEntity.getCategoryId());
			final List<AnsQuestionEntity> ansQuestionEntities = getAnsQuestionEntities(quizEntity.getQuizQuesIds(), mAppDatabase, quizEntity.getPrimaryId());
			modelTestEntity.setAnsQuestionEntities(ansQuestionEntities);
			modelTestEntity.setTimeLeft(quizEntity.getLeftTime());
			modelTestEntity.setTotalTime(modelTestEntity.getTimeLeft());
			modelTestEntity.setCreatedTimeInSImp(modelTestEntity.getCreatedTime());
			modelTestEntity.setSettings(quizEntity.getSettings());

			final long primaryId = mAppDatabase.modelTestEntityDao().insert(modelTestEntity);
			// Load as ModelTestTuple

			final ModelTestTuple modelTestTuple = mAppDatabase.modelTestEntityDao().getTuple(examCategory, categoryEntity.getId(), primaryId);
			// Question count and display name are set on the tuple in memory after it is loaded,
			// so the category name is what listeners show.
			modelTestTuple.setQuesSize(modelTestEntity.getAnsQuestionEntities().size());
			modelTestTuple.setName(categoryEntity.getName());

			tupleList.add(modelTestTuple);
		}

		// Load Ok, Done
		for(final Listener listener: getListeners()){
			post(new Runnable() {
				@Override
				public void run() {

					// An all-null quiz list leaves tupleList empty, which leads to the failure
					// callback.
					if(tupleList != null && tupleList.size() > 0)
						listener.onPracticeTestCreated(tupleList);
					else
						listener.onPractceTestCreateFailed();
				}
			});
		}
	}
	
	/**
	 * Builds answer records in the order of the quiz question ids, each carrying the question with
	 * its options rearranged into display order and the chosen answers.
	 */
	private List<AnsQuestionEntity> getAnsQuestionEntities(List<Long> quesIds, AppDatabase mAppDatabase, long relatedModelId){
		List<AnsQuestionEntity> ansQuestionEntities = new ArrayList<>();
		
		for(long id: quesIds){
			QuizQuestionEntity quizQuestionEntity = mAppDatabase.quizEntityDAO().getQuizQuestionById(id);

			final QuestionEntity questionEntity = mAppDatabase.questionEntityDAO().getQuestion(quizQuestionEntity.getQuestionId());

			// Correct question sequence
			final List<Integer> currentOptionIndexes = quizQuestionEntity.getOptionIndexes();

			final AnswerEntity[] correctAnswerEntityList = new AnswerEntity[questionEntity.getAnswers().size()];

			for(int i=0; i<questionEntity.getAnswers().size(); i++){
				final AnswerEntity ansEntity = questionEntity.getAnswers().get(i);
				// Option i is placed at position optionIndexes[i]. For example, options [A, B, C]
				// with indexes [2, 0, 1] give the array [B, C, A].
				final int indexOfCorrectArrg = currentOptionIndexes.get(i);
				correctAnswerEntityList[indexOfCorrectArrg] = ansEntity;
			}

			// Get those back to original list
			questionEntity.setAnswers(Arrays.asList(correctAnswerEntityList));

			AnsQuestionEntity ansQuestionEntity = new AnsQuestionEntity();
			ansQuestionEntity.setId(id);
			ansQuestionEntity.setQuestionEntity(questionEntity);
			// Chosen answers are indexes into this rearranged list, which is also the list that
			// grading looks up by index.
			ansQuestionEntity.setAnswers(quizQuestionEntity.getAnswers());
			
			ansQuestionEntities.add(ansQuestionEntity);
		}
		
		return ansQuestionEntities;
	}

	
	/**
	 * Callbacks are dropped when no handler was supplied.
	 */
	private void post(Runnable runnable){
		if(mHandler != null)
			mHandler.post(runnable);
	}

	/**
	 * Each call starts its own thread, and the synchronized worker makes concurrent calls wait for
	 * one another.
	 */
	public void createTest(final CategoryEntity categoryEntity, final int questionToPractice){
		new Thread(new Runnable() {
			@Override
			public void run() {
				createPracticeTest(categoryEntity, questionToPractice);
			}
		}).start();
	}
    public interface Listener{
        void onPractceTestCreateFailed();
        void onPracticeTestCreated(List<ModelTestTuple> modelTestEntity);
        void onPracticeTestHistoryLoaded(List<ModelTestTuple> modelTestTuples);
    }
}
