/*
 * Draws dividers underneath the library's RecyclerView items. In vertical mode it draws a colored
 * strip at the bottom of each item in one chosen row, the pin divider row, and draws nothing while
 * that row is unset. In horizontal mode it draws the theme's list divider at the right edge of
 * each child. The row is found by dividing an item's data index by the column count, so callers
 * pass the current column count to updatePinDividerValue whenever the grid or the pin position
 * changes.
 */
package com.samsung.android.game.gamehome.ui.main.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.utility.ResourceUtil;

import evvevex.lib.recyclerview.ViewHolder;

/**
 * Library item's decoration.
 */
public class LibraryItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;

    /**
     * Sentinel for the pin row meaning no pin divider is drawn; updatePinDividerValue stores it
     * without dividing, so it stays distinct from real rows.
     */
    private static final int PIN_DIVIDER_ROW_INVISIBLE_VALUE = -1;

    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    private static final String TAG = "DividerItem";

    /**
     * Reused for each child's bounds on every draw, so drawing allocates no Rect.
     */
    private final Rect mBounds = new Rect();
    private Drawable mDivider;
    private int mOrientation;
    private boolean mAllowDividerAfterLastItem = false;

    /**
     * Row index of the pin divider, counted in grid rows, not adapter positions.
     */
    private int mPinDividerRowIndex = PIN_DIVIDER_ROW_INVISIBLE_VALUE;
    private int mPinDividerHeight;
    private int mDividerColor;

    private int mGameColumnCount;

    /**
     * Constructor.
     *
     * @param context     context
     * @param orientation orientation
     * @param columnCount number of game columns
     */
    LibraryItemDecoration(Context context, int orientation, int columnCount) {
        mPinDividerHeight = ResourceUtil.getDimension(context, R.dimen.library_pin_divider_height);
        // Transparent until setPinDividerColor is called, so a pin row draws nothing visible until
        // a color is set.
        mDividerColor = Color.TRANSPARENT;
        setGameColumnCount(columnCount);

        // The divider drawable comes from the theme's listDivider, and the TypedArray is recycled
        // right after it is read, as the framework requires.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        if (mDivider == null) {
            Log.w(TAG, "@android:attr/listDivider was not set in the theme used for this "
                    + "DividerItemDecoration. Please set that attribute all call setDrawable()");
        }
        a.recycle();
        // Throws IllegalArgumentException for anything other than HORIZONTAL or VERTICAL, so
        // construction fails on a bad orientation.
        setOrientation(orientation);
    }

    void setPinDividerColor(int color) {
        mDividerColor = color;
    }

    void setPinDividerInvisible() {
        updatePinDividerValue(PIN_DIVIDER_ROW_INVISIBLE_VALUE, mGameColumnCount);
    }

    private boolean isPinDividerVisible() {
        return mPinDividerRowIndex != PIN_DIVIDER_ROW_INVISIBLE_VALUE;
    }

    /**
     * Converts a flat item position into a row: with 3 columns, position 7 gives row 7 / 3 = 2.
     * The division uses the columnCount argument before setGameColumnCount clamps it, so a count
     * of 0 with a real position throws ArithmeticException.
     */
    void updatePinDividerValue(int pinDividerPosition, int columnCount) {
        if (pinDividerPosition != PIN_DIVIDER_ROW_INVISIBLE_VALUE) {
            pinDividerPosition = pinDividerPosition / columnCount;
        }
        mPinDividerRowIndex = pinDividerPosition;
        setGameColumnCount(columnCount);
    }

    /**
     * Clamps counts of zero or less to 1, so the row division in drawVertical never divides by
     * zero.
     */
    private void setGameColumnCount(int count) {
        mGameColumnCount = count;
        if (count <= 0) {
            mGameColumnCount = 1;
        }
    }

    /**
     * Sets the orientation for this divider. This should be called if
     * {@link RecyclerView.LayoutManager} changes orientation.
     *
     * @param orientation {@link #HORIZONTAL} or {@link #VERTICAL}
     */
    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException(
                    "Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        mOrientation = orientation;
    }

    /**
     * Sets the {@link Drawable} for this divider.
     *
     * @param drawable Drawable that should be used as a divider.
     */
    public void setDrawable(Drawable drawable) {
        mDivider = drawable;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Nothing is drawn without a layout manager or a divider drawable; drawHorizontal relies
        // on the layout manager being non-null.
        if (parent.getLayoutManager() == null || mDivider == null) {
            return;
        }
        if (mOrientation == VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        if (!isPinDividerVisible()) {
            return;
        }

        canvas.save();
        final int right = parent.getWidth();

        // The last attached child is skipped unless mAllowDividerAfterLastItem is true; with no
        // children the count is -1 and the loop does not run.
        final int childCount = mAllowDividerAfterLastItem ? parent.getChildCount() : parent
                .getChildCount() - 1;
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // Every child holder must be the library ViewHolder type, or the cast throws; its data
            // index gives the row used in the comparison.
            final ViewHolder holder = (ViewHolder) parent.getChildViewHolder(child);
            if (holder != null && (holder.getDataIndex() / mGameColumnCount) == mPinDividerRowIndex) {
                parent.getDecoratedBoundsWithMargins(child, mBounds);
                final int bottom = mBounds.bottom;
                // The strip covers the last mPinDividerHeight pixels of the decorated bounds,
                // margins included, and spans the full parent width from x 0.
                final int top = bottom - mPinDividerHeight;
                // SRC mode replaces the drawable's pixels with the pin color, so the strip is a
                // solid block of mDividerColor whatever the divider image looks like.
                mDivider.setColorFilter(mDividerColor, PorterDuff.Mode.SRC);
                mDivider.setBounds(0, top, right, bottom);
                mDivider.draw(canvas);
            }
        }
        canvas.restore();
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int extraPaddingBottom;
        final int bottom;
        // When the parent clips to its padding, dividers are clipped to the padded area and run
        // from the top padding down to the height minus the bottom padding; otherwise they span
        // the full height.
        if (parent.getClipToPadding()) {
            final int top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            canvas.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
            extraPaddingBottom = top;
        } else {
            extraPaddingBottom = 0;
            bottom = parent.getHeight();
        }
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, mBounds);
            // Adding the child's X translation keeps the divider on the item's right edge while
            // the item is shifted sideways.
            final int right =
                    mBounds.right + Math.round(child.getTranslationX());
            final int left = right - mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, extraPaddingBottom, right, bottom);
            mDivider.draw(canvas);
        }
        canvas.restore();
    }
}
