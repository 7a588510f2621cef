/*
 * Sets up the category list screen on top of DailyTestsActivity. It loads the tests on each start
 * and opens CategoryWiseActivity for a category's More button, leaving test taps to the base
 * class.
 */
package com.belrerix.mcq.view.activity.modeltestlist;

import android.content.Intent;
import android.os.Bundle;

import com.belrerix.mcq.model.pojo.v_generalize.ModelTestTuple;
import com.belrerix.mcq.model.room_db.entity.CategoryEntity;
import com.belrerix.mcq.view.activity.modeltestlist.categorywise.CategoryWiseActivity;

import org.apache.commons.lang3.tuple.Pair;

import java.util.List;

/**
 * Every top category with up to three of its daily tests.
 */
public class ModelTestListActivity extends DailyTestsActivity implements CategoryView.CategoryListener {

    private ModelTestListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = getInflaterProvider().createLayoutHolder().createModelTestItemHolder(null);
        setContentView(listView.getView());
        setSupportActionBar(listView.getToolbar());
        // Enables the up arrow, which DailyTestsActivity handles by finishing.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        listView.registerListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloaded on every start, so unlocks and finished tests show after returning. 3 caps the
        // tests per category.
        tupleHandler.loadModelTestTuples(3);
    }

    @Override
    public void onSucceed(List<Pair<CategoryEntity, List<ModelTestTuple>>> pairList) {
        listView.showCategories(pairList);
    }

    @Override
    public void onMoreClicked(CategoryEntity category) {
        // The chosen category is passed under CategoryWiseActivity's own extra key.
        startActivity(new Intent(this, CategoryWiseActivity.class).putExtra(CategoryWiseActivity.EXTRA_CATEGORY, category));
    }
}
