/*
 * Turns the touch stream of a view into left-button, right-button or other clicks and long clicks.
 * On down it records the button and raw start position and schedules a long-click runnable 500 ms
 * later. On up it cancels that runnable and reports a click only if the pointer stayed within the
 * threshold distance. A long-click listener that returns true suppresses the following click.
 * handler and longClickHandler are static, so every instance shares one pending long click, and a
 * down on any view cancels the one another view scheduled. onTouch consumes every event.
 */
package com.raltarex.popup;

import android.graphics.PointF;
import android.os.Handler;
import androidx.core.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.View;

public class MouseEventListener implements View.OnTouchListener
{
    private static final String TAG = MouseEventListener.class.getSimpleName();
    /**
     * Default radius, in raw screen pixels, within which a release still counts as a click.
     */
    private static final int CLICK_THRESHOLD = 8;

    public enum ButtonType
    {
        BUTTON_LEFT,
        BUTTON_RIGHT,
        UNDEFINE,
    }

    public interface IButtonClickListener
    {
        void onButtonClick(ButtonType buttonType, View v, MotionEvent event);
    }

    public interface IButtonLongClickListener
    {
        boolean onButtonLongClick(ButtonType buttonType, View v);
    }

    public interface ITouchEventCallback
    {
        void onTouch(View v, MotionEvent event);
    }

    /**
     * Delay for postDelayed, in milliseconds.
     */
    private static final int LONG_CLICK_DELAY = 500;
    /**
     * Created with the looper of the thread that first initializes this class, so the long-click
     * runnables run on that thread.
     */
    private static final Handler handler = new Handler();
    private static Runnable longClickHandler;

    private ITouchEventCallback touchEventCallback;
    private IButtonLongClickListener longClickListener;
    private IButtonClickListener clickListener;
    private ButtonType pressedButtonType;
    /**
     * Set from the long-click listener's result and cleared on the next down, cancel or suppressed
     * click.
     */
    private boolean ignoreClick = false;
    private final PointF startTouchPosition = new PointF();
    private final int clickThreshold;


    public MouseEventListener(int threshold)
    {
        this.clickThreshold = threshold;
    }

    public MouseEventListener()
    {
        this(CLICK_THRESHOLD);
    }

    public void setTouchEventCallback(ITouchEventCallback touchEventCallback)
    {
        this.touchEventCallback = touchEventCallback;
    }

    public void setLongClickListener(IButtonLongClickListener longClickListener)
    {
        this.longClickListener = longClickListener;
    }

    public void setClickListener(IButtonClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // The callback sees every event, including moves, before this class acts on it.
        if (touchEventCallback != null)
        {
            touchEventCallback.onTouch(v, event);
        }

        switch (MotionEventCompat.getActionMasked(event))
        {
            case MotionEvent.ACTION_DOWN:
                pressedButtonType = getTargetButtonType(event);
                ignoreClick = false;
                handleLongClick(v, pressedButtonType);
                startTouchPosition.x = event.getRawX();
                startTouchPosition.y = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                handler.removeCallbacks(longClickHandler);
                if (checkThreshold(startTouchPosition, event))
                {
                    handleClick(v, event);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(longClickHandler);
                ignoreClick = false;
                break;
        }
        return true;
    }

    /**
     * Compares squared distances to avoid a square root. With threshold 8 the limit is 64: a move
     * of (5, 6) gives 61 and counts as a click, while (6, 6) gives 72 and does not. Negative raw
     * coordinates are rejected outright.
     */
    private boolean checkThreshold(PointF startTouchPosition, MotionEvent currentEvent)
    {
        // Invalid Event.
        if (currentEvent.getRawX() < 0 || currentEvent.getRawY() < 0)
        {
            return false;
        }

        return Math.pow(clickThreshold, 2) >= Math.pow(currentEvent.getRawX() - startTouchPosition.x, 2) + Math.pow(currentEvent.getRawY() - startTouchPosition.y, 2);
    }

    private ButtonType getTargetButtonType(MotionEvent event)
    {
        ButtonType type;
        // Matches the whole button state exactly, so a finger touch (state 0) or both buttons held
        // together gives UNDEFINE.
        switch (event.getButtonState())
        {
            case MotionEvent.BUTTON_PRIMARY:
                type = ButtonType.BUTTON_LEFT;
                break;

            case MotionEvent.BUTTON_SECONDARY:
                type = ButtonType.BUTTON_RIGHT;
                break;

            default:
                type = ButtonType.UNDEFINE;
                break;
        }
        return type;
    }

    private void handleClick(View v, MotionEvent event)
    {
        if (clickListener != null && !ignoreClick)
        {
            clickListener.onButtonClick(pressedButtonType, v, event);
        }
        else
        {
            // A click that was suppressed uses up the flag here, and so does any release while no
            // click listener is set.
            ignoreClick = false;
        }
    }

    private void handleLongClick(final View v, final ButtonType buttonType)
    {
        // Drops any earlier pending runnable before scheduling, so only the latest down can fire a
        // long click.
        handler.removeCallbacks(longClickHandler);
        longClickHandler = new Runnable()
        {
            @Override
            public void run()
            {
                if (longClickListener != null)
                {
                    // A true result makes the next release on this instance report no click.
                    ignoreClick = longClickListener.onButtonLongClick(buttonType, v);
                }
            }
        };
        handler.postDelayed(longClickHandler, LONG_CLICK_DELAY);
    }
}
