/*
 * Lets a stylus with its primary button held drag a rectangle over the list, and on lift marks a
 * run of adapter positions as selected through IMultiSelectAdapter. dispatchTouchEvent drives the
 * whole flow. Pen-down records the start point and the item under it, pen-move updates the end
 * point and redraws, and pen-up clears the rectangle and passes the start and end items to
 * selectItems. onDraw paints the selection drawable over the start/end rectangle while a drag is
 * active. Any other touch clears the drag state and goes to normal RecyclerView dispatch.
 */
package com.samsung.android.game.gamehome.spen;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.samsung.android.game.gamehome.R;

public class MultiSelectRecyclerView extends RecyclerView {

    private final static String TAG = "MultiSelectRecyclerView";

    /**
     * These are matched against MotionEvent.getAction() in dispatchTouchEvent; any other action
     * value during a stylus press cancels the drag.
     */
    private final static int ACTION_PEN_DOWN = 211;
    private final static int ACTION_PEN_UP = 212;
    private final static int ACTION_PEN_MOVE = 213;

    private Drawable selectionDrawable;
    private IMultiSelectAdapter adapter;


    /**
     * Corners of the drag rectangle in view pixels; they are reset to 0 whenever a drag ends or is
     * cancelled.
     */
    private int startX, startY;
    private int endX, endY;
    private boolean isSelectDragEnabled = false;
    /**
     * Adapter position under the pen at pen-down, or -1 when no child was under it.
     */
    private int startItemPosition;


    public MultiSelectRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public MultiSelectRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MultiSelectRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        selectionDrawable = ContextCompat.getDrawable(context, R.drawable.multi_selection_background);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // A null adapter also fails this check, so the adapter cannot be cleared through this
        // method.
        if (!(adapter instanceof IMultiSelectAdapter)) {
            throw new IllegalArgumentException("Implement IMultiSelectAdapter!!!");
        }
        this.adapter = (IMultiSelectAdapter) adapter;
        super.setAdapter(adapter);
    }

    /**
     * Returns -1 when the point is over no child; getChildAdapterPosition can also return
     * RecyclerView.NO_POSITION (-1).
     */
    private int getItemPosition(MotionEvent e) {
        View v = findChildViewUnder(e.getX(), e.getY());
        if (v == null)
            return -1;
        return getChildAdapterPosition(v);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isSelectDragEnabled) {
            // The end point may lie in any direction from the start, so the corners are sorted to
            // give the drawable valid bounds.
            int tsX = Math.min(startX, endX);
            int tsY = Math.min(startY, endY);
            int teX = Math.max(startX, endX);
            int teY = Math.max(startY, endY);

            selectionDrawable.setBounds(tsX, tsY, teX, teY);
            selectionDrawable.draw(canvas);
        }
    }

    /**
     * Selects every position from begin to end inclusive and, when both are known, deselects the
     * rest of [min, max). Example with min 0, max 10, begin 5, end 2: positions 2..5 are selected,
     * and 0..1 and 6..9 are deselected. If only one end is known (the other is -1), everything
     * from it to max-1 is selected and nothing is deselected. If both are -1, nothing changes.
     */
    private void selectItems(int begin, int end, int min, int max) {
        if (begin == -1 && end != -1) {
            for (int i = end; i < max; i++)
                adapter.setSelected(i, true);

        } else if (begin != -1 && end == -1) {
            for (int i = begin; i < max; i++)
                adapter.setSelected(i, true);

        } else if (begin == -1 && end == -1) {

        } else if (begin == end) {
            adapter.setSelected(begin, true);

        } else if (end < begin) {
            for (int i = end; i <= begin; i++)
                adapter.setSelected(i, true);

            if (min > -1 && min < end)
                for (int i = min; i < end; i++) {
                    if (i == begin) continue;
                    adapter.setSelected(i, false);
                }
            if (max > -1)
                for (int i = begin + 1; i < max; i++)
                    adapter.setSelected(i, false);

        } else {
            for (int i = begin; i <= end; i++)
                adapter.setSelected(i, true);

            if (max > -1 && max > end)
                for (int i = end + 1; i < max; i++) {
                    if (i == begin) continue;
                    adapter.setSelected(i, false);
                }
            if (min > -1)
                for (int i = min; i < begin; i++)
                    adapter.setSelected(i, false);
        }
    }

    private boolean isStylusTouchForMultiSelect(MotionEvent e) {
        // The first pointer must be a stylus with exactly the primary button pressed; a plain
        // stylus touch, or extra buttons held, falls through to normal handling.
        return e.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS
                && e.getButtonState() == MotionEvent.BUTTON_STYLUS_PRIMARY;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // Stylus multi-select events keep this true and never reach super, so the list does not
        // scroll or click while selecting.
        boolean handled = true;
        if (adapter == null) {
            Log.e(TAG, "No IDragSelectAdapter has been set.");
            handled = super.dispatchTouchEvent(e);
        } else if (adapter.getItemCount() == 0) {
            Log.e(TAG, "Adapter reported 0 item count.");
            handled = super.dispatchTouchEvent(e);
        } else {
            if (isStylusTouchForMultiSelect(e)) {
                int action = e.getAction();
                switch (action) {
                    case ACTION_PEN_DOWN:
                        isSelectDragEnabled = true;
                        startX = (int) e.getX();
                        startY = (int) e.getY();
                        startItemPosition = getItemPosition(e);
                        break;
                    case ACTION_PEN_UP:
                        // Zeroing the corners and invalidating removes the rectangle on the next
                        // draw.
                        startX = startY = endX = endY = 0;
                        invalidate();

                        isSelectDragEnabled = false;

                        int endItemPosition = getItemPosition(e);
                        // Selection is decided by the items under the pen at down and up, not by
                        // the drawn rectangle; max is the item count, so the deselect loops reach
                        // the end of the list.
                        selectItems(startItemPosition, endItemPosition, 0, adapter.getItemCount());
                        break;
                    case ACTION_PEN_MOVE:
                        endX = (int) e.getX();
                        endY = (int) e.getY();
                        // Redraw so onDraw picks up the new end corner.
                        invalidate();
                        break;
                    default:
                        startX = startY = endX = endY = 0;
                        invalidate();
                        isSelectDragEnabled = false;
                        handled = super.dispatchTouchEvent(e);
                        break;
                }
            } else {
                // Releasing the button mid-drag lands here, which cancels the drag without
                // selecting anything.
                startX = startY = endX = endY = 0;
                invalidate();
                isSelectDragEnabled = false;
                handled = super.dispatchTouchEvent(e);
            }
        }
        return handled;
    }
}
