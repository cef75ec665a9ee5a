/*
 * Shows a full-width overlay at the bottom of the screen that prompts the user to unmute game
 * sound, held as one shared instance in a static field. The first getInstance call builds it, and
 * the constructor runs initialize: it inflates the row, builds the window parameters, adds the
 * layout to the window manager and prepares the show and hide animations. show slides the row up;
 * when that animation ends, the hide animation is scheduled after the retention time, and
 * hideImmediately starts it without waiting. When hiding ends, the row is set to GONE, the
 * disappeared listener is called, and destroy removes the window and clears the static instance,
 * so the next getInstance builds a fresh toast.
 */
package com.samsung.android.game.gamehome.ui;

import sound.SoundSettings;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.event.LocalEventHelper;
import com.samsung.android.game.gamehome.utility.ConvertUtil;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.R;

public class FloatingToast {
    /**
     * Length in milliseconds of every fade and slide in both animation sets.
     */
    private static final int ANIMATION_TIME = 500;
    /**
     * Milliseconds the toast stays fully shown before the hide animation starts; getInstance
     * passes it as retentionTime.
     */
    private static final int RETENTION_TIME = 3000;
    private static FloatingToast instance;

    private final String mContent;
    private final int mDuration;
    private final int mMovingDuration;
    private final View.OnClickListener mClickListener;
    private AnimationSet mHideAnimSet;
    private AnimationSet mShowAnimSet;
    private boolean mIsHidingAnim;
    private View mCoreView;
    private LinearLayout mLayout;
    private View mView;
    private WindowManager.LayoutParams mToastParams;
    /**
     * mIsShowingAnim, mIsHidingAnim and mShown together gate show, which runs only while all three
     * are false.
     */
    private boolean mIsShowingAnim;
    private final Handler mHandler;
    private final LayoutInflater mInflater;
    private boolean mShown;
    private Context applcitionContext;

    private FloatingToast(Context context, String content,
                          int retentionTime,
                          View.OnClickListener clickListener) {
        applcitionContext = context.getApplicationContext();
        mInflater = (LayoutInflater) applcitionContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContent = content;
        mDuration = retentionTime;
        mMovingDuration = ANIMATION_TIME;
        mClickListener = clickListener;
        // A Handler built with no Looper argument binds to the constructing thread's Looper, so
        // the first getInstance call must come from a thread that has one; the delayed hide runs
        // there.
        mHandler = new Handler();
        mIsHidingAnim = false;
        mShown = false;
        // The window is added during construction, so the overlay already exists when getInstance
        // returns; the row stays invisible until show.
        initialize();
    }

    /**
     * Only the first call's context is used, both for the text and inside the click handler; later
     * calls return the same object until destroy clears the field.
     */
    public static synchronized FloatingToast getInstance(Context context) {
        if (instance == null) {
            instance = new FloatingToast(
                    context,
                    context.getString(R.string.DREAM_GH_BUTTON_TAP_HERE_TO_UNMUTE_GAME_SOUND_72),
                    RETENTION_TIME,
                    view -> {
                        LogUtil.i("Toast is clicked");
                        // A click unmutes sound, announces the volume change through a local
                        // event, logs the unmute and then hides at once.
                        SoundSettings.setMute(context, false);
                        LocalEventHelper.sendEvent(context,
                                LocalEventHelper.FilterKey.VOLUME_CHANGED,
                                LocalEventHelper.EventKey.KEY_VOLUME_CHANGED);
                        BigData.sendFBLog(FirebaseKey.GamePlaying.Unmute);
                        // This reads the static field when the click happens, not the object the
                        // lambda was built for.
                        instance.hideImmediately();
                    }
            );

        }

        return instance;
    }

