/*
 * Shows one daily test as a clickable row. Its single label joins the test name and its state, and
 * a click anywhere on the row reports the last bound tuple.
 */
package com.belrerix.mcq.view.activity.modeltestlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrerix.mcq.model.pojo.v_generalize.ModelTestTuple;
import com.known.english_grammar_test_app_offline.R;

import app.ui.base.ListenableView;

public class ModelTestTupleItemView extends ListenableView<ModelTestTupleView.TupleListener> implements ModelTestTupleView {

    /**
     * Set by bind and read by the click handler at click time. A click before the first bind
     * passes null to listeners.
     */
    private ModelTestTuple tuple;

    /**
     * The row layout comes from the caller and holds a labelRow text.
     */
    public ModelTestTupleItemView(LayoutInflater layoutInflater, ViewGroup parent, int layoutId) {
        setView(layoutInflater.inflate(layoutId, parent, false));
        getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (TupleListener listener : getListeners()) {
                    listener.onTestClicked(tuple);
                }
            }
        });
    }

    @Override
    public void bind(ModelTestTuple tuple) {
        this.tuple = tuple;
        // Submitted wins over locked, so a tuple that is both shows state_submitted. A tuple that
        // is neither shows state_open.
        int state = tuple.isSubmitted() ? R.string.state_submitted : tuple.isLocked() ? R.string.state_locked : R.string.state_open;
        ((TextView) findView(R.id.labelRow)).setText(tuple.getName() + " \u2022 " + getViewContext().getString(state));
    }
}
