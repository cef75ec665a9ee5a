/*
 * A RelativeLayout that can hold focus even in touch mode and takes focus when touched, before the
 * normal touch handling runs.
 */
package com.samsung.android.game.gamehome.dex.discovery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class DexDiscoveryGameItem extends RelativeLayout {

    public DexDiscoveryGameItem(Context context) {
        super(context);
        init();
    }

    /**
     * Every constructor calls this after super, so items inflated from XML are focusable as well.
     */
    private void init(){
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public DexDiscoveryGameItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DexDiscoveryGameItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public DexDiscoveryGameItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A cancelled gesture does not move focus, and requestFocus is skipped while this view
        // already has it.
        if (ev.getAction() != MotionEvent.ACTION_CANCEL && !isFocused())
            requestFocus();
        return super.onTouchEvent(ev);
    }
}
