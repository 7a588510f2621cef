/*
 * Keeps a category-indexed cache of daily model-test tuples, and answers requests for exam info,
 * result summaries and unlocking, all against the Room database. Each public method starts a new
 * Thread that calls a synchronized private worker, so work runs off the UI thread and at most one
 * worker runs on a given instance at a time. Every result is delivered by posting a Runnable per
 * registered listener to a main-looper Handler. The same mPairList object is handed to onSucceed
 * and is changed in place by later loads.
 */
package com.belrerix.mcq.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.listener.ListenerRegistry;

import com.belrerix.mcq.model.pojo.ApplicationSettings;
import com.belrerix.mcq.model.pojo.exam_category.ExamCategory;
import com.belrerix.mcq.model.pojo.v_generalize.AnsQuestionEntity;
import com.belrerix.mcq.model.pojo.v_generalize.AnswerEntity;
import com.belrerix.mcq.model.pojo.v_generalize.ExamInfo;
import com.belrerix.mcq.model.pojo.v_generalize.ModelTestEntity;
import com.belrerix.mcq.model.pojo.v_generalize.ModelTestTuple;
import com.belrerix.mcq.model.pojo.v_generalize.ResultSummaryEntity;
import com.belrerix.mcq.model.pojo.v_generalize.Settings;
import com.belrerix.mcq.model.room_db.AppDatabase;
import com.belrerix.mcq.model.room_db.entity.CategoryEntity;
import com.google.gson.GsonBuilder;
import com.libwork.libcommon.PrefManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.tuple.MutablePair;
import org.apache.commons.lang3.tuple.Pair;

public class ModelTestTupleHandler extends ListenerRegistry<ModelTestTupleHandler.Listener> {
	private Context mContext;
	private AppDatabase mAppDatabase;
	/**
	 * Bound to the main looper, so listener callbacks run on the UI thread whichever worker thread
	 * posts them.
	 */
	private Handler mHandler;
	/**
	 * Use for general purpose
	 */
	 private List<Pair<CategoryEntity, List<ModelTestTuple>>> mPairList;
	 
	
	public ModelTestTupleHandler(final Context context, AppDatabase appDatabase){
		mContext = context;
		mAppDatabase = appDatabase;
		mHandler = new Handler(Looper.getMainLooper());
		mPairList = new ArrayList<>();
	}
	
	/**
	 * Linear search that matches on category id rather than object identity, so a freshly loaded
	 * CategoryEntity finds its existing entry. Returns -1 when the list is empty or no id matches.
	 */
	private int getIndex(CategoryEntity categoryEntity){
		if(mPairList == null || mPairList.size() == 0)
			return -1;
		final int size = mPairList.size();
		
		for(int i=0; i<size; i++){
			if(mPairList.get(i).getKey().getId() == categoryEntity.getId()){
				return i;
			}
		}
		
		return -1;
	}

	/**
	 * Fallback mark total, used when a model test carries no Settings of its own: question count
	 * times the app-wide mark per question. For example, 20 questions with no readable settings
	 * gives 20 × 1 = 20.0.
	 */
	private double getTotalMarrk(int totalQ){
		ApplicationSettings settings;
		try{
			// Only @Expose-annotated fields are read from the stored JSON. Any parse or lookup
			// failure leaves settings null, which selects the 1-mark default below.
			settings = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(PrefManager.getInstance(mContext).getString("_key_settings_format_"), ApplicationSettings.class);
		}catch (Exception e){
			settings = null;
		}


		final float marksPerQuestion = settings == null ? 1F : settings.getMarkPerQuestion();

		return  totalQ * marksPerQuestion;
	}

