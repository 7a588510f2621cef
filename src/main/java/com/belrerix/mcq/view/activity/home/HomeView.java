/*
 * Contract through which HomeActivity pushes home data to the screen and receives the user's
 * actions as HomeListener calls.
 */
package com.belrerix.mcq.view.activity.home;

import androidx.appcompat.widget.Toolbar;

import com.belrerix.mcq.model.pojo.v_generalize.ModelTestTuple;
import com.belrerix.mcq.model.room_db.entity.TagEntity;

import java.util.List;

import app.ui.base.Listenable;

/**
 * The home screen: the points, today's test, the survey, the practice history, and one entry to
 * each screen.
 */
public interface HomeView extends Listenable<HomeView.HomeListener> {

    Toolbar getToolbar();

    void showPoints(int points);

    /**
     * A null tuple means there is no test for today; HomeViewImpl then disables its today button.
     */
    void showTodayTest(ModelTestTuple tuple);

    void showSurvey(int solved, int total);

    void showPracticeHistory(List<ModelTestTuple> tuples);

    void showTags(List<TagEntity> tags);

    void showMessage(String message);

    /**
     * In HomeViewImpl each callback reaches every listener registered at the moment of the click.
     */
    interface HomeListener {
        void onStudyClicked();

        void onExamsClicked();

        void onDailyTestsClicked();

        void onFavouritesClicked();

        void onTagClicked(TagEntity tag);

        void onTodayTestClicked(ModelTestTuple tuple);

        void onHistoryClicked(ModelTestTuple tuple);

        void onClearHistoryClicked();
    }
}
