/*
 * Adapts the question list to a RecyclerView on top of BaseAdAdapter, which maps between adapter
 * positions and content positions for the question rows. Each row is a QuestionItemView whose
 * events go to this adapter, which forwards them to an AdapterListener. That listener also decides
 * whether each row is bound as checked. The adapter keeps its own copy of the question list and
 * supplies the scrollbar indicator text.
 */
package com.belrerix.mcq.view.activity.questionlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.BaseAdAdapter;

import com.belrerix.mcq.model.room_db.entity.QuestionEntity;
import com.turingtechnologies.materialscrollbar.ICustomAdapter;

import java.util.ArrayList;
import java.util.List;

public class QuestionListAdapter extends BaseAdAdapter implements QuestionItemView.QuestionItemListener,
                                                                  ICustomAdapter {

    private LayoutInflater layoutInflater;
    private List<QuestionEntity> items;
    private AdapterListener listener;

    public QuestionListAdapter(Context context, LayoutInflater layoutInflater, AdapterListener listener, boolean shouldInflateNativeAd) {
        super(context, shouldInflateNativeAd);
        this.layoutInflater = layoutInflater;
        this.listener = listener;
    }

    @Override
    public String getCustomStringForElement(int position) {
        // The drag scrollbar indicator shows a 1-based question number. The adapter position is
        // converted to a content position first, so content position 0 shows 1.
        return String.valueOf(toContentPosition(position) + 1);
    }

    @Override
    protected RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
        QuestionItemViewImpl itemView = new QuestionItemViewImpl(layoutInflater, parent);
        // Every created row reports to this adapter, which relays toggles and shares to the
        // listener.
        itemView.registerListener(this);
        return new QuestionViewHolder(itemView);
    }

    @Override
    protected void bindContentViewHolder(RecyclerView.ViewHolder holder, int contentItemPosition) {
        QuestionEntity currentItem = items.get(contentItemPosition);
        // A null listener binds every row unchecked.
        boolean isChecked = listener != null && listener.isChecked(currentItem);
        QuestionItemView view = ((QuestionViewHolder) holder).view;
        view.bind(currentItem, contentItemPosition, isChecked);
    }

    @Override
    protected int getContentCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    protected int getContentViewType(int contentItemPosition) {
        // All question rows share one content view type.
        return 1;
    }

    public void setItems(List<QuestionEntity> items) {
        if (items != null) {
            // A non-null list is copied into a new ArrayList, so later changes to the caller's
            // list do not change what is displayed. A null list stays null and counts as zero
            // items.
            this.items = new ArrayList<>();
            this.items.addAll(items);
        } else {
            this.items = items;
        }
    }


    public void removeItem(QuestionEntity question) {
        if (items != null && items.size() != 0) {
            // This removes the first equal item and sends no change notification.
            items.remove(question);
        }
    }

    public boolean isEmpty() {
        return (items == null || items.size() == 0);
    }

    //item's action
    @Override
    public void onToggle(QuestionEntity question, int position) {
        listener.onToggle(question, position);
    }

    @Override
    public void onShare(View view) {
        listener.shareQuestionItemView(view);
    }

    public interface AdapterListener {
        void onToggle(QuestionEntity question, int position);

        boolean isChecked(QuestionEntity question);

        void shareQuestionItemView(View view);
    }

    protected class QuestionViewHolder extends RecyclerView.ViewHolder {

        private final QuestionItemView view;

        public QuestionViewHolder(QuestionItemView view) {
            // The holder's item view is the row's root view, and the QuestionItemView is kept for
            // binding.
            super(view.getView());
            this.view = view;
        }
    }

}
