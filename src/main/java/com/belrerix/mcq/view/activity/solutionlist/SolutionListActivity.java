/*
 * Opens a submitted test found by the primaryId intent extra and lists its solutions. A handler
 * from ModelTestActivity.createHandler loads the test. onModelTestLoaded keeps the entity, sets
 * the title and fills the list, and a row tap shows that question alone in a dialog built from the
 * stored entity. The timer, update and save callbacks do nothing here.
 */
package com.belrerix.mcq.view.activity.solutionlist;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;

import com.belrerix.mcq.model.ModelTestHandler;
import com.belrerix.mcq.model.pojo.v_generalize.AnsQuestionEntity;
import com.belrerix.mcq.model.pojo.v_generalize.ModelTestEntity;
import com.belrerix.mcq.model.pojo.v_generalize.ResultSummaryEntity;
import com.belrerix.mcq.view.activity.modeltest.DrawerQItemViewMvc;
import com.belrerix.mcq.view.activity.modeltest.ModelTestActivity;

import org.apache.commons.lang3.tuple.Pair;

import java.util.List;

import app.ui.base.BaseAdActivity;

/**
 * The solutions of a submitted test, found by its primary id; a row opens that question alone.
 */
public class SolutionListActivity extends BaseAdActivity implements ModelTestHandler.Listener,
        SolutionDetailView.SolutionListener {

    private SolutionListView solutionView;
    private ModelTestHandler handler;
    private ModelTestEntity modelTest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives -1 when the extra is absent; the value is handed to createHandler unchanged.
        long primaryId = getIntent().getLongExtra("primaryId", -1);
        solutionView = getInflaterProvider().createLayoutHolder().createSolutionListHolder(null);
        setContentView(solutionView.getView());
        setSupportActionBar(solutionView.getToolbar());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        solutionView.registerListener(this);

        handler = ModelTestActivity.createHandler(this, primaryId);
        // Registered before loadModelTest, so the loaded callback reaches this activity.
        handler.registerListener(this);
        handler.onStart();
        handler.loadModelTest();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the onStart and registerListener calls made in onCreate, so the handler stops and
        // drops this activity when the activity is destroyed.
        handler.onStop();
        handler.unregisterListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onModelTestLoaded(ModelTestEntity modelTestEntity, List<Pair<AnsQuestionEntity, DrawerQItemViewMvc.TAG>> drawerList, String category) {
        // Kept for onSolutionClicked. Rows exist only after showSolutions below, so a tap always
        // finds this set.
        modelTest = modelTestEntity;
        getSupportActionBar().setTitle(category);
        solutionView.showSolutions(modelTestEntity.getAnsQuestionEntities());
    }

    @Override
    public void onSolutionClicked(int index) {
        SolutionDetailView detail = getInflaterProvider().createLayoutHolder().createSolutionDetailHolder(null);
        // index is the row position from SolutionListViewImpl, so it addresses the same
        // getAnsQuestionEntities list the rows were built from.
        detail.bind(index, modelTest.getAnsQuestionEntities().get(index));
        // The null click listener just lets OK dismiss the dialog.
        new AlertDialog.Builder(this).setView(detail.getView()).setPositiveButton(android.R.string.ok, null).show();
    }

    @Override
    public void onModelTestUpdateFailed(Exception e, int loc) {
    }

    @Override
    public void onModelTestUpdated(ResultSummaryEntity entity, int loc) {
    }

    @Override
    public void bindTimer(long timeLeft) {
    }

    @Override
    public void testTimeFinished() {
    }

    @Override
    public void onSavedState() {
    }
}
