/*
 * RecyclerView tuned for D-pad focus. requestChildFocus records the focused item in focusView and
 * calls both listener callbacks. requestChildRectangleOnScreen replaces the default
 * scroll-into-view with its own arithmetic over the offsets, spacings and the centring flag.
 * setSelection scrolls and then requests focus in a posted runnable. Nested layout managers
 * include one that wraps items into rows.
 */
package com.bralevio.v2.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView for D-pad use: remembers the focused item, reports focus moves to one listener,
 * keeps the focused item away from the edges (or centred) when scrolling.
 */
public class TvRecyclerView extends RecyclerView {

    /** Distance kept between the focused item and the start/end edge when scrolling. */
    public int selectedItemOffsetStart;
    /**
     * End-side counterpart; a value of 0 or less falls back to the spacing.
     */
    public int selectedItemOffsetEnd;
    /** Space kept around the focused item when no explicit offset is set. */
    public int verticalSpacingWithMargins;
    /**
     * Horizontal counterpart, used when the layout manager scrolls horizontally.
     */
    public int horizontalSpacingWithMargins;
    /**
     * When true the focused item is scrolled to the middle, and the offsets and spacings are
     * ignored.
     */
    public boolean selectedItemAtCentered;
    /**
     * A single listener: setting a new one replaces the old, and null stops the callbacks.
     */
    public OnItemListener onItemListener;
    /**
     * The last item view that received focus; it stays set after focus leaves the list.
     */
    public View focusView;

    public TvRecyclerView(Context context) {
        this(context, null);
    }

