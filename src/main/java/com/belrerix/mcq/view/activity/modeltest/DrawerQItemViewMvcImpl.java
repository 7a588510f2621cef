/*
 * One drawer row on the test screen: it shows a question number with its state and reports its
 * bound index to every listener when tapped.
 */
package com.belrerix.mcq.view.activity.modeltest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.known.english_grammar_test_app_offline.R;

import app.ui.base.ListenableView;

public class DrawerQItemViewMvcImpl extends ListenableView<DrawerQItemViewMvc.DrawerItemListener> implements DrawerQItemViewMvc {

    private final TextView label;
    /**
     * Zero-based position stored by bind; the click reports whatever index was bound last.
     */
    private int index;

    public DrawerQItemViewMvcImpl(LayoutInflater layoutInflater, ViewGroup parent) {
        setView(layoutInflater.inflate(R.layout.item_row, parent, false));
        label = findView(R.id.labelRow);
        getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (DrawerItemListener listener : getListeners()) {
                    listener.onQuestionPicked(index);
                }
            }
        });
    }

    @Override
    public void bind(int index, TAG tag) {
        this.index = index;
        // Any tag other than CURRENT or ANSWERED, including null, shows the not-answered text.
        int state = tag == TAG.CURRENT ? R.string.tag_current : tag == TAG.ANSWERED ? R.string.tag_answered : R.string.tag_not_answered;
        // The shown number is one-based, so index 0 is displayed as question 1.
        label.setText(getViewContext().getString(R.string.label_drawer_question, index + 1, getViewContext().getString(state)));
    }
}
