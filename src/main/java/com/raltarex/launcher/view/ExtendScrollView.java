/*
 * Adds keyboard paging to a ScrollView. When Page Up or Page Down is released, it smoothly scrolls
 * by one view height, and Home or End jumps to the top or bottom. Every key event, acted on or
 * not, is still passed to the standard ScrollView handling, whose result is returned.
 */
package com.raltarex.launcher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ScrollView;

public class ExtendScrollView extends ScrollView {
    private static final String TAG = ExtendScrollView.class.getSimpleName();

    public ExtendScrollView(Context context) {
        super(context);
    }

    public ExtendScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ExtendScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Log.d(TAG, "dispatchKeyEvent" + event);
        return dispatchScrollKeyEvent(event);
    }

    private boolean dispatchScrollKeyEvent(KeyEvent event) {
        // Only the release is acted on, so a held key does not repeat the scroll. With a height of
        // 800, Page Down scrolls 800 pixels down and Page Up 800 up.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            boolean scrolled = false;
            int scrolledSize = 0;
            if (event.getKeyCode() == KeyEvent.KEYCODE_PAGE_UP) {
                scrolledSize = -getHeight();
                scrolled = true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_PAGE_DOWN) {
                scrolledSize = getHeight();
                scrolled = true;
            }
            if (scrolled) {
                smoothScrollBy(0, scrolledSize);
            }
            if (event.getKeyCode() == KeyEvent.KEYCODE_MOVE_HOME) {
                fullScroll(View.FOCUS_UP);
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_MOVE_END) {
                fullScroll(View.FOCUS_DOWN);
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
