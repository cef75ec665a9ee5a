/*
 * Cross-fades between a resize icon and a back panel over 200 ms. changeState starts a float
 * animation whose value becomes the back panel's alpha, and the icon gets the complement. The
 * animator's start callback makes the incoming view visible, and its end callback hides the
 * outgoing one. Both views are bound in onFinishInflate, so the alpha and state methods need the
 * layout inflated first.
 */
package com.raltarex.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.samsung.android.game.gamehome.R;

public class ResizeControl extends FrameLayout {

    private static final String TAG = ResizeControl.class.getSimpleName();
    @BindView(R.id.dex_resize_control_icon)
    ImageView resizeControl;
    @BindView(R.id.dex_resize_control_back_layout)
    FrameLayout backLayout;

    /**
     * Target state, set as soon as a change starts rather than when its animation ends.
     */
    private boolean isBackPanelShowing;

    public ResizeControl(@NonNull Context context) {
        super(context);
    }

    public ResizeControl(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizeControl(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ResizeControl(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    public void setAlphaToResizeControl(float alpha) {
        resizeControl.setAlpha(alpha);
    }

    public void setAlphaToBackLayout(float alpha) {
        backLayout.setAlpha(alpha);
    }

    /**
     * Progress 0 shows only the icon and 1 only the back panel; at 0.3 the icon gets alpha 0.7 and
     * the panel 0.3.
     */
    private void setProgressForChangingState(float progress) {
        Log.d(TAG, "setProgressForChangingState: " + progress);
        setAlphaToResizeControl(1f - progress);
        setAlphaToBackLayout(progress);
    }

    public boolean isBackPanelShowing() {
        return isBackPanelShowing;
    }

    /**
     * Asking for the current state does nothing. The control is clickable only while the back
     * panel is the target.
     */
    public void changeState(boolean isBackPanelShow) {
        if (isBackPanelShowing != isBackPanelShow) {
            setClickable(isBackPanelShow);
            // Showing runs 0 to 1 and hiding runs 1 to 0, so the animated value always equals the
            // back panel's alpha.
            float start = isBackPanelShow ? 0.0f : 1.0f;
            float end = 1.0f - start;
            ValueAnimator animatorBack = ValueAnimator.ofFloat(start, end);
            Log.d(TAG, "changeState: isBackPanelShow = " + isBackPanelShow + ", start = " + start + ", end = " + end);
            animatorBack.setDuration(200);
            animatorBack.setInterpolator(new AccelerateInterpolator());
            // Set before the listeners are added and before start, because both callbacks read
            // this field to decide which view to show or hide.
            this.isBackPanelShowing = isBackPanelShow;
            animatorBack.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    setProgressForChangingState((Float) valueAnimator.getAnimatedValue());
                }
            });
            animatorBack.addListener(new AnimatorListenerAdapter() {
                // Hides the view that just faded out; the back panel also loses focusability so it
                // cannot take focus while gone.
                public void onAnimationEnd(Animator animation) {
                    Log.d(TAG, "onAnimationEnd: isBackPanelShowing = " + isBackPanelShowing);
                    if (!isBackPanelShowing) {
                        backLayout.setVisibility(GONE);
                        backLayout.setFocusable(false);
                    } else {
                        resizeControl.setVisibility(GONE);
                    }
                }

                // Makes the incoming view visible before its alpha starts rising.
                public void onAnimationStart(Animator animation) {
                    Log.d(TAG, "onAnimationStart: isBackPanelShowing = "+  isBackPanelShowing);
                    if (isBackPanelShowing) {
                        backLayout.setVisibility(VISIBLE);
                        backLayout.setFocusable(true);
                    } else {
                        resizeControl.setVisibility(VISIBLE);
                    }
                }
            });
            animatorBack.start();
        }
    }
}
