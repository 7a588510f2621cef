package com.belrerix.mcq.view.activity.solutionlist;

import androidx.appcompat.widget.Toolbar;

import com.belrerix.mcq.model.pojo.v_generalize.AnsQuestionEntity;

import java.util.List;

import app.ui.base.Listenable;

/**
 * Every question of a submitted test with its solution.
 */
public interface SolutionListView extends Listenable<SolutionDetailView.SolutionListener> {

    /**
     * The toolbar lives in this view's layout.
     */
    Toolbar getToolbar();

    /**
     * Replaces the rows. A row click reports its zero-based position in this list.
     */
    void showSolutions(List<AnsQuestionEntity> questions);
}
