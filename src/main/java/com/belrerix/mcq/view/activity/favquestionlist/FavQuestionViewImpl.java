/*
 * Keeps its own list of favourite questions and hands it to a QuestionListAdapter. Every row
 * reports itself as checked, and un-checking a row sends a remove request to the listeners rather
 * than changing the list. The list changes only when the activity calls showQuestions or
 * removeQuestion.
 */
package com.belrerix.mcq.view.activity.favquestionlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrerix.mcq.model.room_db.entity.QuestionEntity;
import com.belrerix.mcq.view.activity.questionlist.QuestionListAdapter;
import com.known.english_grammar_test_app_offline.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.base.ListenableView;

public class FavQuestionViewImpl extends ListenableView<FavQuestionView.FavQuestionListener>
        implements FavQuestionView, QuestionListAdapter.AdapterListener {

    private final QuestionListAdapter adapter;
    /**
     * This same list object is what showQuestions passes to the adapter.
     */
    private final List<QuestionEntity> questions = new ArrayList<>();

    public FavQuestionViewImpl(LayoutInflater layoutInflater, ViewGroup parent) {
        setView(layoutInflater.inflate(R.layout.activity_list, parent, false));
        RecyclerView listView = findView(R.id.list);
        listView.setLayoutManager(new LinearLayoutManager(getViewContext()));
        adapter = new QuestionListAdapter(getViewContext(), layoutInflater, this, false);
        listView.setAdapter(adapter);
    }

    @Override
    public Toolbar getToolbar() {
        return findView(R.id.toolbar);
    }

    @Override
    public void showQuestions(List<QuestionEntity> questions) {
        // The list is cleared before copying in the new questions, so a caller must never pass
        // this.questions itself, or it would be emptied first; removeQuestion passes a copy for
        // this reason.
        this.questions.clear();
        this.questions.addAll(questions);
        adapter.setItems(this.questions);
        adapter.notifyDataSetChanged();
        // The empty label shows only when there are no questions left, for example after
        // clear-all.
        findView(R.id.labelEmpty).setVisibility(questions.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void removeQuestion(QuestionEntity question) {
        // The question is matched by equals and only the first match is removed; if there is no
        // match, the list is shown again unchanged.
        questions.remove(question);
        showQuestions(new ArrayList<>(questions));
    }

    @Override
    public void onToggle(QuestionEntity question, int position) {
        for (FavQuestionListener listener : getListeners()) {
            // The position is passed on unchanged; FavQuestionActivity forwards it to deleteData.
            listener.onRemoveRequested(question, position);
        }
    }

    @Override
    public boolean isChecked(QuestionEntity question) {
        // Every question on this screen is a favourite, so each row shows as checked.
        return true;
    }

    /**
     * Sharing a question does nothing on this screen.
     */
    @Override
    public void shareQuestionItemView(View view) {
    }
}
