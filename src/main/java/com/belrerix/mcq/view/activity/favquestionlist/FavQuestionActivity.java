/*
 * Lists the favourite questions, loaded through an AppDatabaseUseCase when the activity is
 * created. A remove request from the view goes to deleteData, and the reply, dataDeletedFromDb,
 * takes the row out. The clear-all menu item goes to deleteAllData, and its reply shows an empty
 * list. Each database callback moves its view change into runOnUiThread before touching favView.
 */
package com.belrerix.mcq.view.activity.favquestionlist;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.belrerix.mcq.model.room_db.AppDatabase;
import com.belrerix.mcq.model.room_db.AppDatabaseUseCase;
import com.belrerix.mcq.model.room_db.entity.QuestionEntity;
import com.known.english_grammar_test_app_offline.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.base.BaseAdActivity;

/**
 * Lists the favourite questions; one can be removed, or all cleared from the menu.
 */
public class FavQuestionActivity extends BaseAdActivity implements FavQuestionView.FavQuestionListener,
        AppDatabaseUseCase.Listener {

    private FavQuestionView favView;
    private AppDatabaseUseCase favourites;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        favView = getInflaterProvider().createLayoutHolder().createFavQuestionHolder(null);
        setContentView(favView.getView());
        setSupportActionBar(favView.getToolbar());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.title_favourites);
        favView.registerListener(this);
        favourites = new AppDatabaseUseCase(AppDatabase.getInstance(this));
        // The listener is registered before loadAllData so that the loaded list reaches
        // dataAllLoadedFromDb.
        favourites.registerListener(this);
        favourites.loadAllData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The use case is told whenever the activity is destroyed, after the superclass has
        // handled it.
        favourites.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_favourites, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The clear-all item deletes every favourite straight away, with no confirmation step.
        if (item.getItemId() == R.id.menuClearAll) {
            favourites.deleteAllData();
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRemoveRequested(QuestionEntity question, int position) {
        favourites.deleteData(question, position);
    }

    @Override
    public void dataAllLoadedFromDb(final List<QuestionEntity> questionEntityList) {
        // runOnUiThread runs the view update on the main thread, whichever thread delivered the
        // callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                favView.showQuestions(questionEntityList);
            }
        });
    }

    @Override
    public void dataDeletedFromDb(final QuestionEntity questionEntity, int positionInListView) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The position is not used; the view finds the question to remove by the entity
                // itself.
                favView.removeQuestion(questionEntity);
            }
        });
    }

    @Override
    public void dataAllDeletedFromDb() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A fresh empty list clears the rows and shows the empty label.
                favView.showQuestions(new ArrayList<QuestionEntity>());
            }
        });
    }

    /**
     * This screen does not use single-item loads or inserts, so these callbacks do nothing.
     */
    @Override
    public void dataLoadedFromDb(List<QuestionEntity> questionEntityList) {
    }

    @Override
    public void dataInsertedIntoDb(QuestionEntity questionEntity, int positionInListView) {
    }
}
