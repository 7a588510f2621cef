/*
 * Creates DAILY model tests for categories on background threads and reports results to registered
 * listeners. createModelTests starts a thread that builds one MTopics request for a single
 * category and hands it to a ModelTestGeneratorHandler. That handler's loaded callback is relayed
 * to every listener through mHandler. loadDefaultTests walks the categories returned for parent id
 * 0 and tops each one up toward three stored DAILY tests, with no listener notification. Both
 * workers are synchronized on this object, so on one instance a create and a load never overlap.
 */
package com.belrerix.mcq.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.listener.ListenerRegistry;

import com.belrerix.mcq.model.pojo.exam_category.ExamCategory;
import com.belrerix.mcq.model.pojo.exam_category.MTopics;
import com.belrerix.mcq.model.pojo.v_generalize.ModelTestTuple;
import com.belrerix.mcq.model.room_db.AppDatabase;
import com.belrerix.mcq.model.room_db.entity.CategoryEntity;

import java.util.List;

public class DefaultModelTestTupleHandler extends ListenerRegistry<DefaultModelTestTupleHandler.Listener> {

    private Context mContext;
    /**
     * Listeners are called only through posts to this handler, never directly from the generator's
     * callback.
     */
    private Handler mHandler;

    public DefaultModelTestTupleHandler(Context context, Handler handler){
        this.mContext = context;
        this.mHandler = handler;
    }

    private synchronized void createMoreModelTests(final CategoryEntity categoryEntity){
        ModelTestGeneratorHandler modelTestGeneratorHandler = new ModelTestGeneratorHandler(mContext, new Handler(Looper.getMainLooper()));
        modelTestGeneratorHandler.registerListener(new ModelTestGeneratorHandler.Listener() {
            @Override
            public void onModelTestListLoaded(final List<ModelTestTuple> list) {
                // Each listener gets its own post carrying the same category and the list the
                // generator returned.
                for(final Listener listener : DefaultModelTestTupleHandler.this.getListeners()){
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onModelTestsCreated(categoryEntity, list);
                        }
                    });
                }
            }

            @Override
            public void onModelTestListLoadFailed() {

                for(final Listener listener : DefaultModelTestTupleHandler.this.getListeners()){
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                }
            }
        });

        MTopics mTopics = new MTopics();
        mTopics.setIndex(System.currentTimeMillis());
        mTopics.setCategoryEntity(categoryEntity);
        mTopics.setLocked(true);
        mTopics.setExamCategory(ExamCategory.DAILY);
        // Three tests are requested for this category however many it already has, unlike
        // loadDefaultModelTests, which only tops up.
        modelTestGeneratorHandler.generateModelTest(ModelTestGeneratorHandler.generateMCQTest(mContext, mTopics, 3));

    }

    private synchronized void loadDefaultModelTests(){

        List<CategoryEntity> list = AppDatabase.getInstance(mContext).categoryEntityDAO().getAllCategories(0);

        // One generator with no handler and no registered listener serves every category, so the
        // results of this pass reach no listener.
        ModelTestGeneratorHandler modelTestGeneratorHandler = new ModelTestGeneratorHandler(mContext, null);
        for(CategoryEntity tentity: list) {
            List<ModelTestTuple> currentlyAvailableModelTest = AppDatabase.getInstance(mContext).modelTestEntityDao().getAllModelTest(ExamCategory.DAILY, tentity.getId());
            MTopics mTopics = new MTopics();
            mTopics.setIndex(System.currentTimeMillis());
            mTopics.setCategoryEntity(tentity);
            mTopics.setLocked(true);
            mTopics.setExamCategory(ExamCategory.DAILY);
            // Only categories with fewer than three stored DAILY tuples get more. With 1 stored
            // the request is for 3 - 1 = 2, and with 3 or more nothing is generated.
            if (currentlyAvailableModelTest == null || currentlyAvailableModelTest.size() < 3) {
                modelTestGeneratorHandler.generateModelTest(ModelTestGeneratorHandler.generateMCQTest(mContext, mTopics, 3 - currentlyAvailableModelTest.size()));
            }
        }
    }

    public void createModelTests(final CategoryEntity categoryEntity){
        // The synchronized worker runs off the calling thread. The caller returns at once and sees
        // the result only through onModelTestsCreated.
        new Thread(new Runnable() {
            @Override
            public void run() {
                createMoreModelTests(categoryEntity);
            }
        }).start();
    }

    public void loadDefaultTests(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadDefaultModelTests();
            }
        }).start();
    }

    /**
     * Called on mHandler's thread with the category the request was made for and the tests
     * generated for it.
     */
    public interface Listener{

        void onModelTestsCreated(CategoryEntity categoryEntity, List<ModelTestTuple> list);
    }
}
