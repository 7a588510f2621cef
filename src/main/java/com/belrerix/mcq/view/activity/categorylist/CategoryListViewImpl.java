/*
 * Shows one level of categories in a RecyclerView through a TextRowAdapter, with this class as the
 * row binder, so row labels and clicks come back here. Each click is passed to every registered
 * CategoryListListener. showLevel and showEmpty switch between the list and the empty label, so
 * only one of them is visible at a time.
 */
package com.belrerix.mcq.view.activity.categorylist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrerix.mcq.model.room_db.entity.CategoryEntity;
import com.known.english_grammar_test_app_offline.R;

import java.util.List;

import app.ui.adapter.TextRowAdapter;
import app.ui.base.ListenableView;
import app.ui.base.ViewHolderFactory;

public class CategoryListViewImpl extends ListenableView<CategoryListView.CategoryListListener>
        implements CategoryListView, TextRowAdapter.RowBinder<CategoryEntity> {

    private final RecyclerView listView;
    /**
     * The adapter is built in the field initializer with this as its binder, before the
     * constructor attaches it to the list.
     */
    private final TextRowAdapter<CategoryEntity> adapter = new TextRowAdapter<>(this);

    public CategoryListViewImpl(LayoutInflater layoutInflater, ViewGroup parent, ViewHolderFactory viewHolderFactory) {
        setView(layoutInflater.inflate(R.layout.activity_list, parent, false));
        listView = findView(R.id.list);
        listView.setLayoutManager(new LinearLayoutManager(getViewContext()));
        listView.setAdapter(adapter);
    }

    @Override
    public Toolbar getToolbar() {
        return findView(R.id.toolbar);
    }

    @Override
    public void showLevel(List<CategoryEntity> categories) {
        // An empty level still hides the empty label and shows a blank list; only showEmpty shows
        // the label.
        findView(R.id.labelEmpty).setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        adapter.setItems(categories);
    }

    @Override
    public void showEmpty() {
        listView.setVisibility(View.GONE);
        findView(R.id.labelEmpty).setVisibility(View.VISIBLE);
    }

    @Override
    public String label(CategoryEntity category) {
        // The label_category string is formatted with the category's name and its question count.
        return getViewContext().getString(R.string.label_category, category.getName(), category.getTotalQues());
    }

    @Override
    public void onRowClicked(CategoryEntity category) {
        // In CategoryListActivity, this call loads the clicked category's children.
        for (CategoryListListener listener : getListeners()) {
            listener.onCategoryClicked(category);
        }
    }
}