    public TvRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TvRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Children get focus first; the list itself takes focus only when no child wants it.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        // Without an item animator, adapter changes apply at once and are not animated.
        setItemAnimator(null);
    }

    public void setSpacingWithMargins(int verticalSpacing, int horizontalSpacing) {
        this.verticalSpacingWithMargins = verticalSpacing;
        this.horizontalSpacingWithMargins = horizontalSpacing;
    }

    public void setSelectedItemAtCentered(boolean centered) {
        this.selectedItemAtCentered = centered;
    }

    public void setOnItemFocusChangeListener(OnItemListener listener) {
        this.onItemListener = listener;
    }

    /** The item view that has or last had focus; null before any item was focused. */
    public View getFocusView() {
        // getFocusedChild is the direct child that holds focus now; when focus is outside the
        // list, the remembered view is returned instead.
        View focused = getFocusedChild();
        return focused != null ? focused : focusView;
    }

    /** Scrolls to the position and gives its item focus once it is laid out. */
    public void setSelection(int position, boolean smooth) {
        // Delegates to the static helper so plain RecyclerViews can use the same scroll-then-focus
        // steps.
        selectPosition(this, position, smooth);
    }

    public static void moveToPosition(RecyclerView recyclerView, int position, boolean smooth) {
        // Negative positions, such as -1 for "not found", are ignored and nothing scrolls.
        if (position < 0) {
            return;
        }
        if (smooth) {
            recyclerView.smoothScrollToPosition(position);
        } else {
            recyclerView.scrollToPosition(position);
        }
    }

    public static void selectPosition(RecyclerView recyclerView, int position, boolean smooth) {
        moveToPosition(recyclerView, position, smooth);
        // Focus is requested in a posted runnable so a non-smooth scroll can lay the item out
        // first. If the holder is still missing, for example during a smooth scroll that has not
        // reached it yet, nothing gets focus.
        recyclerView.post(() -> {
            ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                holder.itemView.requestFocus();
            }
        });
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        // Stored after super, so getFocusView returns this item even after focus leaves the list.
        focusView = child;
        // Can be NO_POSITION (-1) when the child's holder has no adapter position, for example
        // while it is being removed.
        int position = getChildAdapterPosition(child);
        if (onItemListener != null) {
            // Both callbacks fire on every focus change, selected first, so a listener that
            // overrides both sees each change twice.
            onItemListener.onItemSelected(this, child, position);
            onItemListener.onItemFocused(this, child, position);
        }
    }

    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rect, boolean immediate) {
        // The axis follows the layout manager: horizontal scrolling uses left and width, otherwise
        // top and height. A layout manager must be set before any child asks for focus.
        boolean horizontal = getLayoutManager().canScrollHorizontally();
        // The rectangle's start in this view's coordinates; child positions already include the
        // current scroll.
        int start = horizontal ? child.getLeft() + rect.left : child.getTop() + rect.top;
        int size = horizontal ? rect.width() : rect.height();
        int parentStart = horizontal ? getPaddingLeft() : getPaddingTop();
        int parentEnd = horizontal ? getWidth() - getPaddingRight() : getHeight() - getPaddingBottom();
        int spacing = horizontal ? horizontalSpacingWithMargins : verticalSpacingWithMargins;
        // A positive explicit offset wins; otherwise the spacing is used. With offsetStart 0 and
        // vertical spacing 20, 20 px of room is kept.
        int offsetStart = selectedItemOffsetStart > 0 ? selectedItemOffsetStart : spacing;
        int offsetEnd = selectedItemOffsetEnd > 0 ? selectedItemOffsetEnd : spacing;
        int scroll;
        if (selectedItemAtCentered) {
            // Vertical example: parentStart 0, parentEnd 1000, item at 700 with height 200 gives
            // scroll = 700 + 100 - 500 = 300, which moves the item's middle to 500.
            scroll = start + size / 2 - (parentStart + parentEnd) / 2;
        } else if (start - offsetStart < parentStart) {
            // The item is too close to the start, so it scrolls back by a negative amount. With
            // start 10, offset 20 and parentStart 0, scroll is -10, leaving the item 20 px from
            // the edge.
            scroll = start - offsetStart - parentStart;
        } else if (start + size + offsetEnd > parentEnd) {
            // The item reaches past the end, so it scrolls forward just enough to keep the end
            // offset, but never past the point where its start would sink under the start offset.
            // With parent 0..1000, offsets 20, start 900 and size 200, the candidates are 880 and
            // 120, so 120 is used and the item ends 20 px from the bottom.
            scroll = Math.min(start - offsetStart - parentStart, start + size + offsetEnd - parentEnd);
        } else {
            scroll = 0;
        }
        if (scroll == 0) {
            // false tells the caller that no scroll took place.
            return false;
        }
        int dx = horizontal ? scroll : 0;
        int dy = horizontal ? 0 : scroll;
        // immediate asks for an instant jump; otherwise the scroll is animated.
        if (immediate) {
            scrollBy(dx, dy);
        } else {
            smoothScrollBy(dx, dy);
        }
        return true;
    }

    /** Item focus callbacks; subclasses override the one they need. */
    public abstract static class OnItemListener {
        public void onItemSelected(TvRecyclerView recyclerView, View itemView, int position) {
        }

        public void onItemFocused(TvRecyclerView recyclerView, View itemView, int position) {
        }
    }

    /**
     * Marker subclasses with no members; any of them can be passed to
     * setOnItemFocusChangeListener.
     */
    public abstract static class OnItemSelectedListener extends OnItemListener {
    }

    public abstract static class OnItemFocusChangeListener extends OnItemListener {
    }

    /**
     * Plain LinearLayoutManager that adds nothing beyond its constructors.
     */
    public static class TvLinearLayoutManager extends LinearLayoutManager {
        public TvLinearLayoutManager(Context context) {
            super(context);
        }

        public TvLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }
    }

    /**
     * Plain GridLayoutManager that adds nothing beyond its constructor.
     */
    public static class TvGridLayoutManager extends GridLayoutManager {
        public TvGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }
    }

    /**
     * Lays items out in rows, starting a new row when the next item does not fit the width.
     */
    public static class TvFlexboxLayoutManager extends LayoutManager {
        public TvFlexboxLayoutManager(Context context) {
        }

        @Override
        public LayoutParams generateDefaultLayoutParams() {
            // Items without their own layout params wrap their content, which is the width the row
            // wrapping measures.
            return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }

        @Override
        public void onLayoutChildren(Recycler recycler, State state) {
            // Each pass scraps the attached views and lays out every item from position 0,
            // including items below the visible height.
            detachAndScrapAttachedViews(recycler);
            int left = getPaddingLeft();
            int top = getPaddingTop();
            int right = getWidth() - getPaddingRight();
            int x = left;
            int rowHeight = 0;
            for (int i = 0; i < state.getItemCount(); i++) {
                View view = recycler.getViewForPosition(i);
                addView(view);
                measureChildWithMargins(view, 0, 0);
                int width = getDecoratedMeasuredWidth(view);
                int height = getDecoratedMeasuredHeight(view);
                // Wraps when the item would cross the right edge, unless it is first in its row (x
                // > left), so an item wider than the row gets a row of its own. With left 0, right
                // 300 and items 120 wide, items sit at x 0 and 120, and the third would end at
                // 360, so it starts row two.
                if (x + width > right && x > left) {
                    x = left;
                    // The next row starts below the tallest item of the finished row.
                    top += rowHeight;
                    rowHeight = 0;
                }
                layoutDecorated(view, x, top, x + width, top + height);
                x += width;
                rowHeight = Math.max(rowHeight, height);
            }
        }
    }
}
