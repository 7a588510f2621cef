/*
 * Declares the contract for the all-categories screen. The activity takes the toolbar and hands in
 * category-to-tests pairs, and every row's clicks reach listeners registered as CategoryListener.
 */
package com.belrerix.mcq.view.activity.modeltestlist;

import androidx.appcompat.widget.Toolbar;

import com.belrerix.mcq.model.pojo.v_generalize.ModelTestTuple;
import com.belrerix.mcq.model.room_db.entity.CategoryEntity;

import org.apache.commons.lang3.tuple.Pair;

import java.util.List;

import app.ui.base.Listenable;

/**
 * Every top category with some of its daily tests.
 */
public interface ModelTestListView extends Listenable<CategoryView.CategoryListener> {

    Toolbar getToolbar();

    void showCategories(List<Pair<CategoryEntity, List<ModelTestTuple>>> categories);
}
