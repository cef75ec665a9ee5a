/*
 * Shows a short message in its own overlay window, anchored to the bottom centre of the screen.
 * The constructor inflates the view, adds the window at once and prepares both animations, but
 * keeps the message invisible until show() is called. The show animation slides and fades the
 * message in. When it ends, the hide animation is either scheduled after the given duration or run
 * at once if hideImmediately was called earlier. The end of the hide animation only notifies the
 * DisappearedListener; the window stays attached until destroy() removes it.
 */
package com.samsung.android.game.gamehome.ui.floating;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.utility.ConvertUtil;
import com.samsung.android.view.SemViewExtensionsKt;

public class FloatingToast
{
    private Context mContext;
    private WindowManager.LayoutParams mToastParams;
    private LayoutInflater mInflater;
    private LinearLayout mLayout;
    private View mView;
    private View mCoreView;
    private String mContent;
    /**
     * Milliseconds the toast stays fully shown before the hide animation starts.
     */
    private int mDuration;
    /**
     * Length in ms of each slide and fade, for both showing and hiding.
     */
    private int mMovingDuration;
    /**
     * Set when the hide animation starts; from then on hideImmediately does nothing.
     */
    private boolean mIsHiding;
    private boolean mIsShown;
    /**
     * Holds a hide request that arrived before the show animation finished, so it runs as soon as
     * that animation ends.
     */
    private boolean mHideReservation;
    private View.OnClickListener mClickListener;
    private FloatingToast.DisappearedListener mDisappearedListener;
    private Handler mHandler;

    private AnimationSet mShowAnimSet;
    private AlphaAnimation mAlphaShowAnim;
    private TranslateAnimation mTransShowAnim;

    private AnimationSet mHideAnimSet;
    private AlphaAnimation mAlphaHideAnim;
    private TranslateAnimation mTransHideAnim;

    public FloatingToast(Context context,
                         String content,
                         int duration,
                         View.OnClickListener clickListener,
                         DisappearedListener _disappearedListener)
    {
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContent = content;
        mDuration = duration;
        mMovingDuration = 500;
        mClickListener = clickListener;
        mDisappearedListener = _disappearedListener;
        // The Handler is bound to the Looper of the constructing thread, which also runs the
        // delayed hide. The toast must therefore be built on a thread that has a Looper, such as
        // the main thread.
        mHandler = new Handler();
        mIsHiding = false;
        mIsShown = false;
        mHideReservation = false;

        initialize();
    }

    /**
     * The window is added before the animations are built and before show() is called. The caller
     * therefore gets an attached overlay whose message is still invisible.
     */
    public void initialize()
    {
        inflate();
        setParams();
        addViewToWindow();

        initAnimation();

        mLayout.setVisibility(View.VISIBLE);
        getWindowManager().updateViewLayout(mLayout, mToastParams);
    }

    public void show()
    {
        mView.setVisibility(View.VISIBLE);
        mCoreView.startAnimation(mShowAnimSet);
    }

    private void initAnimation()
    {
        mShowAnimSet = new AnimationSet(false);
        mShowAnimSet.setInterpolator(new LinearInterpolator());
        mAlphaShowAnim = new AlphaAnimation(0.5f, 1.0f);
        mAlphaShowAnim.setDuration(mMovingDuration);
        // Starts two of the core view's own heights below its final place and slides up.
        // Fill-after keeps the view at the end point.
        mTransShowAnim = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 2.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        mTransShowAnim.setDuration(mMovingDuration);
        mTransShowAnim.setFillEnabled(true);
        mTransShowAnim.setFillAfter(true);
        // The listener is attached to the translate part rather than the set. Both parts last
        // mMovingDuration, so it fires when the show finishes.
        mTransShowAnim.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                mIsShown = true;

                if (mHideReservation)
                {
                    hideImmediately();
                }
                else
                {
                    // Example: with a duration of 3000, the hide starts about 3.5 s after show(),
                    // and the listener fires about 4 s after show().
                    mHandler.postDelayed(() -> mCoreView.startAnimation(mHideAnimSet), mDuration);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {
            }
        });
        mShowAnimSet.addAnimation(mAlphaShowAnim);
        mShowAnimSet.addAnimation(mTransShowAnim);

