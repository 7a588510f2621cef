/*
 * Contract between the question list screen and its activity. The activity pushes the loaded list,
 * the checked set and single-row refreshes, and forwards lifecycle calls. Listeners receive share
 * requests and the insert or delete request that a row toggle turns into.
 */
package com.belrerix.mcq.view.activity.questionlist;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.ui.base.Listenable;

import com.belrerix.mcq.model.room_db.entity.QuestionEntity;

import java.util.List;

public interface QuestionListView extends Listenable<QuestionListView.QuestionListListener> {

    void removeQuestion(QuestionEntity question);

    void addQuestion(QuestionEntity question);

    void setQuestions(List<QuestionEntity> questions);

    Toolbar getToolbar();

    void refreshAt(int position);

    void showQuestions(List<QuestionEntity> questions);

    void onPause();

    void onResume();

    void onDestroy();

    public interface QuestionListListener {
        void onInsertRequested(QuestionEntity question, int position);

        void shareQuestionItemView(View view);

        void onDeleteRequested(QuestionEntity question, int position);

    }
}
