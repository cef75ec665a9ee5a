/*
 * Splits one touch stream between a carousel container and the recycler view inside it, based on
 * the direction of the first move after a press. The container hands every event to
 * onDispatchTouchEvent. Until a direction is chosen, both children get each event. Once a
 * direction is chosen, the other child gets a single CANCEL copy and then nothing more until the
 * next ACTION_DOWN. Events bound for the recycler are first mapped through the container's matrix
 * and the recycler's scroll and position. clear() drops both references, and no event may be
 * dispatched after it.
 */
package com.samsung.android.game.gamehome.dex.discovery.controller;

import android.graphics.Matrix;
import android.view.MotionEvent;

import com.samsung.android.game.gamehome.dex.base.ResizableRecyclerView;
import com.samsung.android.game.gamehome.dex.discovery.view.CarrouselContainer;

class CarouselTouchController implements CarrouselContainer.DispatchTouchEventListener {
    private static final String TAG = CarouselTouchController.class.getSimpleName();
    /**
     * Angle limit in radians, about 45.8 degrees from vertical, which is a horizontal-to-vertical
     * distance ratio of roughly 1.03.
     */
    private static final float ID_TANGENS = (float) 0.8;
    private CarrouselContainer mCarrouselContainer;
    private ResizableRecyclerView mResizableRecyclerView;
    CarouselTouchController(final CarrouselContainer carrouselContainer, final ResizableRecyclerView recycler) {
        mCarrouselContainer = carrouselContainer;
        mResizableRecyclerView = recycler;
    }
    private State mState = State.Idle;
    private enum State {
        PassToCarousel,
        PassToRecyclerView,
        Idle
    }

    public void clear() {
        mCarrouselContainer = null;
        mResizableRecyclerView = null;
    }

    /**
     * Changes the given event in place, so a caller that still needs the original coordinates
     * passes a copy.
     */
    private void sendTouchEventToRecycler(MotionEvent motionEvent) {

        // The offset is scroll minus the recycler's left or top edge; for example, left 40 and
        // scrollX 0 give -40, so an x of 100 in container space becomes 60 in recycler space.
        final float offsetX = mResizableRecyclerView.getScrollX() - mResizableRecyclerView.getLeft();
        final float offsetY = mResizableRecyclerView.getScrollY() - mResizableRecyclerView.getTop();
        Matrix matrix = mCarrouselContainer.getMatrix();
        if (!matrix.isIdentity()) {
            // non-identity matrix is set on carousel
            // - transform motionEvent vertices
            motionEvent.transform(matrix);
        }

        // make offset to match correctly with rect that was transformed, like in the rect presentation
        // (Scroll,Padding,etc.)
        motionEvent.offsetLocation(offsetX, offsetY);
        mResizableRecyclerView.innerDispatchTouchEvent(motionEvent);
    }

    private float mDownX, mDownY;

    @Override
    public boolean onDispatchTouchEvent(final MotionEvent motionEvent) {

        // getAction() is compared without masking, so pointer down and up actions of extra fingers
        // reach the last branch like any other event.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // Raw screen coordinates of the press, read before any copy of this event is
            // transformed.
            mDownX = motionEvent.getRawX();
            mDownY = motionEvent.getRawY();
            mState = State.Idle;

        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP ||
                motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            // On UP or CANCEL, a locked gesture ends at the chosen child only; if the state is
            // still Idle, the event falls to the shared delivery at the end, so a tap reaches both
            // children.
            if (mState != State.Idle) {
                if (mState == State.PassToRecyclerView) {
                    sendTouchEventToRecycler(motionEvent);
                    return true;
                }

                if (mState == State.PassToCarousel) {
                    mCarrouselContainer.innerDispatchTouchEvent(motionEvent);
                    return true;
                }
            }
        } else {
            if (mState != State.Idle) {
                if (mState == State.PassToRecyclerView) {
                    sendTouchEventToRecycler(motionEvent);
                    return true;
                }

                if (mState == State.PassToCarousel) {
                    mCarrouselContainer.innerDispatchTouchEvent(motionEvent);
                    return true;
                }
            } else {
                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    float x = mDownX - motionEvent.getRawX();
                    float y = mDownY - motionEvent.getRawY();
                    // Angle from the vertical. Down at (100,100) and a move to (140,110) give
                    // |40/10| = 4 and atan ≈ 1.33 > 0.8, so the carousel wins; a move to (105,130)
                    // gives 5/30 and atan ≈ 0.17, so the recycler wins. A purely horizontal move
                    // makes x/y infinite and atan π/2, which also goes to the carousel.
                    double result = Math.atan(Math.abs(x / y));
                    if (result > ID_TANGENS) {
                        mState = State.PassToCarousel;
                        // The recycler gets a CANCEL copy so it drops any gesture it started from
                        // the shared events, while the carousel receives the original untouched.
                        final MotionEvent cancelMotion = MotionEvent.obtain(motionEvent);
                        cancelMotion.setAction(MotionEvent.ACTION_CANCEL);
                        sendTouchEventToRecycler(cancelMotion);
                        mCarrouselContainer.innerDispatchTouchEvent(motionEvent);
                        cancelMotion.recycle();
                        return true;
                    } else {
                        //suppose that nan because vector divide by zero only
                        if (!Double.isNaN(result)) {
                            mState = State.PassToRecyclerView;
                            // The copy is taken before sendTouchEventToRecycler changes the event,
                            // so the carousel's CANCEL keeps untransformed coordinates.
                            final MotionEvent cancelMotion = MotionEvent.obtain(motionEvent);
                            sendTouchEventToRecycler(motionEvent);
                            cancelMotion.setAction(MotionEvent.ACTION_CANCEL);
                            mCarrouselContainer.innerDispatchTouchEvent(cancelMotion);
                            cancelMotion.recycle();
                            return true;
                        }
                    }
                }
            }
        }

        // Undecided events go to both children. The recycler gets a clone, so the in-place
        // transform on its path leaves the carousel's event unchanged.
        MotionEvent clone = MotionEvent.obtain(motionEvent);
        mCarrouselContainer.innerDispatchTouchEvent(motionEvent);
        sendTouchEventToRecycler(clone);
        clone.recycle();
        // The container reports every event as handled, whichever child received it.
        return true;
    }
}
