/*
 * Detects the soft keyboard by comparing the window's visible frame with the root view's height. A
 * global layout listener does this continuously, and a short polling loop does it once to report
 * the keyboard's height as a fraction of the screen. Both paths run on the main thread and share
 * the static keyboardVisible flag, so a change seen by one path stops a duplicate notification
 * from the other. The object returned by addKeyboardListener is the handle removeKeyboardListener
 * expects. Both must be given the same activity, because they act on its first content child.
 */
package com.netease.android.cloudgame.corelibrary.display;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

/**
 * 键盘显隐监听器
 */
public class KeyboardUtils {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Shared by every registered layout listener and by measureKeyboardHeight.
     */
    private static boolean keyboardVisible;
    /**
     * Fraction of the root view's height hidden by the keyboard, not a pixel count.
     */
    private static float keyboardHeight = 0f;

    static Object addKeyboardListener(
            Activity activity,
            final VisibilityListener listener) {

        if (activity == null) {
            throw new NullPointerException("Parameter:activity must not be null");
        }
        int softInputMode = activity.getWindow().getAttributes().softInputMode;
        // Masking with both constants keeps only the adjust bits that ADJUST_NOTHING sets, so the
        // window is rejected only when all of them are set; ADJUST_RESIZE and ADJUST_PAN windows
        // pass.
        if ((softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST & WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING) == WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING) {
            throw new IllegalArgumentException("Parameter:activity window SoftInputMethod is SOFT_INPUT_ADJUST_NOTHING. In this case window will not be resized");
        }
        if (listener == null) {
            throw new NullPointerException("Parameter:listener must not be null");
        }
        final View contentView = getContentView(activity);
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private final Rect visibleFrame = new Rect();

            private void checkVisibility(View view, VisibilityListener listener) {
                view.getWindowVisibleDisplayFrame(visibleFrame);
                int height = view.getRootView().getHeight();
                int heightDifference = height - visibleFrame.height();
                // The keyboard counts as shown when more than 30% of the root height is covered;
                // e.g. a root of 2000 px and a visible frame of 1200 px differ by 800, above 600,
                // so visible is true.
                boolean visible = heightDifference > height * 0.3;
                Logger.debug("KeyboardUtils", "onGlobalLayout " + (heightDifference / (float)height));
                // Only a change against the shared static flag notifies, so repeated layouts with
                // the keyboard still open fire nothing.
                if (visible != keyboardVisible) {
                    keyboardVisible = visible;
                    listener.onVisibilityChanged(visible);
                }
            }

            @Override
            public void onGlobalLayout() {
                // Each layout pass queues its own check 80 ms later on the main looper, so a burst
                // of passes runs several checks, each measuring the layout as it is when that
                // check runs.
                new Handler(Looper.getMainLooper()).postDelayed(() -> checkVisibility(contentView, listener), 80);
            }
        };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        return layoutListener;
    }

    public static void measureKeyboardHeight(Activity activity, final KeyboardHeightListener listener) {
        Logger.debug("KeyboardUtils", "measureSoftKeyboardHeight");
        // Reset so that a previous result does not end the loop's growth test early.
        keyboardHeight = 0;
        mainHandler.postDelayed(new Runnable() {
            long elapsed = 0;

            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed()) {
                    return;
                }
                Rect rect = new Rect();
                View view = getContentView(activity);
                view.getWindowVisibleDisplayFrame(rect);
                int height = view.getRootView().getHeight();
                float k = (float) (height - rect.height()) / height;
                Logger.debug("KeyboardUtils", "k = " + k);
                // Polling repeats every 16 ms while the covered fraction still grows by more than
                // 0.001, or while it is at most 0.3 and under 300 ms have passed. Readings 0.1,
                // 0.38, 0.40, 0.40 stop at the fourth and report 0.40; a keyboard that never
                // passes 0.3 ends after about 300 ms with the value reset to 0.
                if (k - keyboardHeight > 0.001 || (k <= 0.3 && elapsed < 300)) {
                    keyboardHeight = k;
                    mainHandler.postDelayed(this, 16);
                } else if (keyboardHeight > 0.3) {
                    Logger.debug("KeyboardUtils", "keyboard height measured " + keyboardHeight);
                    listener.onKeyboardHeight(keyboardHeight);
                    // Marking the keyboard shown here means a layout listener that later measures
                    // it as visible sends no notification.
                    keyboardVisible = true;
                } else {
                    keyboardHeight = 0;
                }
                elapsed += 16;
            }
        }, 16);
    }

    static void removeKeyboardListener(Activity activity, Object listener) {
        // Objects not produced by addKeyboardListener are ignored; removal goes through the
        // observer of the given activity's content child.
        if (listener instanceof ViewTreeObserver.OnGlobalLayoutListener) {
            View contentView = getContentView(activity);
            if (Build.VERSION.SDK_INT >= 16) {
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener)listener);
            } else {
                contentView.getViewTreeObserver().removeGlobalOnLayoutListener((ViewTreeObserver.OnGlobalLayoutListener)listener);
            }
        }
    }

    private static View getContentView(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildAt(0);
    }

    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    public interface KeyboardHeightListener {
        void onKeyboardHeight(float keyboardHeight);
    }
}
