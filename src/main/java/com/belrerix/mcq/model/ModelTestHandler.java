/*
 * Contract between the model test screen and its data handler: callers load, time, save and finish
 * a test, and results come back through Listener callbacks.
 */
package com.belrerix.mcq.model;

import com.belrerix.mcq.model.common.ObservableModelHandler;
import com.belrerix.mcq.model.pojo.v_generalize.AnsQuestionEntity;
import com.belrerix.mcq.model.pojo.v_generalize.ModelTestEntity;
import com.belrerix.mcq.model.pojo.v_generalize.ResultSummaryEntity;
import com.belrerix.mcq.view.activity.modeltest.DrawerQItemViewMvc;

import java.util.List;

import org.apache.commons.lang3.tuple.Pair;

public interface ModelTestHandler extends ObservableModelHandler<ModelTestHandler.Listener> {

    /**
     * Values passed as the type argument of updateModelTest and echoed back as loc in the update
     * callbacks. In ModelTestDbHandler, only SUBMIT_TEST marks the test as submitted.
     */
    int LEAVE_TEST = 2;
    int SUBMIT_TEST = 4;
    
    interface Listener {
        void onModelTestLoaded(ModelTestEntity modelTestEntity, List<Pair<AnsQuestionEntity, DrawerQItemViewMvc.TAG>> drawerList, String category);
        void onModelTestUpdateFailed(Exception e, int loc);
        void onModelTestUpdated(ResultSummaryEntity entity, int loc);
        void bindTimer(long timeLeft);
        void testTimeFinished();
        void onSavedState();
    }

    boolean examTimeFinished();
    void loadModelTest();
    void onStart();
    void onStop();
    void saveState();
    void startTimer();
    void stopTimer();
    void updateModelTest(int type);
}
