/*
 * One page of a game tray: it places each child item on a grid cell by setting its margins, and it
 * takes part in a drag-and-drop protocol that can move an item between pages. The drag callbacks
 * (start, enter, event, exit, finish, cancel) share state through the DragInfo under the
 * DragParams keys: the dragged view, the page and index where it last sat, its starting global
 * index, and whether the next page must make room. On each page, mOriginalItemIndex and
 * mTargetItemIndex track where the dragged child sits and which cell it points at. Hover reorders
 * are animated after a delay; on finish the child order is rewritten and the old and new global
 * indices go to the listeners.
 */
package com.samsung.android.game.gamehome.mobile.ui.game.gametray.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.samsung.android.game.animation.navigation.continuous.drag.DragInfo;
import com.samsung.android.game.animation.navigation.continuous.drag.IDragContainer;
import com.samsung.android.game.animation.navigation.utils.Utils;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.mobile.ui.game.gametray.GameItemFactory;
import com.samsung.android.game.gamehome.mobile.ui.game.gametray.drag_and_drop.GameTrayGridHelper;
import com.samsung.android.game.gamehome.mobile.ui.game.gametray.drag_and_drop.GameTrayPageHelper;
import com.samsung.android.game.gamehome.mobile.ui.game.gametray.listeners.OnItemEventListener;
import com.samsung.android.game.gamehome.mobile.ui.game.gametray.listeners.OnRearrangeListener;
import com.samsung.android.game.gamehome.mobile.ui.game.gametray.utils.ActionWithDelay;
import com.samsung.android.game.gamehome.mobile.ui.game.gametray.utils.SilhouetteFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GameTrayLayout extends FrameLayout implements IDragContainer {
    /**
     * Delay handed to ActionWithDelay before a reorder scheduled from onDragEvent runs.
     */
    private static final long DELAY_FOR_REORDER_ITEMS = 150;
    private static final long ANIMATION_DURATION = 150;
    public static final int INVALID_POSITION = -1;

    /**
     * Child index of the dragged view on this page, or INVALID_POSITION when the view is not
     * attached here; clearVars resets it.
     */
    private int mOriginalItemIndex = INVALID_POSITION;
    /**
     * Cell the drag currently points at; canBeDrop refuses while this is INVALID_POSITION.
     */
    private int mTargetItemIndex = INVALID_POSITION;
    private GameTrayPageHelper mPageHelper;
    private GameTrayGridHelper mGridHelper;
    private OnItemEventListener mOnItemEventListener;
    private OnRearrangeListener mOnRearrangeListener;
    private final ActionWithDelay mActionWithDelay = new ActionWithDelay(DELAY_FOR_REORDER_ITEMS);
    private int mMyPageNumber;
    /**
     * Animator sets still running; cancelAnimators stops them before new ones start, so two sets
     * never drive the same margins at once.
     */
    private final List<Animator> mReorderAnimators = new ArrayList<>();
    /**
     * Paging touch slop in pixels; movement below it from the start point does not count as a hold
     * unless the pointed cell changes.
     */
    private int mTouchSlop;

    /**
     * Drag start point in page coordinates, already mirrored for RTL.
     */
    private PointF mStartDragPoint;
    private boolean mIsRtl;

    public GameTrayLayout(@NonNull Context context) {
        this(context, null);
    }

    public GameTrayLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameTrayLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
        mIsRtl = Utils.isRtl(context);
    }

    public void setPageHelper(GameTrayPageHelper pageHelper) {
        mPageHelper = pageHelper;
    }

    public void setOnRearrangeListener(OnRearrangeListener listener) {
        mOnRearrangeListener = listener;
    }

    public void setOnItemEventListener(OnItemEventListener listener) {
        mOnItemEventListener = listener;
    }

    public void setGridHelper(GameTrayGridHelper gridParameters) {
        mGridHelper = gridParameters;
    }

    /**
     * Compares the child count with the grid's per-page maximum: a maximum of 12 with 12 children
     * gives false.
     */
    public boolean hasSpaceForItem() {
        return mGridHelper.getMaxItemOnPage() > getChildCount();
    }

    public void setMyPageNumber(int myPageNumber) {
        mMyPageNumber = myPageNumber;
    }

    /**
     * Accepts an index from 0 to childCount inclusive and only views without a parent; otherwise
     * it logs and returns without changing anything.
     */
    public void addItemView(int index, View item) {
        if (index < 0 || index > getChildCount()) {
            LogUtil.e("addItemView: bad index. Child count -> " + getChildCount() +
                    ", index for insert -> " + index);
            return;
        }
        ViewParent parent = item.getParent();
        if (parent != null) {
            LogUtil.e("addItemView: item has parent", new IllegalAccessException());
            return;
        }

        addView(item, index);
        // Only the inserted view is placed; children after it keep their old margins until a
        // refresh moves them to their new indices.
        updateViewPosition(item, index);
    }

    /**
     * Identity search over the children; returns -1 when v is not a child.
     */
    public int getItemViewIndex(View v) {
        for (int i = 0, cnt = getChildCount(); i < cnt; i++) {
            if (v == getChildAt(i)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Keys for data that the pages share through DragInfo during one drag.
     */
    private enum DragParams {
        /**
         * Global index at drag start, read at finish or cancel to report the old position.
         */
        START_GLOBAL_INDEX,
        LAST_INSERTED_PAGE_INDEX,
        LAST_DRAGGED_INDEX, // index on page #LAST_INSERTED_PAGE_INDEX
        /**
         * The dragged view, kept here while it is detached between pages.
         */
        DRAGGING_VIEW,
        /**
         * Set by onDragExit so that the page entered next knows it may need to push out an item.
         */
        NEED_PUSH_OUT_ITEM;
    }

    @Override
    public void onDragStarted(DragInfo info) {
        // get track coordinates
        // get original item
        // hide original item
        LogUtil.i("onDragStarted: " + mMyPageNumber);
        // Coordinates relative to this page, mirrored for RTL so that grid lookups always work in
        // left-to-right space.
        float[] loc = info.getLocalizedCoordinates(this);
        correctLocation(loc);
        mStartDragPoint = new PointF(loc[0], loc[1]);
        // The drag params carry the child index of the picked item.
        mOriginalItemIndex = (int) info.getDragParams().getData();
        mTargetItemIndex = mOriginalItemIndex;
        // Example: 12 items per page, page 2, local index 5 gives global index 29.
        int globalItemPos = mGridHelper.getMaxItemOnPage() * mMyPageNumber + mOriginalItemIndex;
        info.putData(DragParams.START_GLOBAL_INDEX, globalItemPos);
        // Cast to ViewGroup because the silhouette filter grays the icon view inside the item.
        ViewGroup view = (ViewGroup) getChildAt(mOriginalItemIndex);

        // set gray on original view position

        SilhouetteFilter.getInstance().show(view, R.id.game_item_icon);

        if (mOnItemEventListener != null) {
            mOnItemEventListener.onItemCatch();
        }

        // Seeds the shared state so that a later page can tell where the view came from.
        info.putData(DragParams.LAST_DRAGGED_INDEX, mOriginalItemIndex);
        info.putData(DragParams.LAST_INSERTED_PAGE_INDEX, mMyPageNumber);
        info.putData(DragParams.DRAGGING_VIEW, view);
    }

    private void correctLocation(float[] loc) {
        if (mIsRtl) {
            // Mirrors x: with a width of 1000, x 200 becomes 800.
            loc[0] = getWidth() - loc[0];
        }
    }

    @Override
    public void onDragEvent(DragInfo info) {
        float[] local = info.getLocalizedCoordinates(this);
        correctLocation(local);
        // Grid cell under the point, or INVALID_POSITION when there is none.
        final int targetIndex = mGridHelper.getItemIndexByXY((int) local[0], (int) local[1]);
        LogUtil.i("onDragEvent: targetIndex -> " + targetIndex + ", local -> " + Arrays.toString(local));
        // Deferred entry: onDragEnter found the point outside the draggable rect, so the view is
        // inserted here once the pointer reaches a valid cell inside it.
        if (mNewItemNotEntered && targetIndex != INVALID_POSITION
                && mGridHelper.containDraggableRect((int) local[0], (int) local[1])) {
            LogUtil.w("onDragEvent: enterItem");
            // if current page has not View wich we drag over it
            // not enter event is raised
            // We need correct targetIndex when item finally entered
            mNewItemNotEntered = false;
            enterNewItem(targetIndex, info);
        }
        // Only cells occupied by a child drive reordering; pointing past the last child leaves the
        // target unchanged.
        if (targetIndex != INVALID_POSITION && targetIndex < getChildCount()) {
            if (mStartDragPoint != null && mOnItemEventListener != null) {
                float deltaX = Math.abs(mStartDragPoint.x - local[0]);
                float deltaY = Math.abs(mStartDragPoint.y - local[1]);

                // The hold event fires when either axis moves past the slop or the pointer is over
                // another cell, and it can fire on every following event.
                if (deltaX > mTouchSlop || deltaY > mTouchSlop || targetIndex != mOriginalItemIndex) {
                    mOnItemEventListener.onItemHold();
                }
            }
           // A reorder is scheduled only when the target changes; the runnable captures
           // targetIndex but reads mOriginalItemIndex when it runs.
           if (targetIndex != mTargetItemIndex) {
                mActionWithDelay.doAction(new Runnable() {
                    @Override
                    public void run() {
                        animateReorderItems(mOriginalItemIndex, targetIndex);
                    }
                });
            }
           mTargetItemIndex = targetIndex;
            // Records the latest index so that exit or cancel can restore the view there.
            info.putData(DragParams.LAST_DRAGGED_INDEX, targetIndex);
        }
    }

    @Override
    public void onDragFinished(DragInfo item) {
        LogUtil.i("onDragFinished: page -> " + mMyPageNumber + ", mOriginalItemIndex -> " +
                mOriginalItemIndex + ", mTargetItemIndex -> " + mTargetItemIndex );
        // Drops a pending delayed reorder so it cannot run after the final layout.
        mActionWithDelay.clearAction();

        View movedView;
        // An invalid original index means the view is detached here, so it is re-added at the last
        // dragged index before the final layout.
        if (mOriginalItemIndex != INVALID_POSITION) {
            movedView = getChildAt(mOriginalItemIndex);
        } else {
            mOriginalItemIndex = (int) item.getData(DragParams.LAST_DRAGGED_INDEX);
            movedView = (View) item.getData(DragParams.DRAGGING_VIEW);
            addItemView(mOriginalItemIndex, movedView);
        }

        SilhouetteFilter.getInstance().hide();
        // Animates the neighbours to their final cells and snaps the dragged view to the target
        // cell, then reorders the children so their order matches the cells.
        animateReorderItems(mOriginalItemIndex, mTargetItemIndex);
        updateViewPosition(movedView, mTargetItemIndex);
        rearrangeViewHierarchy(mOriginalItemIndex, mTargetItemIndex);
        int oldGlobalIndex = (int) item.getData(DragParams.START_GLOBAL_INDEX);
        // Example with 12 per page: a drag that started at global 29 and ends at page 0, index 3
        // reports onRearrange(29, 3).
        saveChanges(mMyPageNumber, mTargetItemIndex, oldGlobalIndex);
        // Resets the page state and clears the shared data so the next drag starts empty.
        clearVars();
        item.clear();
    }

    /**
     * Resets this page's drag state; exit and cancel call it as well.
     */
    private void clearVars() {
        LogUtil.i("clear all var");
        mOriginalItemIndex = INVALID_POSITION;
        mTargetItemIndex = INVALID_POSITION;
        mNewItemNotEntered = false;
    }

    private void saveChanges(int pageNum, int localIndex, int oldGlobalIndex) {
        LogUtil.i("pageNum, localIndex, oldGlobalIndex -> "
                + pageNum + ", " + localIndex + ", " + oldGlobalIndex);
        int newGlobalIndex = mGridHelper.getMaxItemOnPage() * pageNum + localIndex;
        if (mOnRearrangeListener != null) {
            mOnRearrangeListener.onRearrange(oldGlobalIndex, newGlobalIndex);
        }
        if (mOnItemEventListener != null) {
            mOnItemEventListener.onItemRelease(newGlobalIndex);
        }
    }

    @Override
    public void onDragCancel(DragInfo item) {
        LogUtil.i("onDragCancel: " + mMyPageNumber);
        // Local state is reset first; the view is restored from the shared DragInfo instead.
        clearVars();

        // Without this key the drag never started on any page, so there is nothing to restore.
        if (!item.hasData(DragParams.LAST_INSERTED_PAGE_INDEX)) {
            LogUtil.e("onDragCancel: dragInfo not has LAST_INSERTED_PAGE_INDEX");
            return;
        }
        View itemView = (View) item.getData(DragParams.DRAGGING_VIEW);
        int lastInsertedPage = (int) item.getData(DragParams.LAST_INSERTED_PAGE_INDEX);
        int lastItemIndex = (int) item.getData(DragParams.LAST_DRAGGED_INDEX);
        // A detached view goes back through the page helper to the page it was last inserted into;
        // an attached one is re-added in its current parent at the last dragged index and all
        // siblings animate to their cells.
        if (itemView.getParent() == null) {
            LogUtil.i("insert to page -> " + lastInsertedPage + ", to index -> " + lastItemIndex);
            mPageHelper.insertItemToPage(lastInsertedPage, lastItemIndex, itemView);
        } else {
            // Casts on the assumption that the parent is a GameTrayLayout.
            GameTrayLayout parent = (GameTrayLayout) itemView.getParent();
            parent.removeView(itemView);
            parent.addItemView(lastItemIndex, itemView);
            parent.refreshItemPositionWithAnim();
        }
        SilhouetteFilter.getInstance().hide();
        int oldGlobalIndex = (int) item.getData(DragParams.START_GLOBAL_INDEX);
        // Cancel still reports a rearrange from the start index to the last position, so a drag
        // that crossed pages is kept where it ended.
        saveChanges(lastInsertedPage, lastItemIndex, oldGlobalIndex);
        item.clear();
    }

    /**
     * True when a drag entered this page outside the draggable rect; onDragEvent then inserts the
     * view later.
     */
    boolean mNewItemNotEntered = false;

    @Override
    public void onDragEnter(DragInfo info) {
        LogUtil.i("onDragEnter: " + mMyPageNumber);
        // Invalid target, so canBeDrop returns false until onDragEvent finds a cell.
        mTargetItemIndex = INVALID_POSITION;

        // Reuses the index the view had on the page it came from, so a move between pages tends to
        // keep the same cell.
        int targetIndex = (int) info.getData(DragParams.LAST_DRAGGED_INDEX);
        float[] loc = info.getLocalizedCoordinates(this);
        correctLocation(loc);
        if (!mGridHelper.containDraggableRect((int) loc[0], (int) loc[1])) {
            LogUtil.i("onDragEnter: item not entered. Target index -> " + targetIndex);
            // With an invalid original index, animateReorderItems does nothing and onDragFinished
            // re-adds the view.
            mOriginalItemIndex = INVALID_POSITION;
            mNewItemNotEntered = true;
        } else {
            enterNewItem(targetIndex, info);
        }
    }

    /**
     * Inserts the dragged view at targetIndex, clamped to the child count, animates all children
     * to their cells and records this page as the view's owner in DragInfo.
     */
    private void enterNewItem(int targetIndex, DragInfo info) {
        LogUtil.i("Page number -> " + mMyPageNumber);
        View enteredView = (View) info.getData(DragParams.DRAGGING_VIEW);
        if (enteredView == null) {
            LogUtil.i("enterNewItem: entered view is null");
            return;
        }
        // A missing flag counts as false.
        Object rawFlag = info.getData(DragParams.NEED_PUSH_OUT_ITEM);
        boolean needPushOutItem = rawFlag != null && ((boolean) rawFlag);
        LogUtil.i("enterNewItem: needPushOutItem -> " + needPushOutItem);
        int lastInsertedPageIndex = (int) info.getData(DragParams.LAST_INSERTED_PAGE_INDEX);
        // Pushes out an item only when the view comes from another page; re-entering the page it
        // was last inserted into displaces nothing.
        needPushOutItem = lastInsertedPageIndex != mMyPageNumber && needPushOutItem;
        if (needPushOutItem) {
            LogUtil.i("enterNewItem: try push out item ");
            // Asks the page helper to push an item out of this page before the insert.
            mPageHelper.pushOutItem(mMyPageNumber);
        }

        int childCnt = getChildCount();
        // Example: with 5 children, a target of 9 becomes 5, so the view is appended.
        if (targetIndex > childCnt) {
            targetIndex = childCnt;
        }

        if (enteredView.getParent() != null) {
            LogUtil.i("parent is curr page -> " + (enteredView.getParent() == this));
        }
        LogUtil.i("enterNewItem: targetIndex -> " + targetIndex
                + ", hash parent -> " + enteredView.getParent()
                + ", parent -> " + this);
        addItemView(targetIndex, enteredView);
        refreshItemPositionWithAnim();

        mOriginalItemIndex = targetIndex;
        mTargetItemIndex = targetIndex;
        info.putData(DragParams.LAST_INSERTED_PAGE_INDEX, mMyPageNumber);
        info.putData(DragParams.LAST_DRAGGED_INDEX, targetIndex);
    }

    /**
     * Every index shifts by one, so all children snap to their cells without animation.
     */
    public void addFirstGameItem(View gameItem) {
        addView(gameItem, 0);
        refreshItemPositions();
    }

    public void addLastGameItem(View gameItem) {
        addView(gameItem, getChildCount());
        refreshItemPositions();
    }

    /**
     * Running animations are cancelled first so they cannot overwrite the margins afterwards.
     */
    public void refreshItemPositions() {
        cancelAnimators();
        for (int i = 0; i < getChildCount(); i++) {
            updateViewPosition(i);
        }
    }

    /**
     * Each child animates from its current margins to the cell for its index, all in one set.
     */
    public void refreshItemPositionWithAnim() {
        List<Animator> animatorList = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            animatorList.add(createTranslateAnimator(i));
        }
        runAnimators(animatorList);
    }

    @Override
    public void onDragExit(DragInfo item) {
        LogUtil.i("onDragExit: " + mMyPageNumber);
        // If this page holds the dragged view, it is detached and handed over in DragInfo with the
        // push-out flag, so the page it enters next makes room.
        if (mOriginalItemIndex >= 0 && mOriginalItemIndex < getChildCount()) {
            LogUtil.i("onDragExit: try remove view by index -> " + mOriginalItemIndex);
            View draggedView = getChildAt(mOriginalItemIndex);
            removeView(draggedView);
            item.putData(DragParams.DRAGGING_VIEW, draggedView);
            item.putData(DragParams.NEED_PUSH_OUT_ITEM, true);
        }
        clearVars();
    }

    @Override
    public boolean canBeDrop(DragInfo info) {
        boolean droppable;
        float[] loc = info.getLocalizedCoordinates(this);
        correctLocation(loc);
        droppable = mGridHelper.containDraggableRect((int) loc[0], (int) loc[1]);
        droppable = droppable && mTargetItemIndex != -1;
        LogUtil.i("canBeDrop: " + mMyPageNumber + ", " + droppable);
        return droppable;
    }

    /**
     * Slides every draggable child except the dragged one to where it would sit if the dragged
     * item moved from originalIndex to targetIndex, keeping non-draggable items fixed, then snaps
     * the dragged view to the target. Example: original 1, target 4, with a fixed item at 2: child
     * 3 gets position 2, which is fixed, so it walks down to 1; child 4 goes to 3.
     */
    private void animateReorderItems(int originalIndex, int targetIndex) {
        if (originalIndex == -1) {
            LogUtil.i("animateReorderItems: mOriginalItemIndex invalid value -> " + originalIndex);
            return;
        }

        List<Animator> animatorList = new ArrayList<>();

        for (int i = 0; i < getChildCount(); i++) {
            if (i  == originalIndex) {
                // the dragged item is positioned separately
                continue;
            }
            if (!isDraggableItem(i)) {
                continue;
            }
            int newPos = i;
            // Moving forward shifts the children in between back one cell; moving backward shifts
            // them forward one cell.
            if (targetIndex > originalIndex && i >= originalIndex + 1 && i <= targetIndex) {
                newPos = i - 1;
            } else if (targetIndex < originalIndex && i < originalIndex && i >= targetIndex) {
                newPos = i + 1;
            }

            // When the new cell holds a non-draggable item, the walk continues in the direction of
            // the shift until it finds a draggable cell.
            if (i >= newPos) {
                while (!isDraggableItem(newPos)) {
                    newPos--;
                }
            } else {
                while (!isDraggableItem(newPos)) {
                    newPos++;
                }
            }

            View v = getChildAt(i);
            Animator translateAnim = createTranslateAnimator(v, newPos);
            animatorList.add(translateAnim);
        }
        runAnimators(animatorList);

        View draggedView = getChildAt(originalIndex);
        // The dragged view is placed at once, without animation.
        updateViewPosition(draggedView, targetIndex);
    }

    /**
     * Only one set runs at a time; the duration applied to the set covers every child animator.
     */
    private void runAnimators(List<Animator> animatorList) {
        cancelAnimators();
        AnimatorSet togetherTranslate = new AnimatorSet();
        togetherTranslate.playTogether(animatorList);
        togetherTranslate.setDuration(ANIMATION_DURATION).start();
        mReorderAnimators.add(togetherTranslate);
    }

    private void cancelAnimators() {
        for (Animator animator : mReorderAnimators) {
            animator.cancel();
        }
        mReorderAnimators.clear();
    }

    private void updateViewPosition(int index) {
        View v = getChildAt(index);
        updateViewPosition(v, index);
    }

    /**
     * Positions by top margin and start margin, so the layout direction mirrors the start margin
     * for RTL.
     */
    private void updateViewPosition(View v, int toIndex) {
        GameTrayGridHelper.Cell toXY = mGridHelper.getPositionByItemIndex(toIndex);
        LayoutParams lp = (LayoutParams) v.getLayoutParams();
        lp.topMargin = toXY.getItemY();
        lp.setMarginStart(toXY.getItemX());
        v.setLayoutParams(lp);
    }

    private Animator createTranslateAnimator(int index) {
        View v = getChildAt(index);
        return createTranslateAnimator(v, index);
    }

    /**
     * Animates from the view's current margins, so an interrupted animation continues from where
     * it stopped.
     */
    private Animator createTranslateAnimator(View view, int toIndex) {
        GameTrayGridHelper.Cell toXY = mGridHelper.getPositionByItemIndex(toIndex);
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        int fromX = lp.getMarginStart();
        int fromY = lp.topMargin;
        AnimatorSet anim = new AnimatorSet();
        anim.playTogether(
                createTopAnimator(view, fromY, toXY.getItemY()),
                createStartAnimator(view, fromX, toXY.getItemX())
        );
        return anim;
    }

    /**
     * Sets the layout params again on each frame so the new top margin triggers a layout pass.
     */
    public Animator createTopAnimator(final View target, int from, int to) {
        ValueAnimator updateTopMargin = ValueAnimator.ofInt(from, to);
        updateTopMargin.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                LayoutParams lp = (LayoutParams) target.getLayoutParams();
                lp.topMargin = (int) animation.getAnimatedValue();
                target.setLayoutParams(lp);
            }
        });

        return updateTopMargin;
    }

    /**
     * Same as createTopAnimator, but for the start margin.
     */
    public Animator createStartAnimator(final View target, int from, int to) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                LayoutParams lp = (LayoutParams) target.getLayoutParams();
                lp.setMarginStart((int) animation.getAnimatedValue());
                target.setLayoutParams(lp);
            }
        });
        return animator;
    }

    private boolean isDraggableItem(int index) {
        View v = getChildAt(index);
        // Each child's tag must be a BaseViewHolder; non-draggable items stay in their cells
        // during reorders.
        GameItemFactory.BaseViewHolder holder = (GameItemFactory.BaseViewHolder) v.getTag();
        return holder.isDraggable();
    }

    /**
     * Moves child start to end, then walks back and swaps non-draggable items into their old
     * cells. Example: start 1, end 4, fixed item at 2. After the move the order is 0,2,3,4,1, so
     * the fixed item sits at index 1; the loop finds it at end 2 and swaps, giving 0,3,2,4,1, the
     * same layout that animateReorderItems produced.
     */
    private void rearrangeViewHierarchy(int start, int end) {
        // A negative end means no target was chosen, so no children move, but a layout is still
        // requested.
        if (end < 0 || start == end) {
            // no changes
        } else {
            changeViewIndex(start, end);
            if (start < end) {
                for (; start < end; end--) {
                    if (!isDraggableItem(end - 1)) {
                        changeViewIndex(end, end - 1);
                    }
                }
            } else {
                for (; start > end; end++) {
                    if (!isDraggableItem(end + 1)) {
                        changeViewIndex(end, end + 1);
                    }
                }
            }
        }
        requestLayout();
        invalidate();
    }

    /**
     * newIndex counts positions in the list after the view has been removed.
     */
    public void changeViewIndex(int oldIndex, int newIndex) {
        LogUtil.i("changeViewIndex: old, new -> " + oldIndex + ", " + newIndex);
        View v = getChildAt(oldIndex);
        removeViewAt(oldIndex);
        addView(v, newIndex);
    }

    public View removeFirstItem() {
        return removeItem(0);
    }

    public View removeLastItem() {
        return removeItem(getChildCount() - 1);
    }

    /**
     * Returns the detached view so the caller can insert it elsewhere.
     */
    public View removeItem(int index) {
        View item = getChildAt(index);
        removeViewAt(index);
        return item;
    }
    /**
     * Drops any pending reorder and both listeners, so no delayed reorder runs and no listener is
     * called afterwards.
     */
    public void release() {
        mActionWithDelay.clearAction();
        mOnItemEventListener = null;
        mOnRearrangeListener = null;
    }
}
