/*
 * Stand-in for MaterialScrollBar (not served): a bar beside the RecyclerView of the same parent whose
 * indicator shows the adapter's name for the first visible row.
 */
package com.turingtechnologies.materialscrollbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DragScrollBar extends FrameLayout {
    private CustomIndicator indicator;

    public DragScrollBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * addSpaceSide is ignored in this stub, and the bar has no handle, unlike MaterialScrollBar's
     * DragScrollBar, whose handle the user drags to scroll the list.
     */
    public DragScrollBar setIndicator(CustomIndicator indicator, boolean addSpaceSide) {
        this.indicator = indicator;
        removeAllViews();
        addView(indicator);
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewGroup parent = (ViewGroup) getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View sibling = parent.getChildAt(i);
            if (sibling instanceof RecyclerView) {
                ((RecyclerView) sibling).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        showFirstVisibleRow(recyclerView);
                    }
                });
            }
        }
    }

    private void showFirstVisibleRow(RecyclerView recyclerView) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (indicator == null || !(adapter instanceof ICustomAdapter)
                || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        if (first != RecyclerView.NO_POSITION) {
            indicator.setText(((ICustomAdapter) adapter).getCustomStringForElement(first));
        }
    }
}
