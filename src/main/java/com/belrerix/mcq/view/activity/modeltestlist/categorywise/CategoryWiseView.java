/*
 * Contract for the one-category screen. The activity gets the toolbar and passes in the tests to
 * show, while listeners receive test clicks, inherited from TupleListener, plus create-more
 * clicks.
 */
package com.belrerix.mcq.view.activity.modeltestlist.categorywise;

import androidx.appcompat.widget.Toolbar;

import com.belrerix.mcq.model.pojo.v_generalize.ModelTestTuple;
import com.belrerix.mcq.view.activity.modeltestlist.ModelTestTupleView;

import java.util.List;

import app.ui.base.Listenable;

/**
 * All daily tests of one category, and a button that creates more.
 */
public interface CategoryWiseView extends Listenable<CategoryWiseView.CategoryWiseListener> {

    Toolbar getToolbar();

    void showTests(List<ModelTestTuple> tuples);

    interface CategoryWiseListener extends ModelTestTupleView.TupleListener {
        void onCreateMoreClicked();
    }
}
