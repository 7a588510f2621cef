/*
 * Renders the question list: a RecyclerView with an ad-aware adapter, a shimmer placeholder until
 * the first result arrives, and an empty label when that result has no questions. Besides the
 * displayed list held by the adapter, it keeps a separate checked list set by the activity. The
 * adapter consults that checked list through isChecked, and a row toggle uses it to choose between
 * a delete request and an insert request to listeners.
 */
package com.belrerix.mcq.view.activity.questionlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.SpacingItemDecoration;
import app.ui.base.ListenableView;

import com.belrerix.mcq.model.room_db.entity.QuestionEntity;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.known.english_grammar_test_app_offline.R;
import com.libwork.libcommon.AdSettings;
import com.turingtechnologies.materialscrollbar.CustomIndicator;
import com.turingtechnologies.materialscrollbar.DragScrollBar;

import java.util.ArrayList;
import java.util.List;

public class QuestionListViewImpl extends ListenableView<QuestionListView.QuestionListListener> implements
        QuestionListView, QuestionListAdapter.AdapterListener {

    protected QuestionListAdapter adapter;
    private RelativeLayout holder;
    private Toolbar toolbar;
    private RecyclerView listView;
    private ShimmerFrameLayout shimmerView;
    private TextView emptyLabel;
    private List<QuestionEntity> questions;

    public QuestionListViewImpl(LayoutInflater layoutInflater, ViewGroup parent) {
        setView(layoutInflater.inflate(R.layout.activity_mcq_test, parent, false));

        holder = findView(R.id.holderMcq);
        toolbar = findView(R.id.toolbar);
        listView = findView(R.id.listMcq);
        shimmerView = findView(R.id.shimmerListView);
        emptyLabel = findView(R.id.labelEmpty);

        listView.setLayoutManager(new LinearLayoutManager(getViewContext(), RecyclerView.VERTICAL, false));
        listView.addItemDecoration(new SpacingItemDecoration(11, 1));
        // setHasFixedSize tells the RecyclerView that item changes do not alter its own size.
        listView.setHasFixedSize(true);

        // This view is the adapter's listener, so row toggles, shares and checked lookups come
        // back here.
        adapter = new QuestionListAdapter(getViewContext(), layoutInflater, this, true);
        listView.setAdapter(adapter);

        DragScrollBar dragScrollBar = findView(R.id.dragScrollBar);
        dragScrollBar.setIndicator(new CustomIndicator(getViewContext()), false);

        // The shimmer runs from construction as the loading state until showQuestions hides it.
        shimmerView.startShimmer();
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public void onPause() {
        // Only a visible shimmer is paused and resumed, so once showQuestions has hidden it, later
        // lifecycle calls leave it stopped.
        if (shimmerView.getVisibility() == View.VISIBLE)
            shimmerView.stopShimmer();
    }

    @Override
    public void onResume() {
        if (shimmerView.getVisibility() == View.VISIBLE)
            shimmerView.startShimmer();

        AdSettings.getInstance(getViewContext()).refresh();
        AdSettings.getInstance(getViewContext()).isAdEnabled();
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void shareQuestionItemView(View view) {
        for (QuestionListListener listener : getListeners()) {
            listener.shareQuestionItemView(view);
        }
    }

    @Override
    public void setQuestions(List<QuestionEntity> questions) {
        // The list reference is kept as given, so addQuestion and removeQuestion change that same
        // list.
        this.questions = questions;
    }

    @Override
    public void showQuestions(List<QuestionEntity> questions) {
        if (shimmerView.getVisibility() == View.VISIBLE) {
            shimmerView.stopShimmer();
            shimmerView.setVisibility(View.GONE);
        }
        // adapter.setItems copies the list, and notifyDataSetChanged rebinds every row, checked
        // state included.
        adapter.setItems(questions);
        adapter.notifyDataSetChanged();
        showHolder();
        emptyLabel.setVisibility(View.GONE);
        // The holder is shown first and hidden again only for a null or empty list, so an empty
        // result shows just the empty label.
        if (questions == null || questions.size() == 0) {
            hideHolder();
            showEmptyLabel();
        }
    }

    private void showEmptyLabel() {
        emptyLabel.setVisibility(View.VISIBLE);
    }

    public void showHolder() {
        holder.setVisibility(View.VISIBLE);
    }

    public void hideHolder() {
        holder.setVisibility(View.GONE);
    }

    @Override
    public void addQuestion(QuestionEntity question) {
        if (questions == null)
            questions = new ArrayList<>();
        questions.add(question);
    }

    @Override
    public boolean isChecked(QuestionEntity question) {
        // Membership uses List.contains and so relies on QuestionEntity equality; the result is
        // false when no checked list is set.
        return questions != null && questions.size() != 0 && questions.contains(question);
    }

    @Override
    public void removeQuestion(QuestionEntity question) {
        if (questions != null && questions.size() != 0)
            questions.remove(question);
    }

    @Override
    public void refreshAt(int position) {
        // The activity passes a content position, which toAdapterPosition converts to the
        // adapter's own numbering before the notification.
        adapter.notifyItemChanged(adapter.toAdapterPosition(position));
    }

    @Override
    public void onToggle(QuestionEntity question, int position) {
        // A checked row asks for deletion and an unchecked one for insertion. The checked list
        // itself changes only when the activity's database callbacks call removeQuestion or
        // addQuestion.
        if (isChecked(question))
            for (QuestionListView.QuestionListListener listener : getListeners()) {
                listener.onDeleteRequested(question, position);
            }
        else
            for (QuestionListView.QuestionListListener listener : getListeners()) {
                listener.onInsertRequested(question, position);
            }
    }
}
