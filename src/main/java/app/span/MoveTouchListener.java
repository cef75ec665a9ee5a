/*
 * Consumes only move events; it returns false for down, up and every other action, so those reach
 * normal handling.
 */
package app.span;

import android.view.MotionEvent;
import android.view.View;

public final class MoveTouchListener implements View.OnTouchListener {
    public MoveTouchListener() {
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return event.getActionMasked() == MotionEvent.ACTION_MOVE;
    }
}
