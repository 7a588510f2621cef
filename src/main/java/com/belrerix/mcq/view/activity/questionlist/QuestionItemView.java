/*
 * Contract for one question row. bind fills the row with a question, its list position and whether
 * it is checked, and listeners receive the row's toggle and share requests.
 */
package com.belrerix.mcq.view.activity.questionlist;

import android.view.View;

import app.ui.base.Listenable;

import com.belrerix.mcq.model.room_db.entity.QuestionEntity;

public interface QuestionItemView extends Listenable<QuestionItemView.QuestionItemListener> {


    void bind(QuestionEntity item, int position, boolean isChecked);

    interface QuestionItemListener{
        void onToggle(QuestionEntity item, int position);
        void onShare(View view);
    }

}
