package com.belrerix.mcq.view.activity.solutionlist;

import com.belrerix.mcq.model.pojo.v_generalize.AnsQuestionEntity;

import app.ui.base.Listenable;

/**
 * One solved question: its options with the correct one marked, and the options chosen or that it
 * was skipped.
 */
public interface SolutionDetailView extends Listenable<SolutionDetailView.SolutionListener> {

    /**
     * The index is zero-based. It is shown from one and sent back unchanged on click.
     */
    void bind(int index, AnsQuestionEntity question);

    interface SolutionListener {
        void onSolutionClicked(int index);
    }
}