	/**
	 * Builds one ExamInfo from the stored ModelTestEntity and the category list, then notifies
	 * listeners. If no entity has the tuple's id, listeners get onFailed(null) instead.
	 */
	private synchronized void loadExamInfoExtra(ModelTestTuple modelTestTuple){
		ModelTestEntity modelTestEntity = mAppDatabase.modelTestEntityDao().get(modelTestTuple.getPrimaryId());
		List<CategoryEntity> categoryEntities = mAppDatabase.categoryEntityDAO().getAllCategories(0);

		if(modelTestEntity != null){
			ExamInfo examInfo = new ExamInfo();
			examInfo.setPrimaryId(modelTestTuple.getPrimaryId());
			examInfo.setTotalTime(modelTestEntity.getTotalTime());
			// A null question list counts as zero questions, which makes the total mark zero too.
			examInfo.setTotalQ(modelTestEntity.getAnsQuestionEntities() == null ? 0 : modelTestEntity.getAnsQuestionEntities().size());
			final Settings settings = modelTestEntity.getSettings();

			// Settings stored on the test take precedence over app settings. For example, 30
			// questions at 2 marks each gives 60.
			if (settings == null)
				examInfo.setTotalMark(getTotalMarrk(examInfo.getTotalQ()));
			else {
				examInfo.setTotalMark(examInfo.getTotalQ() * settings.markPerQuestion());
			}


			examInfo.setSubmitted(modelTestTuple.isSubmitted());
			examInfo.setLocked(modelTestEntity.isLocked());

			// The title becomes "<category name> <tuple name>" when the tuple's category id is
			// found, and the bare tuple name otherwise.
			String title = null;
			for(CategoryEntity categoryEntity: categoryEntities)
				if(categoryEntity.getId() == modelTestTuple.getCategoryEntityId())
					title = categoryEntity.getName() + " " + modelTestTuple.getName();
			examInfo.setTitle(title == null ? modelTestTuple.getName(): title);

			for(final Listener listener: getListeners()){
				post(new Runnable() {
					@Override
					public void run() {
						listener.onExamInfoLoaded(examInfo);
					}
				});
			}
		}else{
			for(final Listener listener: getListeners()){
				post(new Runnable() {
					@Override
					public void run() {
						listener.onFailed(null);
					}
				});
			}
		}
	}
	
	/**
	 * Refreshes the cached tuples for every category returned by getAllCategories(0). A limit of
	 * -1 selects the unlimited query; any other value picks getAllModelTestLimit, which is not
	 * passed the number.
	 */
	private synchronized void loadTestTuples(int limit) {
		// Be care with true && false result mess!!
		final boolean failed = true;

		List<CategoryEntity> categoryEntities = mAppDatabase.categoryEntityDAO().getAllCategories(0);
		for(CategoryEntity categoryEntity: categoryEntities){
			List<ModelTestTuple> questions = null;
			if(limit == -1)
				questions = mAppDatabase.modelTestEntityDao().getAllModelTest(ExamCategory.DAILY, categoryEntity.getId());
			else
				questions = mAppDatabase.modelTestEntityDao().getAllModelTestLimit(ExamCategory.DAILY, categoryEntity.getId());

			// Categories with no tuples are skipped, so any entry already cached for them keeps
			// its older list.
			if(questions.size() > 0){
				int i = 1;
				for(ModelTestTuple question: questions){
					// Numbering restarts at 1 for each category and follows the order the query
					// returns: "Test #1", "Test #2", and so on.
					question.setName("Test #" + i++);
				}
				
				// An existing entry has its list replaced, so a category appears at most once
				// however often this runs.
				int index = getIndex(categoryEntity);
				if(index == -1){
					MutablePair<CategoryEntity, List<ModelTestTuple>> categoryListPair = new MutablePair<>();
					categoryListPair.setLeft(categoryEntity);
					categoryListPair.setRight(questions);
					
					mPairList.add(categoryListPair);
				}else{
					mPairList.get(index).setValue(questions);
				}
			}
		}

		// Final result
		for(final Listener listener: getListeners()){
			post(new Runnable() {
				@Override
				public void run() {
					// failed holds true here, so the branch taken delivers onSucceed with the
					// shared list.
					if(!failed){
						listener.onFailed(null);
					}else{
						listener.onSucceed(mPairList);
					}
				}
			});
		}
	}

