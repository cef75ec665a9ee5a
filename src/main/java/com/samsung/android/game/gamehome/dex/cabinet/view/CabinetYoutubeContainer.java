/*
 * A frame layout that can be told to swallow touches. While setBlockTouch(true) is in effect,
 * onInterceptTouchEvent returns true, so touches go to this container and none reach its children.
 */
package com.samsung.android.game.gamehome.dex.cabinet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CabinetYoutubeContainer extends FrameLayout {
    private boolean mBlockTouch;

    public CabinetYoutubeContainer(@NonNull Context context) {
        super(context);
    }

    public CabinetYoutubeContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When not blocking, interception is left to FrameLayout's default behaviour.
        return mBlockTouch || super.onInterceptTouchEvent(ev);
    }

    public void setBlockTouch(boolean blockTouch) {
        mBlockTouch = blockTouch;
    }
}
