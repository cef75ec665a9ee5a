/*
 * Shows a draggable floating countdown, a circular progress bar plus an mm:ss label, in an overlay
 * window, and broadcasts a close action when the time runs out. The constructor turns the game
 * time in minutes into milliseconds and one-second progress steps, then calls createViews, which
 * inflates the layout, adds it to the window manager and starts the timer at once. Each tick
 * writes the shared remaining time, progress count and label. The touch listener moves the window
 * by editing the shared layout params. finish cancels the timer and removes the window, while hide
 * and show only toggle the bar and label.
 */
package com.samsung.android.game.gamehome.foundmore;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.android.game.gamehome.utility.DeviceUtil;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.R;

public class TimeController {

    private static final String TAG = "TimeController";
    private Context mContext;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mLayoutParams;
    private CountDownTimer mCountDownTimer;
    private TextView mTimeView;
    private long mRemainingTime;
    private RelativeLayout mRelativeLayout;
    private ProgressBar mProgressBar;
    private int mProgress;
    /**
     * Holds the x component of the navigation bar size; the drag limit adds it to the display
     * width.
     */
    private int mNavigationBarHeight;
    /**
     * Guards the switch to the warning colors so it runs on one tick only.
     */
    private boolean mIsColorSet;

    private static final int SECOND_UNIT = 60;
    /**
     * Serves both as the tick interval in milliseconds and as the divisor that turns milliseconds
     * into progress steps, giving one step per second.
     */
    private static final int TIME_UNIT = 1000;
    private static final int MILLISECONDS_UNIT = 1000;

    public TimeController(Context context, int gameTime) {
        mContext = context;
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

        // The long cast keeps the product in long arithmetic; a gameTime of 30 gives 1,800,000 ms.
        mRemainingTime = gameTime * (long) SECOND_UNIT * MILLISECONDS_UNIT;

        mNavigationBarHeight = DeviceUtil.getNavigationBarSize(context).x;
        // The cast applies to mRemainingTime before the division, so 1,800,000 ms gives 1800
        // steps.
        mProgress = (int) mRemainingTime / TIME_UNIT;

        createViews();
    }

    private WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // Overlay never takes focus and may be placed beyond the screen decorations.
        lp.flags |= WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED |
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        // Starts the overlay 50 px right of and below the top-left corner, since the gravity below
        // is START|TOP.
        lp.x = 50;
        lp.y = 50;
        lp.gravity = Gravity.START | Gravity.TOP;
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        lp.format = PixelFormat.TRANSLUCENT;

