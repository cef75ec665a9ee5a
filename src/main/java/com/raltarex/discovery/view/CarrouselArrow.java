/*
 * Arrow image that fades in when the mouse pointer enters it and fades out when the pointer
 * leaves, by animating its alpha property.
 */
package com.raltarex.discovery.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class CarrouselArrow extends ImageView {

    public static final int FADE_IN_OUT_ARROW_DURATION = 500;
    /**
     * Delay in milliseconds before a fade-out starts. A pointer that re-enters within it keeps the
     * arrow visible, because startFadeInArrow cancels the pending fade-out.
     */
    public static final int FADE_OUT_OFFSET = 200;
    private ObjectAnimator mFadeInLeft;
    private ObjectAnimator mFadeOutLeft;

    @Override
    public boolean onHoverEvent(MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_HOVER_ENTER){
            startFadeInArrow(this);
        }else if(event.getAction() == MotionEvent.ACTION_HOVER_EXIT && event.getButtonState() == 0){
            startFadeOutArrow(this);
        }
        return super.onHoverEvent(event);
    }

    public CarrouselArrow(Context context) {
        super(context);
    }

    public CarrouselArrow(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CarrouselArrow(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CarrouselArrow(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void startFadeInArrow(View arrow) {
        // Each fade targets a fixed alpha, 1 here and 0 for fade-out, so the animation starts from
        // whatever alpha the view has at that moment.
        arrow.clearAnimation();
        if (mFadeOutLeft != null) {
            mFadeOutLeft.cancel();
        }
        mFadeInLeft = ObjectAnimator.ofFloat(arrow,View.ALPHA,1);
        mFadeInLeft.setDuration(FADE_IN_OUT_ARROW_DURATION);
        mFadeInLeft.start();
    }

    private void startFadeOutArrow(View arrow) {
        arrow.clearAnimation();
        mFadeOutLeft = ObjectAnimator.ofFloat(arrow, View.ALPHA, 0);
        mFadeOutLeft.setDuration(FADE_IN_OUT_ARROW_DURATION);
        mFadeOutLeft.setStartDelay(FADE_OUT_OFFSET);
        mFadeOutLeft.start();
    }
}
