/*
 * Screen for one category's daily tests. It reads the category from the intent, shows its view and
 * asks the inherited tuple handler for that category's tests on every start. Results arrive in
 * onSucceed, which keeps only the pair whose category id matches. Pressing create-more asks
 * DefaultModelTestTupleHandler to make tests, and its completion callback runs the same reload so
 * the new tests appear.
 */
package com.belrerix.mcq.view.activity.modeltestlist.categorywise;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.belrerix.mcq.model.DefaultModelTestTupleHandler;
import com.belrerix.mcq.model.pojo.v_generalize.ModelTestTuple;
import com.belrerix.mcq.model.room_db.entity.CategoryEntity;
import com.belrerix.mcq.view.activity.modeltestlist.DailyTestsActivity;

import org.apache.commons.lang3.tuple.Pair;

import java.util.List;

/**
 * All daily tests of one category; three more can be created.
 */
public class CategoryWiseActivity extends DailyTestsActivity implements CategoryWiseView.CategoryWiseListener,
        DefaultModelTestTupleHandler.Listener {

    public static final String EXTRA_CATEGORY = "_ie_category_";

    private CategoryWiseView testsView;
    private CategoryEntity category;
    private DefaultModelTestTupleHandler defaultTests;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry this extra. Without it, category is null and setting the title
        // fails.
        category = getIntent().getParcelableExtra(EXTRA_CATEGORY);
        testsView = getInflaterProvider().createLayoutHolder().createCategoryWiseHolder(null);
        setContentView(testsView.getView());
        setSupportActionBar(testsView.getToolbar());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(category.getName());
        testsView.registerListener(this);
        // The creator is given a Handler on the main looper, the thread that owns the views.
        defaultTests = new DefaultModelTestTupleHandler(this, new Handler(Looper.getMainLooper()));
        defaultTests.registerListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the list also refreshes after returning from another screen.
        tupleHandler.loadModelTestTuples(category, -1);
    }

    @Override
    public void onSucceed(List<Pair<CategoryEntity, List<ModelTestTuple>>> pairList) {
        for (Pair<CategoryEntity, List<ModelTestTuple>> pair : pairList) {
            // Matches by id. Pairs for other categories are ignored, and with no match the shown
            // list is left as it was.
            if (pair.getLeft().getId() == category.getId()) {
                testsView.showTests(pair.getRight());
            }
        }
    }

    @Override
    public void onCreateMoreClicked() {
        defaultTests.createModelTests(category);
    }

    @Override
    public void onModelTestsCreated(CategoryEntity categoryEntity, List<ModelTestTuple> list) {
        tupleHandler.loadModelTestTuples(category, -1);
    }
}