        return lp;
    }

    private void createViews() {
        LogUtil.d("TimeController createViews()");
        LayoutInflater inflater =
                (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mRelativeLayout = (RelativeLayout) inflater.inflate(R.layout.view_cloud_game_countdown, null);
        mTimeView = mRelativeLayout.findViewById(R.id.minutes);
        mProgressBar = mRelativeLayout.findViewById(R.id.count_down_progressBar);
        // The bar starts full, with max and progress equal, and each tick then counts it down.
        mProgressBar.setMax(mProgress);
        mProgressBar.setProgress(mProgress);

        mLayoutParams = createLayoutParams();
        // A failure to add the window is only logged, and the touch listener and timer are still
        // set up.
        try {
            mWindowManager.addView(mRelativeLayout, mLayoutParams);
        } catch (Exception e) {
            Log.e(TAG, "Exception e : " + e.toString());
        }
        mRelativeLayout.setOnTouchListener(mOnIconTouchListener);
        startCountDownTimer(mRemainingTime);
    }

    public void finish() {
        cancelCountDownTimer();
        mRelativeLayout.setOnTouchListener(null);

        if (mWindowManager != null) {
            try {
                // removeView throws IllegalArgumentException for a view that is not attached, for
                // example when addView failed or finish runs twice.
                mWindowManager.removeView(mRelativeLayout);
            } catch (IllegalArgumentException e) {
                Log.e(TAG, "Exception e : " + e.toString());
            }
        }
    }

    public void hide() {
        // The bar keeps its space because it is INVISIBLE, while the GONE label collapses; the
        // root layout stays in the window and still takes touches.
        mProgressBar.setVisibility(View.INVISIBLE);
        mTimeView.setVisibility(View.GONE);
    }

    public void show() {
        mProgressBar.setVisibility(View.VISIBLE);
        mTimeView.setVisibility(View.VISIBLE);
    }

    private View.OnTouchListener mOnIconTouchListener = new View.OnTouchListener() {

        // Last raw pointer position, renewed on every move so each delta is measured from the
        // previous event.
        private int x;
        private int y;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    x = (int) event.getRawX();
                    y = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    break;
                case MotionEvent.ACTION_MOVE:
                    int nowX = (int) event.getRawX();
                    int nowY = (int) event.getRawY();
                    int movedX = nowX - x;
                    int movedY = nowY - y;
                    x = nowX;
                    y = nowY;
                    mLayoutParams.x = mLayoutParams.x + movedX;
                    mLayoutParams.y = mLayoutParams.y + movedY;

                    // Clamps x to [0, width + navigation value - view width] and y to [0, height -
                    // view height]; with a 1080 px width, a 0 navigation value and a 200 px view,
                    // x is capped at 880.
                    Point size = getDisplaySize();
                    if (mLayoutParams.x < 0) {
                        mLayoutParams.x = 0;
                    } else if (mLayoutParams.x > size.x + mNavigationBarHeight - mRelativeLayout.getMeasuredWidth()) {
                        mLayoutParams.x = size.x + mNavigationBarHeight - mRelativeLayout.getMeasuredWidth();
                    }

                    if (mLayoutParams.y < 0) {
                        mLayoutParams.y = 0;
                    } else if (mLayoutParams.y > size.y - mRelativeLayout.getMeasuredHeight()) {
                        mLayoutParams.y = size.y - mRelativeLayout.getMeasuredHeight();
                    }
                    mWindowManager.updateViewLayout(mRelativeLayout, mLayoutParams);
                    break;
            }
            // Returning false lets the view's own touch handling still run after this listener.
            return false;
        }
    };

    private void startCountDownTimer(long time) {
        // Cancels any earlier timer so that two timers never tick into the same fields.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }

        mCountDownTimer = new CountDownTimer(time, TIME_UNIT) {
            @Override
            public void onTick(long millisUntilFinished) {
                mRemainingTime = millisUntilFinished;
                // Minutes include whole hours. For example, 3,725,000 ms gives min 62 and sec
                // 5, shown as "62:05".
                long min = millisUntilFinished / (MILLISECONDS_UNIT * 60);
                long sec = millisUntilFinished % (MILLISECONDS_UNIT * 60) / MILLISECONDS_UNIT;

                StringBuilder timeBuilder = new StringBuilder();
                // Pads each part to two digits; 5 min 3 s becomes "05:03".
                if (min < 10) {
                    timeBuilder.append("0" + min + ":");
                } else {
                    timeBuilder.append(min + ":");
                }
                if (sec < 10) {
                    timeBuilder.append("0" + sec);
                } else {
                    timeBuilder.append(sec);
                }

                // Change time color
                if (!mIsColorSet && min == 0) {
                    // min is 0 only when under 60 s remain, so the red drawable and warning color
                    // apply for the last minute.
                    mIsColorSet = true;
                    mTimeView.setTextColor(mContext.getColor(R.color.main_discovery_cloud_game_count_down_color));
                    mProgressBar.setProgressDrawable(
                            mContext.getDrawable(R.drawable.circular_progress_bar_red));
                }

                // Progress is decremented once per tick rather than derived from
                // millisUntilFinished, and clamped so it never goes below 0.
                mProgress--;
                if (mProgress <= 0) {
                    mProgress = 0;
                }
                mProgressBar.setProgress(mProgress);
                mTimeView.setText(timeBuilder.toString());
            }

            @Override
            public void onFinish() {
                // Only hides the bar and label and broadcasts; the overlay window stays attached
                // until finish is called.
                hide();
                mContext.sendBroadcast(new Intent("com.samsung.android.game.action.close.cloud.game"));
            }
        };
        mCountDownTimer.start();
    }

    private void cancelCountDownTimer() {
        if (mCountDownTimer != null) {
            try {
                LogUtil.d("TimeController mCountDownTimer.cancel()");
                mCountDownTimer.cancel();
            } catch (Exception e) {
                // The reference is cleared only when cancel throws; after a normal cancel it is
                // kept.
                mCountDownTimer = null;
            }
        }
    }

    private Point getDisplaySize() {
        // Display.getSize reports the area available to apps, which can leave out system
        // decorations; the drag limit adds the navigation value back on x only.
        Display display = mWindowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

}
