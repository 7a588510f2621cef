package com.belrerix.mcq.view.activity.favquestionlist;

import androidx.appcompat.widget.Toolbar;

import com.belrerix.mcq.model.room_db.entity.QuestionEntity;

import java.util.List;

import app.ui.base.Listenable;

/**
 * The favourite questions, each with its options; un-checking one asks to remove it.
 */
public interface FavQuestionView extends Listenable<FavQuestionView.FavQuestionListener> {

    Toolbar getToolbar();

    void showQuestions(List<QuestionEntity> questions);

    /**
     * Removal goes by the question itself, not by position.
     */
    void removeQuestion(QuestionEntity question);

    interface FavQuestionListener {
        /**
         * position is the adapter row that asked; the view removes by entity.
         */
        void onRemoveRequested(QuestionEntity question, int position);
    }
}
