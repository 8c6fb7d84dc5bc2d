/*
 * Lays the adapter's views out left to right in one row, shifted left by scrollOffset. The gesture
 * detector turns finger travel into a new offset and a fresh layout pass, and maps a tap to an
 * item by each child's laid-out bounds. Children exist only after setAdapter, so before it the row
 * measures zero high.
 */
package com.veltavia.smith.apps.BoysPhotoEditor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A single row of the adapter's views that scrolls sideways with the finger. A tap on an item
 * reaches the OnItemClickListener with its position.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    /**
     * Pixels the row is shifted left; onScroll keeps it between 0 and the content's overflow past
     * the view's width.
     */
    private int scrollOffset = 0;
    /**
     * Summed measured width of all children, rebuilt on each layout pass and read by onScroll to
     * bound the offset.
     */
    private int contentWidth = 0;
    private GestureDetector gestureDetector;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new RowGestureListener());
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    /**
     * Makes one child per item at once; the lists shown here are short.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        // A new adapter starts at the row's left end.
        scrollOffset = 0;
        removeAllViewsInLayout();
        for (int i = 0; i < adapter.getCount(); i++) {
            View child = adapter.getView(i, null, this);
            LayoutParams params = child.getLayoutParams();
            // A child without params gets the defaults; addViewInLayout here does not request
            // layout itself, hence the requestLayout below.
            addViewInLayout(child, -1, params != null ? params : generateDefaultLayoutParams(), true);
        }
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with no limit so each takes its natural size; the row is as tall
        // as its tallest child plus vertical padding, and the width follows the parent's spec.
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(unspecified, unspecified);
            rowHeight = Math.max(rowHeight, getChildAt(i).getMeasuredHeight());
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        contentWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child starts where the previous one ended, less the offset; for example widths
            // 100 and 120 with offset 50 and no padding place them at -50 and 50.
            int childLeft = getPaddingLeft() + contentWidth - scrollOffset;
            child.layout(childLeft, getPaddingTop(), childLeft + child.getMeasuredWidth(),
                    getPaddingTop() + child.getMeasuredHeight());
            contentWidth += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    private class RowGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Claiming the down event lets the detector go on to report the scroll and tap that
            // follow.
            return true;
        }

        /**
         * Moves the row by the finger's travel, kept between its two ends.
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // For example content 500, no padding and width 300 give maxOffset 200; a view wider
            // than its content gives 0, so the row cannot move.
            int maxOffset = Math.max(0, contentWidth + getPaddingLeft() + getPaddingRight() - getWidth());
            scrollOffset = Math.max(0, Math.min(maxOffset, scrollOffset + (int) distanceX));
            requestLayout();
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Only x is tested, since every child shares the row's top.
                if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                    performItemClick(child, i, adapter.getItemId(i));
                    return true;
                }
            }
            // A tap between or past the children is not consumed.
            return false;
        }
    }
}
