/*
 * Runs one touch-driven drag session inside the root container. The container passes every touch
 * event to onTouch, which stores the pointer position in the shared DragInfo. While a drag runs,
 * onTouch turns moves into enter, exit and event callbacks on whichever IDragContainer the
 * dispatcher reports under the pointer. startDrag reads the last stored position, so it is meant
 * to follow a touch event, and it needs a dispatcher set first. ACTION_UP drops onto the container
 * under the pointer or cancels; ACTION_CANCEL or cancelDrag cancels. Both paths end in resetState,
 * which clears the container references, removes the floating view and clears DragInfo.
 */
package com.samsung.android.game.animation.navigation.continuous.drag;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;

public class DragController implements DragSupportContainer.IAndroidDragController {

    private static final String TAG = DragController.class.getSimpleName();

    private DraggableView mDraggableView;
    private IDragDispatcher mDragDispatcher;
    /**
     * The container that received onDragStarted; it gets onDragCancel on every cancel.
     */
    private IDragContainer mFromSource; // drag was started from out source
    /**
     * Null while the pointer is over no container.
     */
    private IDragContainer mToSource; // drag currently is over to source
    /**
     * Keeps the last non-null target, so a cancel can still notify a container after the pointer
     * has left all containers.
     */
    private IDragContainer mLastSource; // last container inside of which is over drag
    private final ViewGroup mRootView;
    /**
     * Set when a second pointer appears before a drag starts; it blocks startDrag until the
     * gesture ends with UP or CANCEL.
     */
    private boolean mDragNotAllow; // not allow drag
    private boolean isDragging = false;// drag is running
    private final DragInfo mDragInfo;

    /**
     * Registering with the root makes every touch on it reach onTouch before the root's own
     * dispatch.
     */
    public DragController(DragSupportContainer root) {
        mDragInfo = new DragInfo();
        root.setDragController(this);
        mRootView = root;
    }
    public void setRootDragDispatcher(IDragDispatcher dispatcher) {
        this.mDragDispatcher = dispatcher;
    }

