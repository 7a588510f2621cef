/*
 * Inflates the one-category screen, wires the create-more button to its listeners and draws test
 * rows through the shared CategoryItemView.showTests helper. It passes itself to that helper as
 * the row listener. Row clicks therefore come back to onTestClicked and are relayed to the
 * screen's CategoryWiseListener set.
 */
package com.belrerix.mcq.view.activity.modeltestlist.categorywise;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.belrerix.mcq.model.pojo.v_generalize.ModelTestTuple;
import com.belrerix.mcq.view.activity.modeltestlist.CategoryItemView;
import com.belrerix.mcq.view.activity.modeltestlist.ModelTestTupleView;
import com.known.english_grammar_test_app_offline.R;

import java.util.List;

import app.ui.base.ListenableView;
import app.ui.base.ViewHolderFactory;

public class CategoryWiseViewImpl extends ListenableView<CategoryWiseView.CategoryWiseListener>
        implements CategoryWiseView, ModelTestTupleView.TupleListener {

    private final ViewHolderFactory viewHolderFactory;
    private final LinearLayout testsHolder;

    public CategoryWiseViewImpl(LayoutInflater layoutInflater, ViewGroup parent, ViewHolderFactory viewHolderFactory) {
        this.viewHolderFactory = viewHolderFactory;
        setView(layoutInflater.inflate(R.layout.activity_category_wise, parent, false));
        testsHolder = findView(R.id.holderTests);
        // The button handler is attached once, here. Listeners registered later are still reached,
        // because the list is read at click time.
        findView(R.id.btnCreateMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (CategoryWiseListener listener : getListeners()) {
                    listener.onCreateMoreClicked();
                }
            }
        });
    }

    @Override
    public Toolbar getToolbar() {
        return findView(R.id.toolbar);
    }

    @Override
    public void showTests(List<ModelTestTuple> tuples) {
        // Passing this as the listener routes every row click into onTestClicked below.
        CategoryItemView.showTests(viewHolderFactory, testsHolder, tuples, this);
    }

    @Override
    public void onTestClicked(ModelTestTuple tuple) {
        // Relays every row click unchanged; each registered listener gets the same tuple.
        for (CategoryWiseListener listener : getListeners()) {
            listener.onTestClicked(tuple);
        }
    }
}
