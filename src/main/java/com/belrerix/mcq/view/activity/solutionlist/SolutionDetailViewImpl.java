/*
 * Draws one answered question into a row: the numbered question text, its options via
 * QuestionItemViewImpl.showOptions with the chosen indexes marked, and a skipped label when
 * nothing was chosen. Clicking the row reports the index last passed to bind.
 */
package com.belrerix.mcq.view.activity.solutionlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrerix.mcq.model.pojo.v_generalize.AnsQuestionEntity;
import com.belrerix.mcq.view.activity.questionlist.QuestionItemViewImpl;
import com.known.english_grammar_test_app_offline.R;

import app.ui.base.ListenableView;
import app.ui.base.ViewHolderFactory;
import app.util.HtmlUtils;

public class SolutionDetailViewImpl extends ListenableView<SolutionDetailView.SolutionListener> implements SolutionDetailView {

    /**
     * Zero-based position in the solution list. It is shown plus one and sent back on click.
     */
    private int index;

    public SolutionDetailViewImpl(LayoutInflater layoutInflater, ViewGroup parent, ViewHolderFactory viewHolderFactory) {
        setView(layoutInflater.inflate(R.layout.item_solution, parent, false));
        getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (SolutionListener listener : getListeners()) {
                    listener.onSolutionClicked(index);
                }
            }
        });
    }

    @Override
    public void bind(int index, AnsQuestionEntity question) {
        this.index = index;
        String text = (index + 1) + ". " + question.getQuestionEntity().getQuestion();
        ((TextView) findView(R.id.labelSolutionQuestion)).setText(
                question.getQuestionEntity().isIs_html() ? HtmlUtils.fromHtml(text) : text);
        // getAnswers supplies the chosen option indexes that showOptions marks.
        QuestionItemViewImpl.showOptions(findView(R.id.holderSolutionOptions), question.getQuestionEntity(), question.getAnswers());
        // Null and empty answer lists both count as skipped. For example, answers [2] hides the
        // label and [] shows it.
        boolean skipped = question.getAnswers() == null || question.getAnswers().isEmpty();
        findView(R.id.labelSkipped).setVisibility(skipped ? View.VISIBLE : View.GONE);
    }
}
