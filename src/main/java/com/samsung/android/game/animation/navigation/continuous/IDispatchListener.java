/*
 * Receives each touch event together with whether the view hierarchy consumed it.
 */
package com.samsung.android.game.animation.navigation.continuous;

import android.view.MotionEvent;

public interface IDispatchListener {

    void dispatch(MotionEvent event, boolean res);

}
