/*
 * Swaps visibility between the list and a separate empty view according to the adapter's item
 * count. One observer is moved to each new adapter in setAdapter. setEmptyView, setAdapter and the
 * observer all rerun the same check. setEmptyData can force the empty view on until that check
 * next runs.
 */
package com.common.module.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical list that shows its empty view in place of itself while the adapter has no items.
 */
public class CustomRecyclerView extends RecyclerView {

    private View emptyView;

    /**
     * Only whole-data change notifications reach updateEmptyView here; item range notifications
     * such as notifyItemInserted go to the observer's default methods and leave the views as they
     * are.
     */
    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }
    };

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // The observer comes off the old adapter before the swap, so a replaced adapter no longer
        // toggles this view.
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(emptyObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        updateEmptyView();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    /**
     * Puts the text into the TextViews of the empty view. With showNow, the empty view is shown at
     * once, whatever the adapter holds.
     */
    public void setEmptyData(String text, boolean showNow) {
        if (emptyView == null) {
            return;
        }
        // The empty view must be a ViewGroup or this cast throws; only its direct TextView
        // children get the text.
        ViewGroup group = (ViewGroup) emptyView;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof TextView) {
                ((TextView) group.getChildAt(i)).setText(text);
            }
        }
        // The forced state lasts until the next updateEmptyView call, for example from setAdapter
        // or onChanged, which recomputes it from the item count.
        if (showNow) {
            emptyView.setVisibility(VISIBLE);
            setVisibility(GONE);
        }
    }

    private void updateEmptyView() {
        if (emptyView == null) {
            return;
        }
        // A null adapter counts as empty, so the list is hidden before any adapter is set.
        boolean empty = getAdapter() == null || getAdapter().getItemCount() == 0;
        emptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? GONE : VISIBLE);
    }
}
