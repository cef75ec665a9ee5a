/*
 * Turns raw touch and mouse events on a view into typed click and long-click callbacks. On a down
 * it records the button or finger used and the raw start point, then posts a delayed long-click
 * runnable. On an up it removes that runnable and reports a click only when the release lies
 * within the click radius and no long-click handler asked to skip it. An optional touch callback
 * sees every event first, and the listener consumes all events. The ignoreClick flag carries the
 * long-click result over to the following up.
 */
package com.samsung.android.game.gamehome.dex.popup;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.MotionEventCompat;

public class MouseEventListener implements View.OnTouchListener {
    private static final String TAG = "MouseEventListener";

    /**
     * Kind of input behind a press: any non-mouse tool is FINGER, and a mouse whose button state
     * is neither exactly primary nor exactly secondary is UNDEFINE.
     */
    public enum ButtonType {
        BUTTON_LEFT, BUTTON_RIGHT, FINGER, UNDEFINE
    }
    /**
     * Milliseconds between the down and the long-click callback, passed to postDelayed.
     */
    private static final int LONG_CLICK_DELAY = 500;
    /**
     * Default click radius in raw pixels, used by the no-argument constructor.
     */
    private static final int CLICK_THRESHOLD = 8;

    private final int clickThreshold;

    private final PointF startTouchPosition = new PointF();

    /**
     * Runnable posted on the down; kept so that up, cancel and the next down can remove it from
     * the view's queue.
     */
    private Runnable longClickHandler;
    /**
     * Captured on the down because the mouse button state is usually already released in the up
     * event, so the click reports the button from the down.
     */
    private ButtonType pressedButtonType;

    private IButtonClickListener clickListener;
    private IButtonLongClickListener longClickListener;
    private ITouchEventCallback touchEventCallback;

    /**
     * Set from the long-click listener's return value; when true, the next up skips the click and
     * clears the flag.
     */
    private boolean ignoreClick = false;

    /**
     * @param clickThreshold - radius of click zone
     */
    public MouseEventListener(int clickThreshold) {
        this.clickThreshold = clickThreshold;
    }

    public MouseEventListener() {
        this(CLICK_THRESHOLD);
    }

    public void setTouchEventCallback(ITouchEventCallback callback) {
        touchEventCallback = callback;
    }

    public void setLongClickListener(IButtonLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void setClickListener(IButtonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouch(final View v, MotionEvent event) {
        // Forwarded before the switch, so the callback also sees moves and the other actions that
        // the switch ignores.
        if (touchEventCallback != null) {
            touchEventCallback.onTouch(v, event);
        }
        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_DOWN:
                // Reset on each press so that a long click from an earlier press cannot suppress
                // this one.
                pressedButtonType = getTargetButtonType(event);
                ignoreClick = false;
                handleLongClick(v, pressedButtonType);
                startTouchPosition.x = event.getRawX();
                startTouchPosition.y = event.getRawY();
                // Mouse presses take focus; finger presses leave focus unchanged.
                if (!v.isFocused() && pressedButtonType != ButtonType.FINGER) {
                    v.requestFocus();
                }
                break;

            case MotionEvent.ACTION_UP:
                // An up within 500 ms removes the pending long click. If the long click already
                // ran, the click still follows unless that callback returned true.
                v.removeCallbacks(longClickHandler);
                boolean isThroughThreshold = checkThreshold(startTouchPosition, event);
                if (isThroughThreshold) {
                    handleClick(v, event);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                v.removeCallbacks(longClickHandler);
                ignoreClick = false;
                break;
        }
        // Returning true consumes every event, so the view keeps receiving the rest of the gesture
        // and its own touch handling does not run.
        return true;
    }

    /**
     * Compares squared distances, so no square root is needed. With the default radius 8, start
     * (100,100) and release (105,106) give 25+36=61 <= 64, which counts as a click; a release at
     * (106,106) gives 72 and does not. A negative raw coordinate on the release returns false.
     */
    private boolean checkThreshold(PointF startPoint, MotionEvent event) {
        boolean isInThreshold = false;
        if (!(event.getRawX() < 0) && !(event.getRawY() < 0)) {
            final float startX = startPoint.x;
            final float startY = startPoint.y;

            final float touchX = event.getRawX();
            final float touchY = event.getRawY();

            final double distance = Math.pow(touchX - startX, 2) + Math.pow(touchY - startY, 2);
            isInThreshold = distance <= Math.pow(clickThreshold, 2);
        }

        return isInThreshold;
    }

    private ButtonType getTargetButtonType(MotionEvent event) {
        ButtonType buttonType;
        // Uses the tool type of the pointer that triggered the action, so a second pointer's down
        // is judged by its own tool.
        final int tt = event.getToolType(event.getActionIndex());
        if (tt == MotionEvent.TOOL_TYPE_MOUSE) {
            // Matches the whole button state exactly, so primary and secondary held together yield
            // UNDEFINE.
            switch (event.getButtonState()) {
                case MotionEvent.BUTTON_PRIMARY:
                    buttonType = ButtonType.BUTTON_LEFT;
                    break;
                case MotionEvent.BUTTON_SECONDARY:
                    buttonType = ButtonType.BUTTON_RIGHT;
                    break;
                default:
                    buttonType = ButtonType.UNDEFINE;
                    break;
            }
        } else {
            buttonType = ButtonType.FINGER;
        }
        return buttonType;
    }

    private void handleClick(View v, MotionEvent event) {
        // With no click listener set, the flag is only cleared.
        if (clickListener != null && !ignoreClick) {
            clickListener.onButtonClick(pressedButtonType, v, event);
        } else {
            ignoreClick = false;
        }
    }

    /**
     * Replaces any earlier pending runnable before posting the new one. Moves do not cancel it;
     * only an up, a cancel or another down does.
     */
    private void handleLongClick(final View v, final ButtonType buttonType) {
        v.removeCallbacks(longClickHandler);
        longClickHandler = new Runnable() {
            @Override
            public void run() {
                if (longClickListener != null) {
                    // Runs on the view's thread after the delay, and its result decides whether
                    // the coming up fires a click.
                    ignoreClick = longClickListener.onButtonLongClick(buttonType, v);
                }
            }
        };
        v.postDelayed(longClickHandler, LONG_CLICK_DELAY);
    }

    public interface IButtonLongClickListener {
        /**
         * @param v - host view
         * @param buttonType - the pressed mouse button
         * @return - true if click can be ignored when action up performed
         */
        boolean onButtonLongClick(ButtonType buttonType, View v);
    }

    public interface IButtonClickListener {
        void onButtonClick(ButtonType buttonType, View v, MotionEvent event);
    }

    /**
     * Called on each event. Don't consume event
     */
    public interface ITouchEventCallback {
        void onTouch(View v, MotionEvent event);
    }
}
