/*
 * Renders the test screen from data that ModelTestActivity passes in: the timer text, one question
 * with a checkbox per option, and one drawer row per question. It keeps no answer state. Every tap
 * on a button, an option or a drawer row is forwarded to the registered listeners, and
 * ModelTestActivity redraws the screen by calling showQuestion and showDrawer again.
 */
package com.belrerix.mcq.view.activity.modeltest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.belrerix.mcq.model.pojo.v_generalize.AnsQuestionEntity;
import com.belrerix.mcq.model.pojo.v_generalize.AnswerEntity;
import com.known.english_grammar_test_app_offline.R;

import org.apache.commons.lang3.tuple.Pair;

import java.util.List;

import app.ui.base.ListenableView;
import app.util.HtmlUtils;

public class ModelTestViewImpl extends ListenableView<ModelTestView.ModelTestListener> implements ModelTestView,
        DrawerQItemViewMvc.DrawerItemListener {

    private final LayoutInflater layoutInflater;
    private final TextView timerLabel;
    private final TextView questionLabel;
    private final LinearLayout optionsHolder;
    private final LinearLayout drawerHolder;

    public ModelTestViewImpl(LayoutInflater layoutInflater, ViewGroup parent) {
        this.layoutInflater = layoutInflater;
        setView(layoutInflater.inflate(R.layout.activity_model_test, parent, false));
        timerLabel = findView(R.id.labelTimer);
        questionLabel = findView(R.id.labelQuestion);
        optionsHolder = findView(R.id.holderOptions);
        drawerHolder = findView(R.id.holderDrawer);

        // Any id other than Previous or Next counts as Submit; only these three buttons get this
        // listener.
        View.OnClickListener buttons = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (ModelTestListener listener : getListeners()) {
                    if (v.getId() == R.id.btnPrevious) {
                        listener.onPreviousClicked();
                    } else if (v.getId() == R.id.btnNext) {
                        listener.onNextClicked();
                    } else {
                        listener.onSubmitClicked();
                    }
                }
            }
        };
        findView(R.id.btnPrevious).setOnClickListener(buttons);
        findView(R.id.btnNext).setOnClickListener(buttons);
        findView(R.id.btnSubmit).setOnClickListener(buttons);
    }

    @Override
    public Toolbar getToolbar() {
        return findView(R.id.toolbar);
    }

    @Override
    public void bindTimer(long timeLeft) {
        // Negative time is shown as zero. Milliseconds become whole seconds, then minutes and
        // seconds, so 125500 shows as 2 and 5.
        long seconds = Math.max(timeLeft, 0) / 1000;
        timerLabel.setText(getViewContext().getString(R.string.label_timer, seconds / 60, seconds % 60));
    }

    @Override
    public void showQuestion(int index, int total, AnsQuestionEntity question) {
        // Prefixes the one-based number and total, so index 0 of 10 reads "1/10. ".
        String text = (index + 1) + "/" + total + ". " + question.getQuestionEntity().getQuestion();
        // The entity's is_html flag decides between HTML rendering and plain text.
        questionLabel.setText(question.getQuestionEntity().isIs_html() ? HtmlUtils.fromHtml(text) : text);
        optionsHolder.removeAllViews();
        List<AnswerEntity> answers = question.getQuestionEntity().getAnswers();
        for (int i = 0; i < answers.size(); i++) {
            // A final copy of i lets each click listener report its own option index.
            final int option = i;
            CheckBox box = new CheckBox(getViewContext());
            box.setText(answers.get(i).getOption());
            // A box is checked when its index appears in the stored answers, the same indexes
            // onOptionToggled keeps.
            box.setChecked(question.getAnswers() != null && question.getAnswers().contains(i));
            // The click only reports the option. With ModelTestActivity as listener, the options
            // are then rebuilt from the stored answers.
            box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (ModelTestListener listener : getListeners()) {
                        listener.onOptionToggled(option);
                    }
                }
            });
            optionsHolder.addView(box);
        }
    }

    @Override
    public void showDrawer(List<Pair<AnsQuestionEntity, DrawerQItemViewMvc.TAG>> items) {
        // New row views are created on each call. This view registers as each row's listener, so
        // it can close the drawer before passing the pick on.
        drawerHolder.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            DrawerQItemViewMvcImpl row = new DrawerQItemViewMvcImpl(layoutInflater, drawerHolder);
            row.bind(i, items.get(i).getRight());
            row.registerListener(this);
            drawerHolder.addView(row.getView());
        }
    }

    @Override
    public void onQuestionPicked(int index) {
        ((DrawerLayout) getView()).closeDrawer(GravityCompat.START);
        for (ModelTestListener listener : getListeners()) {
            listener.onQuestionPicked(index);
        }
    }
}
