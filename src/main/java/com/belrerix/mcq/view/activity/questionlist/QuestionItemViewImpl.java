/*
 * Binds a question entity into a reusable row and reports favourite toggles and share taps to its
 * listeners. bind stores the item and position that the click handlers later send, so the handlers
 * report the question bound last. The static showOptions builds option text views and is also used
 * by the solution row to mark chosen answers.
 */
package com.belrerix.mcq.view.activity.questionlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrerix.mcq.model.pojo.v_generalize.AnswerEntity;
import com.belrerix.mcq.model.room_db.entity.QuestionEntity;
import com.known.english_grammar_test_app_offline.R;

import app.ui.base.ListenableView;
import app.util.HtmlUtils;

/**
 * A question row: the question, its options with the correct one marked, a favourite check box and
 * a share button.
 */
public class QuestionItemViewImpl extends ListenableView<QuestionItemView.QuestionItemListener> implements QuestionItemView {

    private final TextView questionLabel;
    private final LinearLayout optionsHolder;
    private final CheckBox favouriteCheck;
    private QuestionEntity item;
    /**
     * Zero-based position from the caller. It is shown one higher as the question number and sent
     * back with favourite toggles.
     */
    private int position;

    public QuestionItemViewImpl(LayoutInflater layoutInflater, ViewGroup parent) {
        setView(layoutInflater.inflate(R.layout.item_question, parent, false));
        questionLabel = findView(R.id.labelQuestion);
        optionsHolder = findView(R.id.holderOptions);
        favouriteCheck = findView(R.id.checkFavourite);

        // A CheckBox flips its own checked state before this handler runs, so listeners see the
        // box already toggled. A later bind sets it back to the caller's isChecked.
        favouriteCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (QuestionItemListener listener : getListeners()) {
                    listener.onToggle(item, position);
                }
            }
        });
        findView(R.id.btnShareQuestion).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (QuestionItemListener listener : getListeners()) {
                    listener.onShare(getView());
                }
            }
        });
    }

    @Override
    public void bind(QuestionEntity item, int position, boolean isChecked) {
        this.item = item;
        this.position = position;
        // For example, position 0 and the question "Pick the verb" give "1. Pick the verb". For
        // HTML questions the number prefix also goes through HtmlUtils.fromHtml.
        String question = (position + 1) + ". " + item.getQuestion();
        questionLabel.setText(item.isIs_html() ? HtmlUtils.fromHtml(question) : question);
        // Passing null means no option in this row is marked as chosen.
        showOptions(optionsHolder, item, null);
        favouriteCheck.setChecked(isChecked);
    }

    /**
     * Lists the options in the holder, the correct ones marked; chosen option indexes, when given,
     * are marked as chosen.
     */
    public static void showOptions(LinearLayout holder, QuestionEntity question, java.util.List<Integer> chosen) {
        // Clearing first lets a reused holder be filled again without keeping old options.
        holder.removeAllViews();
        int index = 0;
        for (AnswerEntity answer : question.getAnswers()) {
            TextView option = new TextView(holder.getContext());
            String mark = answer.isC() ? "\u2714 " : "\u2022 ";
            // chosen holds zero-based option indexes, where index counts options in getAnswers
            // order. For example, chosen [1] with three options, only the second with isC true,
            // gives a bullet A, a check-mark B followed by the label_chosen text, and a bullet C.
            String choice = chosen != null && chosen.contains(index) ? " " + holder.getContext().getString(R.string.label_chosen) : "";
            option.setText(mark + answer.getOption() + choice);
            // Colour follows isC alone; a chosen option with isC false keeps colorText.
            option.setTextColor(holder.getContext().getResources().getColor(answer.isC() ? R.color.colorCorrect : R.color.colorText));
            holder.addView(option);
            index++;
        }
    }
}
