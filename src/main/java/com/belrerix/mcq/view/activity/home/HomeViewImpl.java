/*
 * Inflates the home layout and turns it into a HomeView. The show methods fill labels and rebuild
 * the tag and history lists, while click handlers forward each tap to every registered
 * HomeListener. The only state kept between calls is the current today test, which a click on the
 * today button reports.
 */
package com.belrerix.mcq.view.activity.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.belrerix.mcq.model.pojo.v_generalize.ModelTestTuple;
import com.belrerix.mcq.model.room_db.entity.TagEntity;
import com.known.english_grammar_test_app_offline.R;

import java.text.DateFormat;
import java.util.List;

import app.ui.base.ListenableView;
import app.ui.base.ViewHolderFactory;

public class HomeViewImpl extends ListenableView<HomeView.HomeListener> implements HomeView {

    private final TextView pointsLabel;
    private final TextView surveyLabel;
    private final Button todayButton;
    private final LinearLayout tagsHolder;
    private final LinearLayout historyHolder;
    /**
     * Last tuple given to showTodayTest, read by the shared click handler; null until a test is
     * shown or when there is none.
     */
    private ModelTestTuple todayTest;

    public HomeViewImpl(LayoutInflater layoutInflater, ViewGroup parent, ViewHolderFactory viewHolderFactory) {
        setView(layoutInflater.inflate(R.layout.activity_home, parent, false));
        pointsLabel = findView(R.id.labelPoints);
        surveyLabel = findView(R.id.labelSurvey);
        todayButton = findView(R.id.btnToday);
        tagsHolder = findView(R.id.holderTags);
        historyHolder = findView(R.id.holderHistory);

        // A single listener serves all six buttons and dispatches by view id. The final branch can
        // only be btnToday, and it does nothing while no today test is set.
        View.OnClickListener entries = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (HomeListener listener : getListeners()) {
                    int id = v.getId();
                    if (id == R.id.btnStudy) {
                        listener.onStudyClicked();
                    } else if (id == R.id.btnExams) {
                        listener.onExamsClicked();
                    } else if (id == R.id.btnDailyTests) {
                        listener.onDailyTestsClicked();
                    } else if (id == R.id.btnFavourites) {
                        listener.onFavouritesClicked();
                    } else if (id == R.id.btnClearHistory) {
                        listener.onClearHistoryClicked();
                    } else if (todayTest != null) {
                        listener.onTodayTestClicked(todayTest);
                    }
                }
            }
        };
        // Attaches the shared listener to every entry button, including the today button.
        for (int id : new int[]{R.id.btnStudy, R.id.btnExams, R.id.btnDailyTests, R.id.btnFavourites,
                R.id.btnClearHistory, R.id.btnToday}) {
            findView(id).setOnClickListener(entries);
        }
    }

    @Override
    public Toolbar getToolbar() {
        return findView(R.id.toolbar);
    }

    @Override
    public void showPoints(int points) {
        // The points value fills the placeholder of label_points.
        pointsLabel.setText(getViewContext().getString(R.string.label_points, points));
    }

    @Override
    public void showTodayTest(ModelTestTuple tuple) {
        todayTest = tuple;
        // The button is disabled for a null tuple, and its text switches to the no-test label.
        todayButton.setEnabled(tuple != null);
        todayButton.setText(tuple == null ? getViewContext().getString(R.string.label_no_today_test)
                : getViewContext().getString(R.string.label_today_test));
    }

    @Override
    public void showSurvey(int solved, int total) {
        surveyLabel.setText(getViewContext().getString(R.string.label_survey, solved, total));
    }

    @Override
    public void showPracticeHistory(List<ModelTestTuple> tuples) {
        // Existing rows are removed first, so each call replaces the list rather than appending.
        // An empty list, as after clearing history, leaves the holder empty.
        historyHolder.removeAllViews();
        // The loop variable is final so each row's click listener captures its own tuple.
        for (final ModelTestTuple tuple : tuples) {
            // Row text is the test name, a bullet, then the created time formatted with the
            // default locale's date style.
            addRow(historyHolder, tuple.getName() + " \u2022 "
                    + DateFormat.getDateInstance().format(tuple.getCreatedTime()), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (HomeListener listener : getListeners()) {
                        listener.onHistoryClicked(tuple);
                    }
                }
            });
        }
    }

    @Override
    public void showTags(List<TagEntity> tags) {
        // Like the history, the tag rows are fully rebuilt on each call.
        tagsHolder.removeAllViews();
        for (final TagEntity tag : tags) {
            addRow(tagsHolder, tag.getTag(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (HomeListener listener : getListeners()) {
                        listener.onTagClicked(tag);
                    }
                }
            });
        }
    }

    /**
     * Inflates item_row without attaching it, so the holder's layout params apply, then sets the
     * text and click listener and adds the row explicitly.
     */
    private void addRow(LinearLayout holder, String text, View.OnClickListener onClick) {
        View row = LayoutInflater.from(getViewContext()).inflate(R.layout.item_row, holder, false);
        ((TextView) row.findViewById(R.id.labelRow)).setText(text);
        row.setOnClickListener(onClick);
        holder.addView(row);
    }

    @Override
    public void showMessage(String message) {
        // Messages use a long toast.
        Toast.makeText(getViewContext(), message, Toast.LENGTH_LONG).show();
    }
}
