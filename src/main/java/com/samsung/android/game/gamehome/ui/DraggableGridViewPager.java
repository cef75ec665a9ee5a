/*
 * Children are built from the adapter in dataSetChanged, one per item, and onLayout places child i
 * in cell i % 16 of page i / 16, with each page one view width to the right, so scrollX alone
 * decides which page shows (currentPage times the width). All touches are taken from the children
 * and handled in onTouchEvent: a horizontal move past the touch slop swipes pages, a timed
 * runnable turns a held press into a long press and a drag, and lifting ends a click, a swipe or a
 * drop. While dragging, dragPosition marks the child that layout, hit testing and drawing order
 * treat apart; a drop moves that child within the children and reports both indexes to the
 * rearrange listener.
 */
package com.samsung.android.game.gamehome.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.data.home.GameHomeAdapter;
import com.samsung.android.game.gamehome.holdmenu.HoldPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * The home's grid of games in pages: one child a game of the adapter, in order, laid out in pages
 * of COLUMNS x ROWS cells that scroll sideways. A tap is an item click; a long press is an item
 * long click, shows the game's hold menu and picks the game up: dragged onto another cell, it
 * moves there (the rearrange listener is told the old and new index), dragged to a side edge it
 * turns the page. Lifting the finger ends the press (end-pressed listeners). A built-in game's
 * download is shown on its cell by the dark overlay over its icon, which shrinks as it downloads.
 */
public class DraggableGridViewPager extends ViewGroup {

    /**
     * onPageSelected comes only from setCurrentItem when the page really changes, onPageScrolled
     * only while the scroller animates, and onPageScrollStateChanged gets ViewPager's DRAGGING and
     * IDLE constants from swipes.
     */
    public interface OnPageChangeListener {
        void onPageSelected(int position);

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageScrollStateChanged(int state);
    }

    /**
     * Child indexes before and after the move; when called, the child has already been moved.
     */
    public interface OnRearrangeListener {
        void onRearrange(int oldIndex, int newIndex);
    }

    /**
     * Fired on lift or cancel after any long press, whether or not the game was dragged anywhere.
     */
    public interface OnEndPressedListener {
        void onEndPressed();
    }

    /**
     * 4 x 4 cells make 16 games a page; EDGE_DP is how close to a side, in dp, a dragged game must
     * come to turn the page.
     */
    private static final int COLUMNS = 4;
    private static final int ROWS = 4;
    private static final int ITEMS_PER_PAGE = COLUMNS * ROWS;
    private static final int EDGE_DP = 24;
    /**
     * A ClipDrawable draws fully at level 10000 and nothing at 0, so this level shows the whole
     * download overlay.
     */
    private static final int MAX_CLIP_LEVEL = 10000;

    private final Scroller scroller;
    /**
     * The distance a finger may move before it counts as a swipe or cancels the pending long
     * press.
     */
    private final int touchSlop;
    private final List<OnPageChangeListener> pageChangeListeners = new ArrayList<>();
    private final List<AdapterView.OnItemClickListener> itemClickListeners = new ArrayList<>();
    private final List<AdapterView.OnItemLongClickListener> itemLongClickListeners = new ArrayList<>();
    private final List<OnEndPressedListener> endPressedListeners = new ArrayList<>();
    private OnRearrangeListener rearrangeListener;
    private HoldPopupWindow.OnOptionItemClickListener holdPopupOptionItemClickListener;
    private CircleIndicator circleIndicator;

