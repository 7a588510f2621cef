/*
 * Shows the questions of one exam or category and lets the user check or uncheck each one, saving
 * that choice in the app database. On start it registers with the view and two use cases, then
 * loads the stored questions by tag or by category according to a launch flag. That stored list
 * becomes the view's checked set and is handed to the question use case, whose success callback
 * shows the resulting list. Toggling a row asks the database use case to insert or delete, and its
 * callbacks update the checked set before refreshing that row. A row can also be shared as a JPEG
 * with the launcher icon overlaid.
 */
package com.belrerix.mcq.view.activity.questionlist;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.FileProvider;

import app.ui.base.BaseAdActivity;
import app.util.BitmapUtils;
import app.util.FileUtils;
import app.util.ShareUtils;

import com.belrerix.mcq.application.MyApplication;
import com.belrerix.mcq.model.QuestionEntityUseCase;
import com.belrerix.mcq.model.room_db.AppDatabase;
import com.belrerix.mcq.model.room_db.AppDatabaseUseCase;
import com.belrerix.mcq.model.room_db.entity.QuestionEntity;
import com.known.english_grammar_test_app_offline.R;
import com.libwork.libcommon.AdSettings;
import com.velnonor.library.advert.view.PosterAdView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.List;

public class QuestionListActivity extends BaseAdActivity implements QuestionListView.QuestionListListener,
        QuestionEntityUseCase.Listener, AppDatabaseUseCase.Listener {

    private int examId;
    private String title;
    private boolean previousExamCategory;

    private QuestionListView listView;
    private QuestionEntityUseCase questionUseCase;
    private AppDatabaseUseCase dbUseCase;

    /**
     * The position travels with the request. dataInsertedIntoDb and dataDeletedFromDb refresh the
     * row at the position they receive.
     */
    @Override
    public void onInsertRequested(QuestionEntity question, int position) {
        dbUseCase.insertData(question, position);
    }

    @Override
    public void onDeleteRequested(QuestionEntity question, int position) {
        dbUseCase.deleteData(question, position);
    }

    @Override
    public void dataAllDeletedFromDb() {
    }

    @Override
    public void dataAllLoadedFromDb(List<QuestionEntity> questions) {
    }

    @Override
    public void dataDeletedFromDb(final QuestionEntity question, final int position) {
        // The checked set changes at once, and the row rebind is posted to the UI thread
        // afterwards, so isChecked already reports the new state when the row is redrawn.
        listView.removeQuestion(question);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listView.refreshAt(position);
            }
        });
    }

    @Override
    public void dataInsertedIntoDb(final QuestionEntity question, final int position) {
        // This follows the same order as deletion: add to the checked set first, then post the row
        // refresh.
        listView.addQuestion(question);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listView.refreshAt(position);
            }
        });
    }

    @Override
    public void dataLoadedFromDb(List<QuestionEntity> questions) {
        // The stored questions become the view's checked set before the question use case is asked
        // to load, so rows bound from its result show their saved state.
        listView.setQuestions(questions);
        questionUseCase.loadDataAndNotify(getApplicationContext(), examId, questions);
    }

    @Override
    public void onBackPressed() {
        // Back, and the toolbar up arrow through onOptionsItemSelected, simply finish this
        // activity.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            // Without an extra the id defaults to -1. After recreation all three values come from
            // the bundle that onSaveInstanceState writes under the same keys.
            examId = getIntent().getIntExtra("LAST_YEAR_EXAM_ID", -1);
            title = getIntent().getStringExtra("_ie_title_");
            previousExamCategory = getIntent().getBooleanExtra("_IE_PREVIOUS_EXAM_CATEGORY_", false);
        } else {
            examId = savedInstanceState.getInt("LAST_YEAR_EXAM_ID");
            title = savedInstanceState.getString("_ie_title_");
            previousExamCategory = savedInstanceState.getBoolean("_IE_PREVIOUS_EXAM_CATEGORY_");
        }

        questionUseCase = new QuestionEntityUseCase(previousExamCategory,
                AppDatabase.getInstance(this),
                getResources().getInteger(R.integer.number_of_picked_Q_for_study));
        dbUseCase = new AppDatabaseUseCase(AppDatabase.getInstance(this));

        // A null parent is passed, so the inflated root stays unattached until setContentView adds
        // it.
        listView = getInflaterProvider().createLayoutHolder().createQuestionListHolder(null);
        setContentView(listView.getView());
        setSupportActionBar(listView.getToolbar());

        ActionBar actionBar = getSupportActionBar();
        // The title is the launch extra or the restored value; getStringExtra gives null when the
        // intent has none.
        actionBar.setTitle(title);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        //initialize poster ad
        PosterAdView posterAdView = findViewById(R.id.posterAdView);
        setupPosterAdListener(posterAdView);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        listView.onDestroy();
        // The database use case is torn down after the view.
        dbUseCase.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        listView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        listView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("LAST_YEAR_EXAM_ID", examId);
        outState.putString("_ie_title_", title);
        outState.putBoolean("_IE_PREVIOUS_EXAM_CATEGORY_", previousExamCategory);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Listeners are registered before the load starts, so an early callback still reaches this
        // activity, and onStop removes all three. Each start repeats the load, so returning to the
        // screen reloads the questions.
        listView.registerListener(this);
        questionUseCase.registerListener(this);
        dbUseCase.registerListener(this);

        // The launch flag picks the query: true loads by tag and false loads by category, both
        // keyed by examId.
        if (previousExamCategory)
            dbUseCase.loadDataByTag(examId);
        else
            dbUseCase.loadDataByCategory(examId);

        if (!AdSettings.getInstance(this).isAdEnabled()) {
            LinearLayout placeholder = findViewById(R.id.adView);
            placeholder.removeAllViews();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        listView.unregisterListener(this);
        questionUseCase.unregisterListener(this);
        dbUseCase.unregisterListener(this);

    }

    //use case
    @Override
    public void onSuccess(final List<QuestionEntity> questions) {
        // The update is posted with runOnUiThread, so the list change runs on the main thread
        // whichever thread delivers onSuccess.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listView.showQuestions(questions);
            }
        });
    }

    @Override
    public void onFailed(Exception e) {
    }

    @Override
    public void shareQuestionItemView(final View view) {
        try {
            //use overlay
            Bitmap viewBitmap = BitmapUtils.captureView(view);
            // The launcher icon is decoded from resources and laid over the captured row by
            // BitmapUtils.overlay before saving.
            Bitmap logoBitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);

            Bitmap bitmap = BitmapUtils.overlay(viewBitmap, logoBitmap);

            final File file = FileUtils.createCacheFile(MyApplication.getAppContext(), "shareImage" + Calendar.getInstance().getTimeInMillis() + ".jpg");
            FileOutputStream fOut = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();
            // The combined bitmap is recycled once it is written, so it must not be used after
            // this line; only the file is shared.
            bitmap.recycle();

            ShareUtils.share(this, "all", new ShareUtils.UriProvider() {
                @Override
                public Uri getUri() {

                    // The file becomes a content URI under the same FileProvider authority that
                    // the result screen uses.
                    return FileProvider.getUriForFile(QuestionListActivity.this, "com.known.english_grammar_test_app_offline.fileprovider", file);
                }
            });
        } catch (Exception ee) {
        }
    }
}
