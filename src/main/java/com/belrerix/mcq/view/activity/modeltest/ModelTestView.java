package com.belrerix.mcq.view.activity.modeltest;

import androidx.appcompat.widget.Toolbar;

import com.belrerix.mcq.model.pojo.v_generalize.AnsQuestionEntity;

import org.apache.commons.lang3.tuple.Pair;

import java.util.List;

import app.ui.base.Listenable;

/**
 * The test screen: the time left, one question at a time with its options, and the drawer of all
 * questions.
 */
public interface ModelTestView extends Listenable<ModelTestView.ModelTestListener> {

    Toolbar getToolbar();

    /**
     * Milliseconds left.
     */
    void bindTimer(long timeLeft);

    /**
     * index is zero-based; total is the number of questions.
     */
    void showQuestion(int index, int total, AnsQuestionEntity question);

    void showDrawer(List<Pair<AnsQuestionEntity, DrawerQItemViewMvc.TAG>> items);

    /**
     * Extends the drawer listener so that picks in the drawer reach the activity.
     */
    interface ModelTestListener extends DrawerQItemViewMvc.DrawerItemListener {
        void onOptionToggled(int option);

        void onPreviousClicked();

        void onNextClicked();

        void onSubmitClicked();
    }
}