    private ListAdapter adapter;
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }

        @Override
        public void onInvalidated() {
            dataSetChanged();
        }
    };
    /**
     * Read and cleared by the next dataSetChanged.
     */
    private boolean firstDataChanged;

    private View iconOutline;
    private View toolbarView;
    private View bottomView;
    private View editGuideView;

    /**
     * The page shown; when no swipe or animation runs, scrollX is currentPage times the view
     * width.
     */
    private int currentPage;
    private float downX;
    private float downY;
    private float lastX;
    /**
     * The child under the finger at touch down, or -1 when it landed between or outside the cells.
     */
    private int downPosition = -1;
    /**
     * -1 when no game is dragged; otherwise that child is skipped by layout and hit tests and is
     * drawn last.
     */
    private int dragPosition = -1;
    /**
     * True during a finger swipe; it keeps onLayout from snapping the scroll back mid-gesture.
     */
    private boolean scrolling;
    /**
     * Set when the long press fires; it stops the lift from being a click and makes it notify the
     * end-pressed listeners.
     */
    private boolean longPressed;
    /**
     * Posted at touch down on a cell and removed on lift or on a move past the slop.
     */
    private final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            onLongPress();
        }
    };

    public DraggableGridViewPager(Context context) {
        this(context, null);
    }

    public DraggableGridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Without this, getChildDrawingOrder is never asked and the dragged game could be drawn
        // under later cells.
        setChildrenDrawingOrderEnabled(true);
    }

    public void setAdapter(ListAdapter adapter) {
        // The old adapter's changes would otherwise still rebuild this grid.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        // Rebuilds at once, so a null adapter empties the grid.
        dataSetChanged();
    }

    /** With true, the next change of the data shows the first page again. */
    public void setFirstDataChanged(boolean firstDataChanged) {
        this.firstDataChanged = firstDataChanged;
    }

    /**
     * The views a drag changes: the outline drawn on the cell under the dragged game, the bars
     * that hide while a game is dragged and the edit guide that shows instead.
     */
    public void setOutLineView(ViewPager viewPager, View iconOutline, View toolbarView, View bottomView, View editGuideView) {
        this.iconOutline = iconOutline;
        this.toolbarView = toolbarView;
        this.bottomView = bottomView;
        this.editGuideView = editGuideView;
    }

    public void setCircleIndicator(CircleIndicator circleIndicator) {
        this.circleIndicator = circleIndicator;
    }

    public CircleIndicator getCircleIndicator() {
        return circleIndicator;
    }

    public void setHoldPopupOptionItemClickListener(HoldPopupWindow.OnOptionItemClickListener listener) {
        this.holdPopupOptionItemClickListener = listener;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        pageChangeListeners.add(listener);
    }

    public void addOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListeners.add(listener);
    }

    public void addOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        itemLongClickListeners.add(listener);
    }

    public void addOnEndPressedListener(OnEndPressedListener listener) {
        endPressedListeners.add(listener);
    }

    public void setOnRearrangeListener(OnRearrangeListener listener) {
        this.rearrangeListener = listener;
    }

    /** The number of pages (at least one). */
    public int getPageSize() {
        // Ceiling division: 17 games give (17 + 15) / 16 = 2 pages; no games gives 0, raised to 1.
        return Math.max(1, (getChildCount() + ITEMS_PER_PAGE - 1) / ITEMS_PER_PAGE);
    }

    public int getFirstPage() {
        return 0;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * E.g. position 17 is on page 1, at position 1 in that page.
     */
    public int getPage(int position) {
        return position / ITEMS_PER_PAGE;
    }

    public int getPositionInPage(int position) {
        return position % ITEMS_PER_PAGE;
    }

    public boolean isLastRow(int position) {
        // Rows are positionInPage / 4, so the last row is positions 12 to 15 of each page.
        return getPositionInPage(position) / COLUMNS == ROWS - 1;
    }

    /** The cell of a position in a page, pageOffset pages right of the page shown, in this view's frame. */
    public Rect getRectByPositionInPage(int positionInPage, int pageOffset) {
        int cellWidth = getCellWidth();
        int cellHeight = getCellHeight();
        // Pages are one full view width apart while cells split the padded width, e.g. width 1080
        // without padding gives 270 px cells, and positionInPage 5 at pageOffset 1 starts at 1080
        // + 270 = 1350.
        int left = getPaddingLeft() + pageOffset * getWidth() + (positionInPage % COLUMNS) * cellWidth;
        int top = getPaddingTop() + (positionInPage / COLUMNS) * cellHeight;
        return new Rect(left, top, left + cellWidth, top + cellHeight);
    }

    public void setCurrentItem(int page) {
        setCurrentItem(page, false);
    }

    public void setCurrentItem(int page, boolean smoothScroll) {
        // Clamped to the existing pages: -1 becomes 0, anything past the end becomes the last
        // page.
        page = Math.max(0, Math.min(page, getPageSize() - 1));
        int targetX = page * getWidth();
        if (smoothScroll) {
            // Starts an animation from the current scroll to the target; computeScroll steps it on
            // each frame.
            scroller.startScroll(getScrollX(), 0, targetX - getScrollX(), 0);
            postInvalidateOnAnimation();
        } else {
            // Stops any running animation so that it cannot later overwrite this jump.
            scroller.forceFinished(true);
            scrollTo(targetX, 0);
        }
        // Listeners hear only of an actual change; asking for the page already shown still
        // realigns the scroll.
        if (page != currentPage) {
            currentPage = page;
            for (OnPageChangeListener listener : pageChangeListeners) {
                listener.onPageSelected(page);
            }
        }
    }

    /** Lays out the pages again after a game left the grid, keeping the shown page within them. */
    public void upDateEditViewPager() {
        requestLayout();
        // E.g. going from 17 to 16 games leaves one page, so page 1 falls back to 0.
        if (currentPage >= getPageSize()) {
            setCurrentItem(getPageSize() - 1);
        }
    }

    /** Shows the hold menu of the game at position, on its cell. */
    public void showPopupWindow(int position) {
        View anchor = getChildAt(position);
        // The menu needs the game item, which only a GameHomeAdapter gives here; a position
        // without a child shows nothing.
        if (!(adapter instanceof GameHomeAdapter) || anchor == null) {
            return;
        }
        GameHomeAdapter gameHomeAdapter = (GameHomeAdapter) adapter;
        HoldPopupWindow popupWindow = new HoldPopupWindow(getContext());
        popupWindow.setAdapter(gameHomeAdapter);
        popupWindow.setDraggableViewPager(this);
        popupWindow.setOnOptionItemClickListener(holdPopupOptionItemClickListener);
        popupWindow.show(gameHomeAdapter.getItem(position), anchor, position, 0);
    }

    /** A built-in game's download starts: its icon is fully covered. */
    public void initDownloadBuiltInGame(int position) {
        setBuiltInLevel(position, MAX_CLIP_LEVEL, true);
    }

    /** progress (0 to 100) of the icon is uncovered. */
    public void downloadingBuiltInGame(int position, int progress) {
        // The progress is clamped to 0..100 and each percent removes 100 levels, e.g. 30 gives
        // 10000 - 3000 = 7000.
        setBuiltInLevel(position, MAX_CLIP_LEVEL - Math.max(0, Math.min(100, progress)) * (MAX_CLIP_LEVEL / 100), true);
    }

    /** Downloaded and being installed: the icon is uncovered. */
    public void installingBuiltInGame(int position) {
        setBuiltInLevel(position, 0, true);
    }

    /** Installed: the overlay goes. */
    public void completeBuiltInGame(int position) {
        setBuiltInLevel(position, 0, false);
    }

    /** Not downloading (stopped or failed): the icon is covered again. */
    public void initIdleBuiltInGame(int position) {
        setBuiltInLevel(position, MAX_CLIP_LEVEL, true);
    }

    /**
     * Does nothing for a position without a child or a cell without the overlay view; the level is
     * applied only to a ClipDrawable background, but the visibility is set either way, and
     * INVISIBLE keeps the overlay's space.
     */
    private void setBuiltInLevel(int position, int level, boolean visible) {
        View child = getChildAt(position);
        View clipView = child == null ? null : child.findViewById(R.id.imageview_builtin_clip_icon);
        if (clipView == null) {
            return;
        }
        Drawable background = clipView.getBackground();
        if (background instanceof ClipDrawable) {
            background.setLevel(level);
        }
        clipView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    private void dataSetChanged() {
        // Every change rebuilds all cells; no view is handed back to the adapter for reuse.
        removeAllViews();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                addView(adapter.getView(i, null, this));
            }
        }
        // The first-page request wins over clamping; without it, a shrunk grid keeps the shown
        // page within the pages left.
        if (firstDataChanged) {
            firstDataChanged = false;
            setCurrentItem(getFirstPage());
        } else if (currentPage >= getPageSize()) {
            setCurrentItem(getPageSize() - 1);
        }
        requestLayout();
    }

    private int getCellWidth() {
        // Before the first layout the width is 0, which would make the cell size 0 or negative; 1
        // is used instead.
        return Math.max(1, (getWidth() - getPaddingLeft() - getPaddingRight()) / COLUMNS);
    }

    private int getCellHeight() {
        return Math.max(1, (getHeight() - getPaddingTop() - getPaddingBottom()) / ROWS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The grid takes the size it is offered and measures every child to exactly one cell.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int cellWidth = Math.max(1, (width - getPaddingLeft() - getPaddingRight()) / COLUMNS);
        int cellHeight = Math.max(1, (height - getPaddingTop() - getPaddingBottom()) / ROWS);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            Rect rect = getRectByPositionInPage(getPositionInPage(i), getPage(i));
            View child = getChildAt(i);
            // The dragged game stays where moveDraggedView put it instead of jumping back to its
            // cell.
            if (i == dragPosition) {
                continue;
            }
            child.layout(rect.left, rect.top, rect.right, rect.bottom);
        }
        // Realigns to the current page only when no swipe or animation is moving the scroll, e.g.
        // after the width changed.
        if (!scrolling && scroller.isFinished()) {
            scrollTo(currentPage * getWidth(), 0);
        }
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        // The dragged game is drawn last, over the others.
        if (dragPosition < 0 || dragPosition >= childCount) {
            return drawingPosition;
        }
        if (drawingPosition == childCount - 1) {
            return dragPosition;
        }
        return drawingPosition >= dragPosition ? drawingPosition + 1 : drawingPosition;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            if (getWidth() > 0) {
                // currentPage already holds the target, so the offset runs toward 0, e.g. from
                // page 0 to 1 at width 1080, scrollX 540 reports -0.5 and -540; the width check
                // avoids dividing by zero.
                int offsetPixels = getScrollX() - currentPage * getWidth();
                for (OnPageChangeListener listener : pageChangeListeners) {
                    listener.onPageScrolled(currentPage, (float) offsetPixels / getWidth(), offsetPixels);
                }
            }
            postInvalidateOnAnimation();
        }
    }

    private int getPositionAt(float x, float y) {
        // Children sit in content coordinates across pages, so the scroll is added to x; there is
        // no vertical scroll to add to y. The dragged child is skipped so the cell beneath it is
        // found, and -1 means a gap or padding.
        float contentX = x + getScrollX();
        for (int i = 0; i < getChildCount(); i++) {
            if (i == dragPosition) {
                continue;
            }
            View child = getChildAt(i);
            if (contentX >= child.getLeft() && contentX < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Children never get touches; clicks and long presses are found by this view's own hit
        // test.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = event.getY();
                scrolling = false;
                longPressed = false;
                downPosition = getPositionAt(event.getX(), event.getY());
                if (downPosition >= 0) {
                    // The long press is only scheduled on a cell.
                    postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragPosition >= 0) {
                    // While dragging, moves only carry the game; the page cannot be swiped.
                    moveDraggedView(event.getX(), event.getY());
                } else if (!scrolling && Math.abs(event.getX() - downX) > touchSlop) {
                    removeCallbacks(longPressRunnable);
                    scrolling = true;
                    notifyScrollState(ViewPager.SCROLL_STATE_DRAGGING);
                } else if (Math.abs(event.getY() - downY) > touchSlop) {
                    removeCallbacks(longPressRunnable);
                }
                if (scrolling) {
                    int maxX = (getPageSize() - 1) * getWidth();
                    // Follows the finger by the change since the last event, clamped to the pages,
                    // e.g. 3 pages of width 1080 allow scrollX 0 to 2160.
                    scrollTo((int) Math.max(0, Math.min(maxX, getScrollX() + lastX - event.getX())), 0);
                }
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPressRunnable);
                // Only a lift drops the game; a cancel abandons the drag.
                boolean up = event.getActionMasked() == MotionEvent.ACTION_UP;
                if (dragPosition >= 0) {
                    if (up) {
                        dropDraggedView(event.getX(), event.getY());
                    } else {
                        // No rearrange is reported; the next layout returns the game to its own
                        // cell.
                        dragPosition = -1;
                        setEditViewsVisible(false);
                        requestLayout();
                        invalidate();
                    }
                } else if (scrolling) {
                    scrolling = false;
                    int page = currentPage;
                    float moved = downX - event.getX();
                    // A swipe of more than a quarter width turns one page, e.g. more than 270 px
                    // at width 1080; IDLE is reported at once, while the settle animation runs.
                    if (moved > getWidth() / 4f) {
                        page++;
                    } else if (moved < -getWidth() / 4f) {
                        page--;
                    }
                    setCurrentItem(page, true);
                    notifyScrollState(ViewPager.SCROLL_STATE_IDLE);
                } else if (up && !longPressed && downPosition >= 0) {
                    View view = getChildAt(downPosition);
                    for (AdapterView.OnItemClickListener listener : itemClickListeners) {
                        listener.onItemClick(null, view, downPosition, downPosition);
                    }
                }
                if (longPressed) {
                    for (OnEndPressedListener listener : endPressedListeners) {
                        listener.onEndPressed();
                    }
                }
                // longPressed stays set until the next touch down.
                downPosition = -1;
                return true;
            default:
                return true;
        }
    }

    private void notifyScrollState(int state) {
        for (OnPageChangeListener listener : pageChangeListeners) {
            listener.onPageScrollStateChanged(state);
        }
    }

    private void onLongPress() {
        // The children may have changed since the touch down.
        if (downPosition < 0 || downPosition >= getChildCount()) {
            return;
        }
        longPressed = true;
        View view = getChildAt(downPosition);
        for (AdapterView.OnItemLongClickListener listener : itemLongClickListeners) {
            listener.onItemLongClick(null, view, downPosition, downPosition);
        }
        // Long-click listeners are told first, then the hold menu shows, then the drag starts and
        // the redraw puts the game on top.
        showPopupWindow(downPosition);
        dragPosition = downPosition;
        setEditViewsVisible(true);
        invalidate();
    }

    private void setEditViewsVisible(boolean dragging) {
        if (toolbarView != null) {
            // INVISIBLE keeps the bars' space in the layout; the outline is only hidden here,
            // while moveDraggedView shows it.
            toolbarView.setVisibility(dragging ? View.INVISIBLE : View.VISIBLE);
        }
        if (bottomView != null) {
            bottomView.setVisibility(dragging ? View.INVISIBLE : View.VISIBLE);
        }
        if (editGuideView != null) {
            editGuideView.setVisibility(dragging ? View.VISIBLE : View.GONE);
        }
        if (iconOutline != null && !dragging) {
            iconOutline.setVisibility(View.GONE);
        }
    }

    private void moveDraggedView(float x, float y) {
        View dragged = getChildAt(dragPosition);
        // Centers the dragged game under the finger, in content coordinates.
        int left = (int) (x + getScrollX()) - dragged.getWidth() / 2;
        int top = (int) y - dragged.getHeight() / 2;
        dragged.layout(left, top, left + dragged.getWidth(), top + dragged.getHeight());
        int target = getPositionAt(x, y);
        if (iconOutline != null && target >= 0) {
            View targetView = getChildAt(target);
            iconOutline.setVisibility(View.VISIBLE);
            // The cell is turned into this view's parent frame: this view's position, plus the
            // cell, minus the scroll.
            iconOutline.setX(getLeft() + targetView.getLeft() - getScrollX());
            iconOutline.setY(getTop() + targetView.getTop());
        }
        // E.g. 24dp at density 3 is a 72 px edge.
        int edge = Math.round(EDGE_DP * getResources().getDisplayMetrics().density);
        // Turns at most one page for each finished animation, not on every move event near the
        // edge.
        if (scroller.isFinished()) {
            if (x < edge && currentPage > 0) {
                setCurrentItem(currentPage - 1, true);
            } else if (x > getWidth() - edge && currentPage < getPageSize() - 1) {
                setCurrentItem(currentPage + 1, true);
            }
        }
    }

    private void dropDraggedView(float x, float y) {
        int oldIndex = dragPosition;
        // Found before dragPosition is cleared, so the dragged game itself is skipped and the cell
        // beneath it is found.
        int newIndex = getPositionAt(x, y);
        dragPosition = -1;
        setEditViewsVisible(false);
        if (newIndex >= 0 && newIndex != oldIndex) {
            View dragged = getChildAt(oldIndex);
            // Remove, then insert: dropping game 2 on cell 5 shifts games 3 to 5 down to 2 to 4,
            // and the game becomes child 5, reported as (2, 5).
            removeViewAt(oldIndex);
            addView(dragged, newIndex);
            if (rearrangeListener != null) {
                rearrangeListener.onRearrange(oldIndex, newIndex);
            }
        }
        // Lays the moved or returned game into its cell.
        requestLayout();
        invalidate();
    }
}
