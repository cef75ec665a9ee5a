/*
 * A frame layout that swaps between a resize icon and a back panel by cross-fading their alphas
 * over 200 ms. It also turns a ResizeSplitter's double-arrow signal into the icon's alpha.
 * ButterKnife fills the child views and resource values in onFinishInflate, so methods that touch
 * those views only work once inflation has finished. backPanelShowing holds the target state:
 * changeState sets it before the animator starts, and the start and end listeners read it to
 * choose which view to show or hide.
 */
package com.samsung.android.game.gamehome.dex.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindDimen;
import butterknife.BindFloat;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.samsung.android.game.gamehome.R;

public class ResizeControl extends FrameLayout {
    private static final String LOG_TAG = ResizeControl.class.getSimpleName();
    /**
     * Top of the 0..1 progress range, and also full opacity for the icon.
     */
    private final float fullProgress = 1.0f;
    @BindView(R.id.dex_resize_control_back_layout)
    FrameLayout backLayout;
    private boolean backPanelShowing = false;
    /**
     * Resting icon alpha, used whenever the splitter is not showing its double arrow.
     */
    @BindFloat(R.dimen.dex_resize_control_icon_alpha)
    float resizeControlAlpha;
    @BindView(R.id.dex_resize_control_icon)
    ImageView resizeControlIcon;
    @BindView(R.id.dex_resize_splitter)
    ResizeSplitter resizeSplitter;
    @BindDimen(R.dimen.dex_resize_control_width)
    float resizeWidth;

    public ResizeControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void setAlphaToResizeControl(float progress) {
        this.resizeControlIcon.setAlpha(progress);
    }

    /**
     * Drives the two alphas in opposite directions, so one view fades in as the other fades out.
     */
    private void setProgressForChangingState(float progress) {
        Log.d(LOG_TAG, "setProgressForChangingState: " + progress);
        // For example, progress 0.25 gives the icon alpha 0.75 and the back layout alpha 0.25.
        setAlphaToResizeControl(1.0f - progress);
        setAlphaToBackLayout(progress);
    }

    // Cross-fades the resize icon and the back panel when the state changes.
    public void changeState(final boolean isBackPanelShow) {
        // Asking for the state already held returns at once, with no animation and no change to
        // clickability.
        if (this.backPanelShowing == isBackPanelShow) {
            return;
        }
        // The control takes clicks only while the back panel is shown.
        setClickable(isBackPanelShow);
        // Showing animates 0 to 1 and hiding animates 1 to 0, so progress always measures how
        // visible the back panel is.
        float start = isBackPanelShow ? 0.0f : fullProgress;
        float end = fullProgress - start;
        ValueAnimator animation = ValueAnimator.ofFloat(start, end);
        Log.d(LOG_TAG, "changeState: isBackPanelShow = " + isBackPanelShow + ", start = " + start + ", end = " + end);
        animation.setDuration(200);
        animation.setInterpolator(new AccelerateInterpolator());
        // This is set before the animator starts, so both listeners below read the new state
        // rather than the old one.
        this.backPanelShowing = isBackPanelShow;
        animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                setProgressForChangingState((Float) animation.getAnimatedValue());
            }
        });
        animation.addListener(new AnimatorListenerAdapter() {
            public void onAnimationStart(Animator animation) {
                Log.d(LOG_TAG, "onAnimationStart: isBackPanelShowing = " + backPanelShowing);
                // The incoming view is made visible before its fade-in begins.
                if (backPanelShowing) {
                    backLayout.setVisibility(View.VISIBLE);
                    backLayout.setFocusable(true);
                } else {
                    resizeControlIcon.setVisibility(View.VISIBLE);
                }
            }

            public void onAnimationEnd(Animator animator) {
                Log.d(LOG_TAG, "onAnimationEnd: isBackPanelShowing = " + backPanelShowing);
                // The outgoing view is removed only after its fade-out ends. Hiding makes the back
                // layout gone and unfocusable, while showing makes the icon gone and turns the
                // splitter's back panel off.
                if (!backPanelShowing) {
                    backLayout.setVisibility(GONE);
                    backLayout.setFocusable(false);
                    return;
                }
                resizeControlIcon.setVisibility(GONE);
                setSplitterBackPanel(false);
            }
        });
        animation.start();
    }

    public boolean isBackPanelShowing() {
        return this.backPanelShowing;
    }

    public void setSplitterBackPanel(boolean isShow) {
        this.resizeSplitter.setBackPanel(isShow);
    }

    public float getAlphaForBackLayout() {
        return this.backLayout.getAlpha();
    }

    public float getResizeControlWidth() {
        return this.resizeWidth;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        // The splitter's touch area begins below the launcher header height.
        this.resizeSplitter.setTouchMarginTop(getResources().getDimension(R.dimen.dex_launcher_header_height));
        this.resizeSplitter.setIShowDoubleArrowListener(new ResizeSplitter.ShowDoubleArrowListener() {
            public void onShowDoubleArrow(boolean isShow) {
                // The icon is fully opaque while the double arrow shows and drops back to the
                // configured resting alpha otherwise.
                ResizeControl.this.setAlphaToResizeControl(isShow ? ResizeControl.this.fullProgress : ResizeControl.this.resizeControlAlpha);
            }
        });
    }

    public void setAlphaToBackLayout(float progress) {
        this.backLayout.setAlpha(progress);
    }
}
