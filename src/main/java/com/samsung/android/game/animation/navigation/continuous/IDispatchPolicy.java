/*
 * Gesture recognizer used by the continuous navigator. It locks a gesture code per touch, exposes
 * the down point and reports progress to a listener once one is attached.
 */
package com.samsung.android.game.animation.navigation.continuous;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.samsung.android.game.animation.navigation.IReleasable;

public interface IDispatchPolicy extends IReleasable {

    /**
     * Returned by dispatch while no gesture is locked.
     */
    int NO_GESTURE = -1;

    int dispatch(MotionEvent event, boolean handleResult);

    PointF getStartPoint();

    void startListening(IProgressListener progressListener);

    void clearState();

    boolean isListening();
}
