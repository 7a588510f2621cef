package com.belrerix.mcq.view.activity.modeltestlist;

import com.belrerix.mcq.model.pojo.v_generalize.ModelTestTuple;

import app.ui.base.Listenable;

/**
 * A daily test's row: its name and whether it is locked or submitted.
 */
public interface ModelTestTupleView extends Listenable<ModelTestTupleView.TupleListener> {

    /**
     * The row keeps this tuple, and later clicks report it.
     */
    void bind(ModelTestTuple tuple);

    interface TupleListener {
        /**
         * Receives the tuple that was last bound to the clicked row.
         */
        void onTestClicked(ModelTestTuple tuple);
    }
}