    @Override
    public boolean onTouch(MotionEvent event) {
        final int action = event.getAction();
        Log.d(TAG, "onTouch: " + MotionEvent.actionToString(action) + ", y = " + event.getRawY() + ", x = " + event.getRawX() + ", allow = " + !mDragNotAllow);
        // Extra pointers only matter before a drag starts; once a drag runs they are ignored.
        if (event.getPointerCount() > 1 && !isDragging) {
            mDragNotAllow = true;
        }
        // The position is stored for every action, including ACTION_DOWN, so startDrag can later
        // read the press point; getX and getY are relative to the root view.
        mDragInfo.setX(event.getX());
        mDragInfo.setY(event.getY());
        boolean result = false;
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                if (isDragging) {
                    result = onMove();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isDragging) {
                    dragFinished();
                    result = true;
                    mDragNotAllow = false;
                } else {
                    mDragNotAllow = false;
                }
                break;
            case MotionEvent.ACTION_CANCEL: {
                if (isDragging) {
                    dragCancel();
                    result = true;
                    mDragNotAllow = false;
                } else {
                    mDragNotAllow = false;
                }
                break;
            }
        }
        // While a drag runs every event reports consumed, which makes the root skip its normal
        // dispatch; after UP or CANCEL the flag is already false, so the explicit true on those
        // branches is what reports them.
        if (isDragging) {
            result = true;
        }
        return result;

    }
    @Nullable
    public DragInfo startDrag(@NonNull final DragParams dragParams) {

        DragInfo resultDragInfo = null;
        // Returns null with no state change if a drag is already running, no dispatcher is set, or
        // multi-touch blocked this gesture.
        if (isDragging || mDragDispatcher == null || mDragNotAllow) {
            Log.e(TAG, "onDrag is RUNNING, dispatcher = " + mDragDispatcher + ", dragNotAllow = " + mDragNotAllow);
        } else {
            final float currentX = mDragInfo.getX();
            final float currentY = mDragInfo.getY();

            // Params and root are put on mDragInfo before the dispatcher query, so getDragTarget
            // can already read them.
            mDragInfo.setDragParams(dragParams);
            mDragInfo.setDragSupportContainer(mRootView);

            mFromSource = mDragDispatcher.getDragTarget(currentX, currentY, mDragInfo);
            if (mFromSource == null) {
                Log.e(TAG, "startDrag: source drag container is null");
                // clear also recycles the params' bitmap, so a failed start still releases the
                // image.
                mDragInfo.clear();
            } else {
                final Bitmap dragBitmap = dragParams.getBitmap();
                final Context context = mRootView.getContext();
                final Point touchShift = dragParams.getViewShift();
                // Without a shift the bitmap is centred on the finger: for a 100x60 bitmap the
                // touch point sits at (50, 30) inside it.
                if (touchShift == null) {
                    mDraggableView =
                            new DraggableView(context, dragBitmap, dragBitmap.getWidth() / 2, dragBitmap.getHeight() / 2, 0, 0, dragBitmap.getWidth(), dragBitmap.getHeight());
                } else {
                    mDraggableView =
                            new DraggableView(context, dragBitmap, touchShift.x, touchShift.y, 0, 0, dragBitmap.getWidth(), dragBitmap.getHeight());
                }
                mDraggableView.setAlpha(dragParams.getAlpha());
                mDragInfo.setDraggableView(mDraggableView);
                // The source sees a fully filled DragInfo, including the floating view, before the
                // view is added to the root.
                mFromSource.onDragStarted(mDragInfo);
                isDragging = true;
                // Both trackers start at the source, so a first move that stays over it sends
                // onDragEvent rather than onDragEnter.
                mToSource = mFromSource;
                mLastSource = mFromSource;
                mRootView.addView(mDraggableView);
                mDraggableView.show((int) currentX, (int) currentY);
                resultDragInfo = mDragInfo;
            }
        }
        return resultDragInfo;
    }

    /**
     * Each move compares the new target with the previous one. Example: moving from A to empty
     * space sends A.onDragExit, mToSource becomes null and mLastSource stays A. Moving on to B
     * then sends B.onDragEnter, while further moves over B send onDragEvent. The method always
     * returns true.
     */
    private boolean onMove() {
        final float currentX = mDragInfo.getX();
        final float currentY = mDragInfo.getY();

        final IDragContainer to = mDragDispatcher.getDragTarget(currentX, currentY, mDragInfo);
        boolean enter = false;
        if (mToSource != to) {
            if (mToSource != null) {
                mToSource.onDragExit(mDragInfo);
            }
            enter = true;
        }

        mToSource = to;
        if (mToSource != null) {
            if (enter) {
                mToSource.onDragEnter(mDragInfo);
            } else {
                mToSource.onDragEvent(mDragInfo);
            }
        }
        if (mLastSource != mToSource && mToSource != null) {
            mLastSource = mToSource;
        }
        mDraggableView.changePosition((int) currentX, (int) currentY);
        return true;
    }

    private void dragFinished() {
        float x = mDragInfo.getX();
        float y = mDragInfo.getY();
        Log.d(TAG, "dragFinished, x = " + x + " , y = " + y);
        // The target is looked up again at the release point rather than reused from the last
        // move; the drop happens only if canBeDrop accepts.
        mToSource = mDragDispatcher.getDragTarget(x, y, mDragInfo);
        if (mToSource == null || !mToSource.canBeDrop(mDragInfo)) {
            Log.d(TAG, "dragFinished, call dragCancel");
            dragCancel();
        } else {
            mToSource.onDragFinished(mDragInfo);
        }
        resetState();
    }

    @Override
    public boolean isDragging() {
        return isDragging;
    }

    /**
     * The source always gets onDragCancel, and at most one other container is told as well. That
     * is the current target if it accepts the drop and is not the source, otherwise the last
     * visited container if it is not the source. Example: source A, released over empty space
     * after passing B, so A and B each get onDragCancel.
     */
    private void dragCancel() {

        mFromSource.onDragCancel(mDragInfo);
        if (mToSource != null && mToSource.canBeDrop(mDragInfo) && mToSource != mFromSource) {
            mToSource.onDragCancel(mDragInfo);
        } else {
            if (mLastSource != null && mLastSource != mFromSource) {
                mLastSource.onDragCancel(mDragInfo);
            }
        }
        resetState();
    }

    /**
     * Does nothing when no drag is running.
     */
    public void cancelDrag() {
        Log.d(TAG, "cancelDrag");
        if (isDragging) {
            dragCancel();
        }
    }

    public DragInfo getDragInfo() {
        return mDragInfo;
    }

    /**
     * mDragNotAllow is left alone here; only UP or CANCEL in onTouch resets it.
     */
    private void resetState() {
        Log.v(TAG, "resetState");
        mToSource = null;
        mLastSource = null;
        mFromSource = null;
        isDragging = false;
        mRootView.removeView(mDraggableView);
        mDragInfo.clear();
    }
}
