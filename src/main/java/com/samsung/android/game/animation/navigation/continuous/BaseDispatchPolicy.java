/*
 * Turns raw touch events into one locked gesture code: a scroll in one of four directions, or a
 * pinch start or end. While a listener is attached, it also turns the drag into progress between 0
 * and 1. dispatch is the entry point for every event. It records the down point, locks a gesture
 * once movement passes the touch slop, and reports progress after startListening has attached a
 * listener. On up or cancel it reports a final progress to that listener. If no listener exists
 * yet, it saves the gesture and Y velocity so that a later startListening call can replay them.
 * clearState resets the lock after each touch ends.
 */
package com.samsung.android.game.animation.navigation.continuous;

import android.content.Context;
import android.graphics.PointF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class BaseDispatchPolicy implements IDispatchPolicy, ScaleGestureDetector
        .OnScaleGestureListener {

    /**
     * Gesture codes returned by dispatch. They are distinct from NO_GESTURE (-1).
     */
    public static final int ScrollUp = 0;
    public static final int ScrollDown = 1;
    public static final int ScrollLeft = 2;
    public static final int ScrollRight = 3;
    public static final int ScaleStart = 4;
    public static final int ScaleEndIn = 5;
    public static final int ScaleEndOut = 6;

    private static final String TAG = BaseDispatchPolicy.class.getSimpleName();
    /**
     * Minimum ratio of major to minor axis movement, about 1.047, for a drag to count as a
     * straight scroll. Steeper diagonals lock no gesture.
     */
    private static final float ID_TANGENS = (float) (Math.PI / 3f);
    /**
     * Speed in pixels per second, as produced by computeCurrentVelocity(1000), above which the end
     * of a touch counts as a fling.
     */
    private static final float VelovityLimitToEnd = 2500;

    /**
     * Squared touch slop, compared with the squared drag length so that no square root is needed.
     */
    private final float ID_DELTA_LENGTH_TRESHOLD;
    /**
     * Fraction of the view height that counts as a full drag. With a height of 1000, a drag of 850
     * pixels reaches progress 1.
     */
    private float mRatioForMaxDistance = 0.85f;
    private float maxDistance;

    private VelocityTracker mVelocityTracker = null;
    private PointF mDownRawPoint = new PointF();
    /**
     * Origin for progress. It is set on the first event reported to the listener, which can come
     * later than the down point.
     */
    private PointF mStartListeningRawPoint = new PointF();
    /**
     * NO_GESTURE until calcGesture or a scale callback locks a code. Only clearState resets it.
     */
    private int lockedGusture = IDispatchPolicy.NO_GESTURE;
    private IProgressListener progressListener;
    private ScaleGestureDetector scaleGestureDetector;
    /**
     * Gesture left over from a touch that ended with no listener attached. startListening replays
     * it together with velocity.
     */
    private int backUpGesture;
    private float velocity;
    private float scaleFactor;
    private boolean isListeningInProgress;

    public BaseDispatchPolicy(Context context) {

        scaleGestureDetector = new ScaleGestureDetector(context, this);
        ViewConfiguration vc = ViewConfiguration.get(context);
        ID_DELTA_LENGTH_TRESHOLD = vc.getScaledTouchSlop() * vc.getScaledTouchSlop();
        initVelocityTracker();
    }

    public void setMaxDistance(int height) {
        // Heights below 1 are logged and treated as 1, so that maxDistance stays positive.
        if (height < 1) {
            Log.e(TAG, "setMaxDistance: " + height, new IllegalStateException("distance must be " +
                    "more than 0"));
            height = 1;
        }
        maxDistance = height * mRatioForMaxDistance;
    }

    @Override
    public int dispatch(MotionEvent event, boolean handleResult) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A new touch discards any gesture saved from the previous one that was never
                // replayed.
                backUpGesture = IDispatchPolicy.NO_GESTURE;
                mDownRawPoint.set(event.getRawX(), event.getRawY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Runs before feedTrackers, so the final velocity comes from the events seen
                // before up or cancel. stopListening also detaches the listener, so no progress
                // update follows on this event.
                if (isListening() || lockedGusture != IDispatchPolicy.NO_GESTURE) {
                    stopListening(event);
                }
                break;
            default:
                break;
        }

        feedTrackers(event);

        // A gesture is only locked while no child consumed the event and none is locked yet. Each
        // unconsumed move then retries calcGesture until the drag passes the slop and angle tests.
        if (!handleResult && lockedGusture == IDispatchPolicy.NO_GESTURE && (action ==
                MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_DOWN)) {
            lockedGusture = calcGesture(event);
            Log.d(TAG, "dispatch: lockedGusture = " + lockedGusture);
        } else if (progressListener != null) {
            if (!isListeningInProgress) {
                isListeningInProgress = true;
                mStartListeningRawPoint.set(event.getRawX(), event.getRawY());
                Log.d(TAG, "dispatch: start listening! ");
            }
            progressListener.onProgressUpdate(calculateProgress(event));
        }
        Log.d(TAG, "dispatch: " + lockedGusture);
        return lockedGusture;
    }

    private void feedTrackers(MotionEvent touchEvent) {
        // The trackers are fed a copy, which is recycled afterwards, so the caller's event is not
        // handed to them.
        MotionEvent event = MotionEvent.obtain(touchEvent);
        if (event != null) {
            mVelocityTracker.addMovement(event);
            scaleGestureDetector.onTouchEvent(event);
            Log.d(TAG, "feedTrackers: history " + event.getHistorySize());
            event.recycle();
        }
    }

    private float calculateProgress(MotionEvent event) {
        float progress = 0;
        if (lockedGusture == ScrollUp) {
            // Upward and leftward drags are negated so that moving in the locked direction gives
            // positive progress. With a start y of 1000, a current y of 575 and maxDistance 850,
            // progress is 0.5. Movement against the direction clamps to 0.
            progress = -(event.getRawY() - mStartListeningRawPoint.y) / maxDistance;
        } else if (lockedGusture == ScrollDown) {
            progress = (event.getRawY() - mStartListeningRawPoint.y) / maxDistance;
        } else if (lockedGusture == ScrollRight) {
            progress = (event.getRawX() - mStartListeningRawPoint.x) / maxDistance;
        } else if (lockedGusture == ScrollLeft) {
            progress = -(event.getRawX() - mStartListeningRawPoint.x) / maxDistance;
        }

        Log.d(TAG, "calculateProgress: " + progress);
        if (progress < 0) {
            progress = 0;
        } else if (progress > 1) {
            progress = 1;
        }
        return progress;
    }

    @Override
    public PointF getStartPoint() {
        return mDownRawPoint;
    }

    @Override
    public void startListening(IProgressListener progressListenerNew) {
        Log.d(TAG, "startListening: ");
        this.progressListener = progressListenerNew;
        // Replays a fling that ended before any listener existed. Above the speed limit it ends
        // by its direction, otherwise at 0. Either way the saved gesture is dropped and the
        // listener detached. A null listener only detaches.
        if (progressListenerNew != null && backUpGesture != IDispatchPolicy.NO_GESTURE) {
            float velocityY = velocity;
            Log.d(TAG, "startListening saved: velocityY = " + velocityY + " progress will be " +
                    calculateProgressByVelocity(velocityY, backUpGesture, VelovityLimitToEnd));
            if (Math.abs(velocityY) > VelovityLimitToEnd) {
                progressListenerNew.onStopListening(calculateProgressByVelocity(velocityY,
                        backUpGesture, VelovityLimitToEnd));
            } else {
                Log.e(TAG, "maybe need to implement some");
                progressListenerNew.onStopListening(0);
            }
            backUpGesture = IDispatchPolicy.NO_GESTURE;
            this.progressListener = null;
        }

    }

    @Override
    public boolean isListening() {
        return isListeningInProgress;
    }

    protected void stopListening(MotionEvent event) {
        Log.d(TAG, "stopListening: " +
                MotionEvent.actionToString(event.getAction()) + " progressListener = " +
                progressListener + ", backUpGesture = " + lockedGusture);
        if (progressListener != null) {
            // If the touch ends before any progress event, the start point becomes the end point,
            // so a slow release reports 0.
            if (!isListeningInProgress) {
                mStartListeningRawPoint.set(event.getRawX(), event.getRawY());
            }
            // Units of 1000 give pixels per second, matching VelovityLimitToEnd.
            mVelocityTracker.computeCurrentVelocity(1000);
            float velocityY = mVelocityTracker.getYVelocity();
            Log.d(TAG, "stopListening: velocityY = " + velocityY +
                    " progress will be " + calculateProgress(event));

            // Only the Y velocity decides a fling, whatever the locked gesture. For ScrollUp,
            // -3000 ends at 1 and +3000 ends at 0. Below 2500 either way, the finger position
            // decides.
            if (Math.abs(velocityY) > VelovityLimitToEnd) {
                progressListener.onStopListening(calculateProgressByVelocity(velocityY,
                        lockedGusture, VelovityLimitToEnd));
            } else {
                progressListener.onStopListening(calculateProgress(event));
            }
        } else if (lockedGusture != IDispatchPolicy.NO_GESTURE) {
            // no listener yet: keep the fling velocity until startListening is called
            mVelocityTracker.computeCurrentVelocity(1000);
            velocity = mVelocityTracker.getYVelocity();
            backUpGesture = lockedGusture;
        }
        clearState();
    }

    @Override
    public void clearState() {
        Log.d(TAG, "clearState: ");
        progressListener = null;
        isListeningInProgress = false;
        lockedGusture = IDispatchPolicy.NO_GESTURE;
        mVelocityTracker.clear();
    }

    /**
     * A fling completes (1) only when the velocity points the same way as the gesture. Upward
     * needs a negative velocity, and downward needs zero or more. Any other gesture code returns
     * 1.
     */
    private float calculateProgressByVelocity(float velocityY, int gesture, float
            velovityLimitToEnd) {
        float progress = 1;
        if (gesture == ScrollUp) {
            if (!(velocityY < 0)) {
                progress = 0;
            }
        } else if (gesture == ScrollDown) {
            if (velocityY < 0) {
                progress = 0;
            }
        } else {
            Log.e(TAG, "calculateProgressByVelocity: need implement for another backUpGesture type");
        }
        return progress;
    }

    private void initVelocityTracker() {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
    }

    protected int calcGesture(MotionEvent event) {
        // Deltas run from the current point back to the down point, so a finger moving right gives
        // a negative dx.
        float dx = mDownRawPoint.x - event.getRawX();
        float dy = mDownRawPoint.y - event.getRawY();

        int result = NO_GESTURE;
        float sum = dx * dx + dy * dy;
        if (sum < ID_DELTA_LENGTH_TRESHOLD) {
            Log.d(TAG, "calcGesture: sum= " + sum);
        } else {
            float adx = Math.abs(dx);
            float ady = Math.abs(dy);

            if (adx > ady) {
                // Horizontal drags need adx/ady of at least ID_TANGENS. For example, adx 11 and
                // ady 10 give 1.1, which locks ScrollLeft or ScrollRight. A purely horizontal drag
                // (ady 0) always passes.
                if (ady != 0 && (adx / ady) < ID_TANGENS) {
                    Log.d(TAG, "calcGesture: tg= " + (adx / ady));
                } else {
                    if (event.getRawX() > mDownRawPoint.x) {
                        result = ScrollRight;
                    } else if (event.getRawX() < mDownRawPoint.x) {
                        result = ScrollLeft;
                    }
                }
            } else {
                if (dx != 0 && Math.abs(dy / dx) < ID_TANGENS) {
                    Log.d(TAG, "calcGesture: tg= " + Math.abs(dy / dx));
                } else {
                    if (event.getRawY() > mDownRawPoint.y) {
                        result = ScrollDown;
                    } else if (event.getRawY() < mDownRawPoint.y) {
                        result = ScrollUp;
                    }
                }
            }
        }
        return result;
    }

    @Override
    public void release() {
        // clearState runs first because it clears the velocity tracker, which is recycled and
        // nulled right after.
        clearState();
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
        scaleGestureDetector = null;

    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        Log.d(TAG, "onScale: " + detector.getScaleFactor());
        // Stores the most recent factor from ScaleGestureDetector. That factor is the change since
        // the previous scale event, so onScaleEnd goes by the last step of the pinch.
        scaleFactor = detector.getScaleFactor();
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        Log.d(TAG, "onScaleBegin: " + detector.getScaleFactor());
        // A pinch replaces any scroll already locked for this touch.
        lockedGusture = ScaleStart;
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        Log.d(TAG, "onScaleEnd: " + detector.getScaleFactor());
        if (scaleFactor < 1) {
            lockedGusture = ScaleEndIn;
        } else {
            lockedGusture = ScaleEndOut;
        }
    }

}
