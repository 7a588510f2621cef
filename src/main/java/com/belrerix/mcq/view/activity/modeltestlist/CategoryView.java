package com.belrerix.mcq.view.activity.modeltestlist;

import com.belrerix.mcq.model.pojo.v_generalize.ModelTestTuple;
import com.belrerix.mcq.model.room_db.entity.CategoryEntity;

import java.util.List;

import app.ui.base.Listenable;

/**
 * A top category with its daily tests and a "more" entry.
 */
public interface CategoryView extends Listenable<CategoryView.CategoryListener> {

    /**
     * Shows the category name and a row for each of the given tests.
     */
    void bind(CategoryEntity category, List<ModelTestTuple> tuples);

    /**
     * Extends the tuple listener, so one listener gets both test clicks and "more".
     */
    interface CategoryListener extends ModelTestTupleView.TupleListener {
        void onMoreClicked(CategoryEntity category);
    }
}
