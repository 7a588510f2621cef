/*
 * Inflates the solutions screen and builds one SolutionDetailViewImpl row per answered question,
 * in list order. It registers itself on each row and relays row clicks, carrying the row's
 * zero-based index, to its own listeners.
 */
package com.belrerix.mcq.view.activity.solutionlist;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.belrerix.mcq.model.pojo.v_generalize.AnsQuestionEntity;
import com.known.english_grammar_test_app_offline.R;

import java.util.List;

import app.ui.base.ListenableView;

public class SolutionListViewImpl extends ListenableView<SolutionDetailView.SolutionListener>
        implements SolutionListView, SolutionDetailView.SolutionListener {

    private final LayoutInflater layoutInflater;
    private final LinearLayout solutionsHolder;

    public SolutionListViewImpl(LayoutInflater layoutInflater, ViewGroup parent) {
        this.layoutInflater = layoutInflater;
        setView(layoutInflater.inflate(R.layout.activity_solution_list, parent, false));
        solutionsHolder = findView(R.id.holderSolutions);
    }

    @Override
    public Toolbar getToolbar() {
        return findView(R.id.toolbar);
    }

    @Override
    public void showSolutions(List<AnsQuestionEntity> questions) {
        // Removing the old rows first makes a repeated call replace the list. An empty list leaves
        // no rows.
        solutionsHolder.removeAllViews();
        for (int i = 0; i < questions.size(); i++) {
            SolutionDetailViewImpl row = new SolutionDetailViewImpl(layoutInflater, solutionsHolder, null);
            // i is the index this row later reports on click; for example, the third row reports
            // 2.
            row.bind(i, questions.get(i));
            row.registerListener(this);
            solutionsHolder.addView(row.getView());
        }
    }

    @Override
    public void onSolutionClicked(int index) {
        // Each listener of this view gets the index unchanged.
        for (SolutionDetailView.SolutionListener listener : getListeners()) {
            listener.onSolutionClicked(index);
        }
    }
}