    private void initAnims() {
        mShowAnimSet = new AnimationSet(false);
        mShowAnimSet.setInterpolator(new LinearInterpolator());
        Animation alphaAnimation = new AlphaAnimation(0.5f, 1f);
        alphaAnimation.setDuration(mMovingDuration);
        // Slides from two of its own heights below to its laid-out spot while the alpha goes from
        // half to full over the same 500 ms.
        Animation vtAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 2f, Animation.RELATIVE_TO_SELF, 0.0f);
        vtAnimation.setDuration(mMovingDuration);
        vtAnimation.setFillEnabled(true);
        vtAnimation.setFillAfter(true);
        mShowAnimSet.addAnimation(alphaAnimation);
        mShowAnimSet.addAnimation(vtAnimation);
        mShowAnimSet.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                mIsShowingAnim = true;
            }

            public void onAnimationEnd(Animation animation) {
                // The automatic hide is posted only once the show ends, so with the defaults the
                // hide starts 500 + 3000 = 3500 ms after show was called.
                mHandler.postDelayed(
                        () -> mCoreView.startAnimation(mHideAnimSet),
                        mDuration);
                mIsShowingAnim = false;
                mShown = true;
            }

            public void onAnimationRepeat(Animation animation) {}
        });
        mHideAnimSet = new AnimationSet(false);
        mHideAnimSet.setInterpolator(new LinearInterpolator());
        Animation alphaAnimation2 = new AlphaAnimation(1f, 0f);
        alphaAnimation2.setDuration(mMovingDuration);
        // Moves down two of its own heights while fading to fully transparent; fill-after keeps it
        // there until destroy removes the window.
        Animation vtAnimation2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 2.0f);
        vtAnimation2.setDuration(mMovingDuration);
        vtAnimation2.setFillBefore(true);
        vtAnimation2.setFillAfter(true);
        mHideAnimSet.addAnimation(alphaAnimation2);
        mHideAnimSet.addAnimation(vtAnimation2);
        mHideAnimSet.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                // Drops any automatic hide that is still pending, so the hide animation cannot be
                // started a second time by the delayed post.
                mHandler.removeCallbacksAndMessages(null);
                mShown = false;
                mIsHidingAnim = true;
            }

            public void onAnimationEnd(Animation animation) {
                mView.setVisibility(View.GONE);
                if (mDisappearedListener != null) {
                    mDisappearedListener.onDisappeared();
                }
                mIsHidingAnim = false;
                destroy();
            }

            public void onAnimationRepeat(Animation animation) {}
        });
    }

    public interface DisappearedListener {
        void onDisappeared();
    }
    private DisappearedListener mDisappearedListener;

    /**
     * Holds a single listener, so a later call replaces the earlier one; it runs after the hide
     * animation ends and before destroy.
     */
    public void addOnDisappearedListener(DisappearedListener listener) {
        mDisappearedListener = listener;
    }

    public synchronized void addViewToWindow() {
        // The container draws into a hardware layer before it is attached to the window.
        mLayout.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        getWindowManager().addView(mLayout, mToastParams);
    }

    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        mShowAnimSet.cancel();
        mHideAnimSet.cancel();
        removeViewFromWindow();
        instance = null;
    }

    public int getVisibility() {
        return mLayout.getVisibility();
    }

    public WindowManager getWindowManager() {
        return (WindowManager) applcitionContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * If a hide is already running, nothing happens; otherwise any show in progress is cut off and
     * the hide starts now, which through its listener also ends in destroy.
     */
    public void hideImmediately() {
        if (mIsShowingAnim) {
            mIsShowingAnim = false;
        }
        if (mShown) {
            mShown = false;
        }
        if (!mIsHidingAnim) {
            mCoreView.clearAnimation();
            mHandler.removeCallbacksAndMessages(null);
            mCoreView.startAnimation(mHideAnimSet);
        }
    }

    public void inflate() {
        mLayout = new LinearLayout(applcitionContext);
        // Inflated with no parent, so the row takes its size from the LinearLayout params passed
        // to addView below.
        mView = mInflater.inflate(R.layout.view_floating_toast_bottom, null);
        TextView textView = mView.findViewById(R.id.tv_text);
        textView.setText(mContent);
        mView.findViewById(R.id.iv_arrow).getBackground().setAutoMirrored(true);
        // Kept invisible after inflation; show makes it visible just before the show animation
        // starts.
        mView.setVisibility(View.INVISIBLE);
        // The row height is fixed at 60 dp, converted to pixels for this context's density.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtil.dpToPx(applcitionContext, 60.0f));
        mView.findViewById(R.id.tv_text).semSetHoverPopupType(2);
        mCoreView = mView.findViewById(R.id.layout_toast);
        // The listener goes on the inner toast area only, not on the full-width container.
        if (mClickListener != null) {
            mCoreView.setOnClickListener(mClickListener);
        }
        mLayout.addView(mView, layoutParams);
    }

    /**
     * Order matters: mLayout must exist before the window params are applied to it, the view must
     * be in the window before updateViewLayout, and the animations must exist before show.
     */
    public void initialize() {
        inflate();
        setParams();
        addViewToWindow();
        initAnims();
        mLayout.setVisibility(View.VISIBLE);
        getWindowManager().updateViewLayout(mLayout, mToastParams);
    }

    /**
     * Starts true because initialize adds the view in the constructor; removeViewFromWindow clears
     * it so that show knows to add the view again.
     */
    private boolean hasAddAllView = true;
    public synchronized void removeViewFromWindow() {
        getWindowManager().removeView(mLayout);
        hasAddAllView = false;
    }

    public void setParams() {
        // Full width and content height in a phone-type overlay that never takes focus; the
        // not-touch-modal flag sends touches outside its bounds to the windows behind it.
        mToastParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                PixelFormat.TRANSLUCENT);
        // Anchors the window to the bottom-left corner; with full width, it spans the bottom edge.
        mToastParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
    }

    public void setVisibility(int visibility) {
        if (mLayout != null) {
            mLayout.setVisibility(visibility);
        }
    }

    public void show() {
        // Ignored while either animation runs or the toast is already shown, so repeated calls
        // don't restart it.
        if (!mIsShowingAnim && !mIsHidingAnim && !mShown) {
            if (!hasAddAllView) {
                addViewToWindow();
            }
            mView.setVisibility(View.VISIBLE);
            mCoreView.startAnimation(mShowAnimSet);
        }
    }
}
