package com.belrerix.mcq.view.activity.categorylist;

import androidx.appcompat.widget.Toolbar;

import com.belrerix.mcq.model.room_db.entity.CategoryEntity;

import java.util.List;

import app.ui.base.Listenable;

/**
 * One level of a category tree: each category with its question count.
 */
public interface CategoryListView extends Listenable<CategoryListView.CategoryListListener> {

    Toolbar getToolbar();

    void showLevel(List<CategoryEntity> categories);

    /**
     * Shown when a level fails to load; showLevel switches back to the list.
     */
    void showEmpty();

    interface CategoryListListener {
        void onCategoryClicked(CategoryEntity category);
    }
}