        mHideAnimSet = new AnimationSet(false);
        mHideAnimSet.setInterpolator(new LinearInterpolator());
        mAlphaHideAnim = new AlphaAnimation(1.0f, 0.0f);
        mAlphaHideAnim.setDuration(mMovingDuration);
        mTransHideAnim = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 2.0f);
        mTransHideAnim.setDuration(mMovingDuration);
        mTransHideAnim.setFillBefore(true);
        mTransHideAnim.setFillAfter(true);
        mTransHideAnim.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
                // Clears any queued delayed hide so the hide set cannot be started a second time.
                mHandler.removeCallbacksAndMessages(null);
                mIsHiding = true;
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {
            }
        });
        mHideAnimSet.addAnimation(mAlphaHideAnim);
        mHideAnimSet.addAnimation(mTransHideAnim);

        // The listener is on the whole set, so the callback fires only after both the fade and the
        // slide are done.
        mHideAnimSet.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                mIsShown = false;
                mDisappearedListener.onDisappeared();
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {
            }
        });
    }

    /**
     * Handles three cases. If already hiding, the call is ignored. If still before the end of the
     * show animation, the hide is deferred through mHideReservation. If fully shown, the show
     * animation is cleared, the delayed hide is dropped and the hide animation starts now.
     */
    public void hideImmediately()
    {
        if (mIsHiding)
        {
            return;
        }

        if (!mIsShown)
        {
            mHideReservation = true;
            return;
        }

        mCoreView.clearAnimation();
        mHandler.removeCallbacksAndMessages(null);
        mCoreView.startAnimation(mHideAnimSet);
    }

    public View getLayout()
    {
        return mLayout;
    }

    public View getView()
    {
        return mView;
    }

    public void inflate()
    {
        mLayout = new LinearLayout(mContext);
        mView = mInflater.inflate(R.layout.view_floating_toast_bottom, null);
        ((TextView) mView.findViewById(R.id.tv_text)).setText(mContent);
        // Auto-mirroring flips the arrow drawable in right-to-left layouts.
        mView.findViewById(R.id.iv_arrow).getBackground().setAutoMirrored(true);
        mView.setVisibility(View.INVISIBLE);

        // The message row spans the layout width and is fixed at 60 dp high.
        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ConvertUtil.dpToPx(mContext, 60f));

        SemViewExtensionsKt.semSetHoverPopupType(mView.findViewById(R.id.tv_text), 2);
        mCoreView = mView.findViewById(R.id.layout_toast);
        // Clicks are handled only on the core toast area, and only when a listener was given.
        if (mClickListener != null)
        {
            mCoreView.setOnClickListener(mClickListener);
        }

        mLayout.addView(mView, viewParams);
    }

    public WindowManager.LayoutParams getParams()
    {
        return mToastParams;
    }

    private void setParams()
    {
        // A wrap-content overlay that never takes focus and lets touches outside it pass to
        // windows behind. TYPE_PHONE places it above ordinary app windows.
        mToastParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                WindowManager.LayoutParams.FLAG_FULLSCREEN |
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                PixelFormat.TRANSLUCENT);

        mToastParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
    }

    /**
     * Reports the outer layout's visibility, which initialize sets to VISIBLE. The visibility of
     * mView, which show() changes, is not reflected here.
     */
    public int getVisibility()
    {
        return mLayout.getVisibility();
    }

    public void setVisibility(int visibility)
    {
        if (null != mLayout)
        {
            mLayout.setVisibility(visibility);
        }
    }

    private synchronized void addViewToWindow()
    {
        mLayout.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        getWindowManager().addView(mLayout, mToastParams);
    }

    private synchronized void removeViewFromWindow()
    {
        getWindowManager().removeView(mLayout);
    }

    /**
     * Clears pending delayed hides and cancels both animations, then detaches the overlay window.
     * WindowManager throws if the same window is removed twice.
     */
    public void destroy()
    {
        mHandler.removeCallbacksAndMessages(null);
        mShowAnimSet.cancel();
        mHideAnimSet.cancel();

        removeViewFromWindow();
    }

    private WindowManager getWindowManager()
    {
        // The application context's WindowManager is used for both adding and removing, so the two
        // calls match whichever Context was passed in.
        return (WindowManager) mContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }

    public interface DisappearedListener
    {
        void onDisappeared();
    }
}
