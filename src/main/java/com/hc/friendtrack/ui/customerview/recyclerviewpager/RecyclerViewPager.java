/*
 * Gives a RecyclerView page-by-page scrolling by attaching a PagerSnapHelper, then reports page
 * changes once scrolling stops. When the list goes idle it asks the snap helper which child is
 * centred, maps that child to an adapter position and, if it differs from the last one, updates
 * currentPosition and tells every listener in the order they were added.
 */
package com.hc.friendtrack.ui.customerview.recyclerviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A RecyclerView that turns page by page: a fling or drag settles on one item, centred, and the page listeners hear of each change. */
public class RecyclerViewPager extends RecyclerView {
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final List<OnPageChangedListener> listeners = new ArrayList<>();
    /**
     * Starts at 0, so settling on the first item reports no change.
     */
    private int currentPosition;

    public interface OnPageChangedListener {
        void OnPageChanged(int oldPosition, int newPosition);
    }

    public RecyclerViewPager(@NonNull Context context) {
        this(context, null);
    }

    public RecyclerViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attached in the constructor so snapping works from the first fling.
        snapHelper.attachToRecyclerView(this);
    }

    public void addOnPageChangedListener(OnPageChangedListener listener) {
        listeners.add(listener);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only the idle state counts, so a drag across several items reports one change, from
        // where it began to where it settled.
        if (state != SCROLL_STATE_IDLE || getLayoutManager() == null) return;
        View centred = snapHelper.findSnapView(getLayoutManager());
        // A snap view that is being removed has no adapter position and is ignored.
        int position = centred == null ? NO_POSITION : getChildAdapterPosition(centred);
        if (position == NO_POSITION || position == currentPosition) return;
        int old = currentPosition;
        currentPosition = position;
        // Iterates a copy so a listener may add listeners without breaking the loop.
        for (OnPageChangedListener l : new ArrayList<>(listeners)) l.OnPageChanged(old, position);
    }
}