	/**
	 * Returns at once; the result arrives later through onExamInfoLoaded or onFailed on the main
	 * thread.
	 */
	public void loadExamInfo(final ModelTestTuple modelTestTuple){
		new Thread(new Runnable() {
			@Override
			public void run() {
				loadExamInfoExtra(modelTestTuple);
			}
		}).start();
	}
	
	public void loadModelTestTuples(final int limit){
		new Thread(new Runnable() {
			@Override
			public void run() {
				loadTestTuples(limit);
			}
		}).start();
	}
	
	/**
	 * Grades a stored test and reports correct, wrong and unattempted counts through
	 * onResultTestSummary.
	 */
	public void loadResultSummaryEntity(final long primaryId){
		new Thread(new Runnable() {
			@Override
			public void run() {

				ModelTestEntity modelTestEntity = mAppDatabase.modelTestEntityDao().get(primaryId);

				int w = 0;
				int c = 0;
				int u = 0;
				// Go one by one
				for(AnsQuestionEntity ansQuestionEntity: modelTestEntity.getAnsQuestionEntities()){
					// A question with no chosen answers counts as unattempted and is never graded.
					if(ansQuestionEntity.getAnswers() == null || ansQuestionEntity.getAnswers().size() == 0){
						u++;
						continue;
					}

					// Go ahead and check
					// Count number of correct ans
					final int numOfCorrectAns = numOfCorrectAns(ansQuestionEntity.getQuestionEntity().getAnswers());

					boolean isCorrect = true;
					// A question is correct only when the number of picks equals the number of
					// correct options and every pick is correct. With options A and C correct,
					// picking {A, C} is correct, while picking {A} fails the count check.
					if(ansQuestionEntity.getAnswers().size() != numOfCorrectAns){
						isCorrect = false;
					}else{
						for(int ansIndex: ansQuestionEntity.getAnswers()){
							AnswerEntity answerEntity = ansQuestionEntity.getQuestionEntity().getAnswers().get(ansIndex);

							if(!answerEntity.isC()){
								isCorrect = false;
							}
						}
					}

					if(isCorrect)
						c ++;
					else
						w ++;
				}

				final int ca = c;
				final int wa = w;
				final int unattempted = u;

				CategoryEntity categoryEntity = mAppDatabase.categoryEntityDAO().getCategory(modelTestEntity.getCategoryEntityId());
				final ResultSummaryEntity resultSummaryEntity = new ResultSummaryEntity();
				resultSummaryEntity.setTestId(primaryId);
				// A missing category gives an empty topic rather than a null one. The date is the
				// creation time in epoch milliseconds.
				resultSummaryEntity.setTopic(categoryEntity == null ? "" : categoryEntity.getName());
				resultSummaryEntity.setDate(modelTestEntity.getCreatedTime().getTime());
				resultSummaryEntity.setCa(ca);
				resultSummaryEntity.setWa(wa);
				resultSummaryEntity.setUnattempted(unattempted);

				for(final Listener listener: getListeners()){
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
	 * Counts the options flagged correct; a null or empty list gives 0.
	 */
	private int numOfCorrectAns(List<AnswerEntity> answers){
		if(answers == null || answers.size() == 0)
			return 0;

		int i=0;

		for(AnswerEntity ans: answers){
			if(ans.isC()){
				i ++;
			}
		}

		return i;
	}

	private void post(Runnable runnable){
		mHandler.post(runnable);
	}

	/**
	 * Clears the lock on a stored test and charges unlockPoint from userPointPref only when the
	 * database update changes at least one row.
	 */
	private synchronized void unlockedModelTest(final ExamInfo examInfo, UserPointPref userPointPref, int unlockPoint){
		ModelTestEntity modelTestEntity = AppDatabase.getInstance(mContext).modelTestEntityDao().get(examInfo.getPrimaryId());

		// A test that is already unlocked still reports onModelTestUnlocked, but no points are
		// deducted.
		if(!modelTestEntity.isLocked()){
			// This is the caller's ExamInfo object, not a copy, so setLocked(false) also changes
			// the instance the caller holds.
			final ExamInfo newExamInfo = examInfo;
			newExamInfo.setLocked(false);
			for(final Listener listener: getListeners()){
				post(new Runnable() {
					@Override
					public void run() {
						listener.onModelTestUnlocked(newExamInfo);
					}
				});
			}

			return;
		}

		modelTestEntity.setLocked(false);
		final int updatedRows = AppDatabase.getInstance(mContext).modelTestEntityDao().update(modelTestEntity);
		// Re-read the updated entity; the result is not used
		AppDatabase.getInstance(mContext).modelTestEntityDao().get(examInfo.getPrimaryId());


		// Points are deducted only after a successful update, so a failed write leaves the balance
		// unchanged and produces onFailed.
		if(updatedRows > 0){
			// New info
			final ExamInfo newExamInfo = examInfo;
			newExamInfo.setLocked(false);
			userPointPref.deductPoint(unlockPoint);

			for(final Listener listener: getListeners()){
				post(new Runnable() {
					@Override
					public void run() {
						listener.onModelTestUnlocked(newExamInfo);
					}
				});
			}
		}else{
			// Failed
			for(final Listener listener: getListeners()){
				post(new Runnable() {
					@Override
					public void run() {
						listener.onFailed(new Exception());
					}
				});
			}
		}
	}

	public void unlockModelTest(final ExamInfo examInfo, final UserPointPref userPointPref, final int unlockPoint) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Get model test
				unlockedModelTest(examInfo, userPointPref, unlockPoint);
			}
		}).start();
	}


	/**
	 * Loads a single category. The -1 convention for dailyTestPerCategory matches
	 * loadModelTestTuples(int).
	 */
	public void loadModelTestTuples(final CategoryEntity categoryEntity, final int dailyTestPerCategory) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				loadTestTuples(categoryEntity, dailyTestPerCategory);
			}
		}).start();
	}

	/**
	 * Unlike the all-categories load, there is no size check here, so an empty query result still
	 * adds or replaces the category's entry with an empty list.
	 */
	private synchronized void loadTestTuples(CategoryEntity categoryEntity, int dailyTestPerCategory){
		List<ModelTestTuple> questions = null;
		if (dailyTestPerCategory == -1)
			questions = mAppDatabase.modelTestEntityDao().getAllModelTest(ExamCategory.DAILY, categoryEntity.getId());
		else
			questions = mAppDatabase.modelTestEntityDao().getAllModelTestLimit(ExamCategory.DAILY, categoryEntity.getId());

		int i = 1;
		for(ModelTestTuple question: questions){
			question.setName("Test #" + i++);
		}

		int index = getIndex(categoryEntity);
		if(index == -1){
			MutablePair<CategoryEntity, List<ModelTestTuple>> categoryListPair = new MutablePair<>();
			categoryListPair.setLeft(categoryEntity);
			categoryListPair.setRight(questions);

			mPairList.add(categoryListPair);
		}else{
			mPairList.get(index).setValue(questions);
		}

		// Final result
		for(final Listener listener: getListeners()){
			post(new Runnable() {
				@Override
				public void run() {
					listener.onSucceed(mPairList);
				}
			});
		}

	}
	
	
	/**
	 * Every callback is invoked on the main thread through the handler's post.
	 */
	public interface Listener{
		void onSucceed(List<Pair<CategoryEntity, List<ModelTestTuple>>> pairList);
		void onFailed(Exception e);

		void onResultTestSummary(long relatedModelTestId, ResultSummaryEntity resultSummaryEntity);
		void onExamInfoLoaded(ExamInfo examInfo);
		void onModelTestUnlocked(ExamInfo examInfo);
	}
}
