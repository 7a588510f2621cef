/*
 * Inflates the all-categories screen and fills it with one row per category, building each row
 * through the view-holder factory. The view registers itself on every row it creates. It then
 * relays each row's more-clicks and test-clicks to its own listeners, so callers subscribe once to
 * this view rather than to each row.
 */
package com.belrerix.mcq.view.activity.modeltestlist;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.belrerix.mcq.model.pojo.v_generalize.ModelTestTuple;
import com.belrerix.mcq.model.room_db.entity.CategoryEntity;
import com.known.english_grammar_test_app_offline.R;

import org.apache.commons.lang3.tuple.Pair;

import java.util.List;

import app.ui.base.ListenableView;
import app.ui.base.ViewHolderFactory;

public class ModelTestListViewImpl extends ListenableView<CategoryView.CategoryListener>
        implements ModelTestListView, CategoryView.CategoryListener {

    private final ViewHolderFactory viewHolderFactory;
    private final LinearLayout categoriesHolder;

    public ModelTestListViewImpl(LayoutInflater layoutInflater, ViewGroup parent, ViewHolderFactory viewHolderFactory) {
        this.viewHolderFactory = viewHolderFactory;
        setView(layoutInflater.inflate(R.layout.activity_model_test_list, parent, false));
        categoriesHolder = findView(R.id.holderTests);
    }

    @Override
    public Toolbar getToolbar() {
        return findView(R.id.toolbar);
    }

    @Override
    public void showCategories(List<Pair<CategoryEntity, List<ModelTestTuple>>> categories) {
        // Clearing first makes each call replace the rows instead of adding to them. An empty list
        // leaves the holder empty.
        categoriesHolder.removeAllViews();
        for (Pair<CategoryEntity, List<ModelTestTuple>> pair : categories) {
            CategoryView row = viewHolderFactory.createModelTestListHolder(categoriesHolder);
            row.bind(pair.getLeft(), pair.getRight());
            // This view is the row's only link to the screen's listeners; without this
            // registration, clicks on that row would go nowhere.
            row.registerListener(this);
            categoriesHolder.addView(row.getView());
        }
    }

    @Override
    public void onMoreClicked(CategoryEntity category) {
        // Forwards to each listener registered on this view; with none registered, the click is
        // dropped.
        for (CategoryView.CategoryListener listener : getListeners()) {
            listener.onMoreClicked(category);
        }
    }

    @Override
    public void onTestClicked(ModelTestTuple tuple) {
        for (CategoryView.CategoryListener listener : getListeners()) {
            listener.onTestClicked(tuple);
        }
    }
}
