/*
 * A category card in the daily test list. bind sets the title and fills the card with one row per
 * test through showTests. The card registers itself on those rows, so their clicks, like its More
 * button, are passed on to the card's own listeners.
 */
package com.belrerix.mcq.view.activity.modeltestlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrerix.mcq.model.pojo.v_generalize.ModelTestTuple;
import com.belrerix.mcq.model.room_db.entity.CategoryEntity;
import com.known.english_grammar_test_app_offline.R;

import java.util.List;

import app.ui.base.ListenableView;
import app.ui.base.ViewHolderFactory;

public class CategoryItemView extends ListenableView<CategoryView.CategoryListener> implements CategoryView,
        ModelTestTupleView.TupleListener {

    private final ViewHolderFactory viewHolderFactory;
    private final LinearLayout testsHolder;
    /**
     * Set by bind and reported by the More button; null if the button is tapped before bind.
     */
    private CategoryEntity category;

    public CategoryItemView(LayoutInflater layoutInflater, ViewGroup parent, ViewHolderFactory viewHolderFactory) {
        this.viewHolderFactory = viewHolderFactory;
        setView(layoutInflater.inflate(R.layout.item_model_test_category, parent, false));
        testsHolder = findView(R.id.holderTests);
        findView(R.id.btnMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (CategoryListener listener : getListeners()) {
                    listener.onMoreClicked(category);
                }
            }
        });
    }

    @Override
    public void bind(CategoryEntity category, List<ModelTestTuple> tuples) {
        this.category = category;
        ((TextView) findView(R.id.labelCategory)).setText(category.getName());
        // Passing this card as the row listener routes test clicks through onTestClicked.
        showTests(viewHolderFactory, testsHolder, tuples, this);
    }

    /**
     * Fills the holder with a row for each test, reporting its clicks to the listener.
     */
    public static void showTests(ViewHolderFactory factory, LinearLayout holder, List<ModelTestTuple> tuples,
                                 ModelTestTupleView.TupleListener listener) {
        // Clears the holder first, so rebinding replaces the rows. Each row comes from the factory
        // with the item_row layout and is bound before being added.
        holder.removeAllViews();
        for (ModelTestTuple tuple : tuples) {
            ModelTestTupleView row = factory.createIndexedModelTestHolder(holder, R.layout.item_row);
            row.bind(tuple);
            row.registerListener(listener);
            holder.addView(row.getView());
        }
    }

    @Override
    public void onTestClicked(ModelTestTuple tuple) {
        // Forwards the row's tuple unchanged to every card listener.
        for (CategoryListener listener : getListeners()) {
            listener.onTestClicked(tuple);
        }
    }
}
