/*
 * Extends RecyclerView with two overlays that it draws itself: a fast-scroll thumb on the side
 * edge that can be dragged to scroll the list, and a centered go-to-top button near the bottom
 * that sends the list back to position 0. Each overlay is a nested OnScrollListener that registers
 * itself when it is built. Each fades its drawable in through alpha animators while the list
 * scrolls, and fades it out 1750 ms after scrolling goes idle. The outer view draws both after its
 * own content and, as its own OnItemTouchListener, passes touch events to both so either one can
 * claim a gesture. The scrollers must be created before use, and release must be the last call.
 */
package com.samsung.android.game.gamehome.ui.recyclerview;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.samsung.android.game.common.utility.BitOptionUtil;
import com.samsung.android.game.gamehome.utility.DeviceUtil;
import com.samsung.android.game.common.utility.RangeUtil;
import com.samsung.android.game.common.utility.ResourceUtil;
import com.samsung.android.game.gamehome.util.ViewUtil;
import com.samsung.android.game.gamehome.R;

import java.util.ArrayList;
import java.util.List;

public class KSRecyclerView extends RecyclerView implements RecyclerView.OnItemTouchListener{

    public interface OnGoToTopEventListener{
        void onChangedGoToTop();
    }

    private FastScroller mFastScroller;
    private GoToTopScroller mGoToTopScroller;

    /**
     * Listeners told when the go-to-top button is tapped; duplicates are kept out by
     * addOnGoToTopEventListener.
     */
    List<OnGoToTopEventListener> mOnGoToTopEventListener = new ArrayList<>();

    /**
     * Neither constructor taking attributes calls init; in those cases the scrollers exist only
     * once onFinishInflate has run.
     */
    public KSRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public KSRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public KSRecyclerView(Context context) {
        super(context, null);
        init();
    }

    /**
     * Creates both scrollers and the touch listener. Every method that uses the scrollers needs
     * this to have run, and it runs from onFinishInflate or from the constructor taking only a context.
     */
    private void init() {
        mFastScroller = new FastScroller(this);
        mGoToTopScroller = new GoToTopScroller(this);
        addOnItemTouchListener(this);
    }

    /**
     * Removing every listener leaves the animator holding no reference back to its scroller, so an
     * animator that is still running can no longer change alpha or invalidate the view.
     */
    private static void releaseAnimatior(ValueAnimator animator) {
        if(animator != null) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
        }
    }

    public void addOnGoToTopEventListener(OnGoToTopEventListener listener) {
        // contains uses equals, so adding the same listener twice registers it once.
        if(!mOnGoToTopEventListener.contains(listener)) {
            mOnGoToTopEventListener.add(listener);
        }
    }

    @Override
    public void draw(Canvas c) {
        // The scrollers draw after super.draw, so both overlays are painted on top of the items
        // and their decorations.
        super.draw(c);
        mFastScroller.draw(c);
        mGoToTopScroller.draw(c);
    }

    /**
     * Called by GoToTopScroller after it has started the scroll back to the top; each registered
     * listener is notified in the order it was added.
     */
    public void goToTop() {
        for(OnGoToTopEventListener listener : mOnGoToTopEventListener) {
            listener.onChangedGoToTop();
        }
    }

    public boolean isFastScrollerEnabled() {
        return mFastScroller.isEnabled();
    }

    public boolean isGoToTopScrollEnabled() {
        return mGoToTopScroller.isEnabled();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        // The || short-circuits: when the fast scroller claims the event, the go-to-top scroller
        // does not see it. Returning true makes RecyclerView send the rest of the gesture to
        // onTouchEvent below.
        return  mFastScroller.onTouchEvent(rv, e) ||
                mGoToTopScroller.onTouchEvent(rv, e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {

    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        // Once the gesture has been intercepted, both scrollers get every event, and each acts
        // only if its own caught flag was set on ACTION_DOWN.
        mFastScroller.onTouchEvent(rv, e);
        mGoToTopScroller.onTouchEvent(rv, e);
    }

    public void release() {
        // Detaching the layout manager and adapter comes first; clearOnScrollListeners then also
        // removes both scrollers, which had added themselves as scroll listeners.
        setLayoutManager(null);
        setAdapter(null);
        clearOnScrollListeners();
        mFastScroller.release();
        // The fields are nulled here, so draw, the enable setters and the other calls that touch a
        // scroller must not run after release.
        mFastScroller = null;
        mGoToTopScroller.release();
        mGoToTopScroller = null;
        removeOnItemTouchListener(this);
        mOnGoToTopEventListener.clear();
    }

    public void setAttachedActivity(@NonNull Activity attachedActivity) {
        // Without this call the go-to-top scroller has no decor view, and its navigation bar
        // offset stays 0.
        mGoToTopScroller.setAttachedActivity(attachedActivity);
    }

    public void setFastScrollerEnabled(boolean enabled) {
        mFastScroller.setEnabled(enabled);
        invalidate();
    }

    public void setFastScrollerTint(int tintColor) {
        // When the fast scroller is disabled, the tint request is dropped rather than saved for
        // later.
        if(isFastScrollerEnabled()) {
            mFastScroller.setThumbTint(tintColor);
        }
    }

    public void setGoToTopScrollerEnabled(boolean enabled) {
        mGoToTopScroller.setEnabled(enabled);
        invalidate();
    }

    public void setScrollerEnabled(boolean enabled) {
        mFastScroller.setEnabled(enabled);
        mGoToTopScroller.setEnabled(enabled);
        invalidate();
    }

    /**
     * Go-to-top button drawn centered near the bottom. It is shown while the list is dragged or
     * settling away from the top, and a tap on it while fully visible scrolls the list to position
     * 0.
     */
    public static class GoToTopScroller extends RecyclerView.OnScrollListener {

        private static final int SHOW_ALPHA = 255;
        private static final int HIDE_ALPHA = 0;
        private static final long LAZY_HIDE_DELAY = 1750;
        private static final long ANIM_DURATION = 250;
        /**
         * Target of the instant jump made before the smooth scroll to the top, so the animated
         * scroll covers at most this many positions.
         */
        private static final int START_POSITION = 5;
        /**
         * Compared with the simple class name of the view's context, to decide whether the toolbar
         * offset applies.
         */
        private static final String MAIN_ACTIVITY_NAME = "MainActivity";

        private KSRecyclerView mRecyclerView;
        private Drawable mThumbDrawable;
        private Rect mThumbRect = new Rect();
        private int mThumbSize;

        private boolean mEnabled = true;
        private boolean mIsInitialScroll;
        private float mScrollRatio;
        private boolean mIsCaught = false;
        private View mDecorView;
        private boolean mIsInMultiWindowMode;
        private int mThumbMarginBottom;
        private int mNavigationBarHeight;

        /**
         * Shared by both animators; it invalidates only the thumb rect, so each fade frame redraws
         * just the button's area.
         */
        private ValueAnimator.AnimatorUpdateListener mAnimatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int alpha = (int)animation.getAnimatedValue();
                setThumbAlpha(alpha);
                mRecyclerView.invalidate(mThumbRect);
            }
        };

        private Runnable mLazyHideRunnable = new Runnable() {
            @Override
            public void run() {
                hide();
            }
        };
        private ValueAnimator mThumbShowAnimator;
        private ValueAnimator mThumbHideAnimator;

        /**
         * initThumbInfo has to run before hideImmediately, which sets the drawable's alpha. The
         * button starts at alpha 0, so it stays hidden until a scroll shows it.
         */
        public GoToTopScroller(KSRecyclerView recyclerView) {
            mRecyclerView = recyclerView;
            mRecyclerView.addOnScrollListener(this);

            initThumbInfo();

            mNavigationBarHeight = com.samsung.android.game.gamehome.utility.ResourceUtil.getNavigationBarHeight(mRecyclerView.getContext());
            // The first onScrolled, which may come from layout instead of a user scroll, is
            // skipped so the button is not shown on entry.
            mIsInitialScroll = true;
            mScrollRatio = 0.0f;
            mThumbShowAnimator = createThumbAnimator(HIDE_ALPHA, SHOW_ALPHA, ANIM_DURATION);
            mThumbHideAnimator = createThumbAnimator(SHOW_ALPHA, HIDE_ALPHA, ANIM_DURATION);
            hideImmediately();
        }

        private void cancelLazyHide() {
            mRecyclerView.removeCallbacks(mLazyHideRunnable);
        }

        private ValueAnimator createThumbAnimator(int start, int end, long duration) {
            ValueAnimator animator = ValueAnimator.ofInt(start, end).setDuration(duration);
            animator.addUpdateListener(mAnimatorUpdateListener);
            return animator;
        }

        private void drawThumb(Canvas canvas) {
            mThumbDrawable.draw(canvas);
        }

        /**
         * Returns -1 when there is no layout manager or it is of another type. For a staggered
         * grid only the first span's value is used.
         */
        private int getLastVisibleItemPosition() {
            int position = -1;
            RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
            if(layoutManager instanceof LinearLayoutManager) {
                position = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                position = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)[0];
            }
            return position;
        }

        /**
         * The navigation bar height counts only when an activity is attached, the decor view is
         * not in sticky immersive mode, and the activity was not in multi-window mode when
         * attached.
         */
        private int getNavigationBarOffset() {
            if(mDecorView == null) {
                return 0;
            }

            if(BitOptionUtil.isEnabled(mDecorView.getSystemUiVisibility(),  View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)) {
                return 0;
            }

            if(mIsInMultiWindowMode) {
                return 0;
            }

            return mNavigationBarHeight;
        }

        private int getThumbAlpha() {
            return mThumbDrawable.getAlpha();
        }

        private int getToolBarOffset() {
            // Applies only when the context's class is named MainActivity: the parent's top, plus
            // the boundary dimension, plus the navigation bar offset. Any other context gives 0.
            // The parent is cast to ViewGroup, so this needs the view to be attached to one.
            return mRecyclerView.getContext().getClass().getSimpleName().trim().equals(MAIN_ACTIVITY_NAME)
                    ? ((ViewGroup)mRecyclerView.getParent()).getTop()
                            + (int) mRecyclerView.getContext().getResources().getDimension(R.dimen.main_game_discovery_boundary)
                            + getNavigationBarOffset()
                    : 0;
        }

        private void hide() {
            // A new animator is built on each call, always running from 255 to 0. A fade that
            // starts mid-show therefore jumps to full alpha first. The null listener check stops
            // any new fade after release.
            if (!isThumbHidden() && !mThumbHideAnimator.isRunning() && mAnimatorUpdateListener != null) {
                mThumbHideAnimator = createThumbAnimator(SHOW_ALPHA, HIDE_ALPHA, ANIM_DURATION);
                mThumbHideAnimator.start();
            }
        }

        /**
         * Cancels any pending lazy hide and both fades, then sets alpha to 0 at once without
         * animating, unlike hide.
         */
        private void hideImmediately() {
            cancelLazyHide();
            mThumbShowAnimator.cancel();
            mThumbHideAnimator.cancel();
            setThumbAlpha(HIDE_ALPHA);
        }

        private void initThumbInfo() {
            mThumbDrawable = ResourceUtil.getDrawable(mRecyclerView, R.drawable.go_to_top_mtrl);
            int size = ResourceUtil.getDimension(mRecyclerView, R.dimen.basic_gototop_thumb_size);
            mThumbMarginBottom = ResourceUtil.getDimension(mRecyclerView, R.dimen.basic_gototop_thumb_inset_bottom);
            mThumbSize = size;
        }

        /**
         * Hidden and shown mean exactly alpha 0 and 255. While a fade is running the button is
         * neither.
         */
        private boolean isThumbHidden() {
            return getThumbAlpha() == HIDE_ALPHA;
        }

        private boolean isThumbShown() {
            return getThumbAlpha() == SHOW_ALPHA;
        }

        /**
         * Reposting after a cancel restarts the 1750 ms countdown, so only the last idle event in
         * a burst leads to a hide.
         */
        private void lazyHide() {
            cancelLazyHide();
            mRecyclerView.postDelayed(mLazyHideRunnable, LAZY_HIDE_DELAY);
        }

        private void setThumbAlpha(int alpha) {
            mThumbDrawable.setAlpha(alpha);
        }

        /**
         * Showing cancels a pending lazy hide first, so a hide queued at the end of the previous
         * scroll cannot fade the button during this one.
         */
        private void show() {
            cancelLazyHide();

            if (!isThumbShown() && !mThumbShowAnimator.isRunning()) {
                mThumbShowAnimator = createThumbAnimator(HIDE_ALPHA, SHOW_ALPHA, ANIM_DURATION);
                mThumbShowAnimator.start();
            }
        }

        private void updateThumbTransform() {
            // The button is hidden while the toolbar area pushes it too far up
            if(getToolBarOffset() > 290) {
                // Runs on every draw while the condition holds, so no fade can bring the button
                // back until the offset drops to 290 or below.
                hideImmediately();
                return;
            }
            // Example: width 1080, thumb 120 gives left 480 and right 600. With height 2000, no
            // navigation bar or toolbar offset and a margin of 40, the value named bottom is 2000
            // - 120 - 40 = 1840.
            int left = (int) (0.5f * (mRecyclerView.getWidth() - mThumbSize));
            int right = left + mThumbSize ;
            int bottom = mRecyclerView.getHeight() - mThumbSize  - getNavigationBarOffset() - getToolBarOffset() - mThumbMarginBottom;
            int top = bottom + mThumbSize;
            // The value named bottom is passed as the rect's top edge and top as its bottom edge,
            // so the example rect spans 1840 to 1960.
            mThumbRect.set(left, bottom, right, top);
            mThumbDrawable.setBounds(mThumbRect);
        }

        public  void draw(Canvas canvas) {
            if(!mEnabled) {
                return;
            }
            // The position is recomputed on every frame, because view size, parent position and
            // system bar state can change between draws.
            updateThumbTransform();
            drawThumb(canvas);
        }

        public boolean isEnabled() {
            return mEnabled;
        }

        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                lazyHide();
            }
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Gives offset / (range - height), where 0 is the top. Only a comparison with exactly
            // 0 is made from it here.
            mScrollRatio = (float) recyclerView.computeVerticalScrollOffset() / (recyclerView.computeVerticalScrollRange() - recyclerView.getHeight());
            // After the first skipped call, reaching the top or a scroll reported in the idle
            // state (such as an instant jump) fades the button out. A drag or fling fades it in.
            if (mIsInitialScroll) {
                mIsInitialScroll = false;
            } else if (Float.compare(mScrollRatio, 0.0f) == 0) {
                hide();
            } else if(recyclerView.getScrollState() == SCROLL_STATE_IDLE){
                hide();
            } else {
                show();
            }
        }

        public boolean onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
            if(!mEnabled) {
                return false;
            }

            final int action = event.getAction();
            final float x = event.getX();
            final float y = event.getY();

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // Only a fully opaque button can be grabbed, so a touch during a fade or while
                    // hidden passes on to the list.
                    mIsCaught = isThumbShown() && mThumbRect.contains((int) x, (int) y);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mIsCaught) {
                        // A tap counts only if the finger lifts inside the button. Lifting outside
                        // it, or a cancel, just restarts the lazy hide.
                        if (action ==  MotionEvent.ACTION_UP && mThumbRect.contains((int) x, (int) y)){
                            mRecyclerView.stopScroll();
                            int lastVisibleItemPosition = getLastVisibleItemPosition();
                            // Example: if the last visible position is 40, the list jumps to 5 and
                            // then smoothly scrolls the rest of the way to 0. At 3 it scrolls
                            // smoothly the whole way.
                            if(lastVisibleItemPosition != -1 && lastVisibleItemPosition > START_POSITION) {
                                mRecyclerView.scrollToPosition(START_POSITION);
                            }
                            mRecyclerView.smoothScrollToPosition(0);
                            mRecyclerView.goToTop();
                        } else {
                            lazyHide();
                        }
                    }
                    mIsCaught = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
            }
            // Returning true from ACTION_DOWN lets the parent intercept the gesture. The flag is
            // cleared on up or cancel, so later gestures start fresh.
            return mIsCaught;
        }

        public void release() {
            cancelLazyHide();
            // References to the view, runnable and listener are dropped. hide checks for the null
            // listener, and releaseAnimatior detaches the listener from both animators.
            mRecyclerView = null;
            mLazyHideRunnable = null;
            mAnimatorUpdateListener = null;
            releaseAnimatior(mThumbHideAnimator);
            releaseAnimatior(mThumbShowAnimator);
        }

        public void setAttachedActivity(@NonNull Activity attachedActivity) {
            // Multi-window state is read only here; later changes are not seen until this is
            // called again.
            mDecorView = attachedActivity.getWindow().getDecorView();
            mIsInMultiWindowMode = attachedActivity.isInMultiWindowMode();
        }

        public void setEnabled(boolean enabled) {
            mEnabled = enabled;
        }
    }

    /**
     * Draggable fast-scroll thumb on the end edge, placed in proportion to the scroll position. It
     * is drawn only when the content is more than twice the view height.
     */
    public static class FastScroller extends RecyclerView.OnScrollListener {

        private static final int SHOW_ALPHA = 255;
        private static final int HIDE_ALPHA = 0;
        private static final long LAZY_HIDE_DELAY = 1750;
        private static final long ANIM_DURATION = 250;

        private RecyclerView mRecyclerView;
        private Drawable mThumbDrawable;
        private Rect mThumbRect = new Rect();
        private int mThumbHeight;
        private int mThumbWidth;
        private boolean mEnabled = true;
        private boolean mIsInitialScroll;
        private boolean mIsFirstMove;
        private float mScrollRatio;
        private boolean mIsCaught;
        private float mTouchDownThumbTop;
        private float mPrevTouchY;
        private float mTouchDownY;
        /**
         * Read once at construction; it decides the thumb's side and which insets go left and
         * right.
         */
        private final boolean IS_RTL;

        private ValueAnimator.AnimatorUpdateListener mAnimatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int alpha = (int)animation.getAnimatedValue();
                setThumbAlpha(alpha);
                // The null check keeps a fade frame that arrives after release from touching the
                // view.
                if(mRecyclerView != null) {
                    mRecyclerView.invalidate(mThumbRect);
                }
            }
        };

        private Runnable mLazyHideRunnable = new Runnable() {
            @Override
            public void run() {
                hide();
            }
        };
        private ValueAnimator mThumbShowAnimator;
        private ValueAnimator mThumbHideAnimator;

        /**
         * IS_RTL is set before initThumbInfo because the insets are swapped by layout direction.
         * The animators come after the drawable, since hideImmediately sets its alpha.
         */
        public FastScroller(RecyclerView recyclerView) {
            mIsCaught = false;
            mRecyclerView = recyclerView;
            mRecyclerView.addOnScrollListener(this);
            IS_RTL =  ViewUtil.isRtl(mRecyclerView.getContext());

            initThumbInfo();

            mIsInitialScroll = true;
            mScrollRatio = 0.0f;
            mThumbShowAnimator = createThumbAnimator(HIDE_ALPHA, SHOW_ALPHA, ANIM_DURATION);
            mThumbHideAnimator = createThumbAnimator(SHOW_ALPHA, HIDE_ALPHA, ANIM_DURATION);
            hideImmediately();
        }

        private void cancelLazyHide() {
            mRecyclerView.removeCallbacks(mLazyHideRunnable);
        }

        private ValueAnimator createThumbAnimator(int start, int end, long duration) {
            ValueAnimator animator = ValueAnimator.ofInt(start, end).setDuration(duration);
            animator.addUpdateListener(mAnimatorUpdateListener);
            return animator;
        }

        private void drawThumb(Canvas canvas) {
            mThumbDrawable.draw(canvas);
        }

        private int getThumbAlpha() {
            return mThumbDrawable.getAlpha();
        }

        private void hide() {
            if (!isThumbHidden() && !mThumbHideAnimator.isRunning()) {
                mThumbHideAnimator = createThumbAnimator(SHOW_ALPHA, HIDE_ALPHA, ANIM_DURATION);
                mThumbHideAnimator.start();
            }
        }

        private void hideImmediately() {
            cancelLazyHide();
            mThumbShowAnimator.cancel();
            mThumbHideAnimator.cancel();
            setThumbAlpha(HIDE_ALPHA);
        }

        private void initThumbInfo() {
            Drawable thumb = ResourceUtil.getDrawable(mRecyclerView, R.drawable.fastscroll_thumb_mtrl_alpha);
            // Bounds are set on the inner thumb drawable only. The sizes read afterward come from
            // the wrapping InsetDrawable.
            thumb.setBounds(
                    0,
                    0,
                    ResourceUtil.getDimension(mRecyclerView, R.dimen.basic_fastscroll_thumb_width) ,
                    ResourceUtil.getDimension(mRecyclerView, R.dimen.basic_fastscroll_thumb_height)
            );

            int insetStart = ResourceUtil.getDimension(mRecyclerView, R.dimen.basic_fastscroll_thumb_inset_start);
            int insetEnd = ResourceUtil.getDimension(mRecyclerView, R.dimen.basic_fastscroll_thumb_inset_end);
            int insetTop = ResourceUtil.getDimension(mRecyclerView, R.dimen.basic_fastscroll_thumb_inset_top);
            int insetBottom = ResourceUtil.getDimension(mRecyclerView, R.dimen.basic_fastscroll_thumb_inset_bottom);

            // In right-to-left layouts the start inset goes on the right and the end inset on the
            // left.
            int insetLeft = IS_RTL ? insetEnd : insetStart;
            int insetRight = IS_RTL ? insetStart : insetEnd;

            mThumbDrawable = new InsetDrawable(thumb, insetLeft, insetTop, insetRight, insetBottom);
            // An InsetDrawable's intrinsic size is the inner drawable's intrinsic size plus its
            // insets, so these sizes include the transparent margins used for hit testing.
            mThumbWidth = mThumbDrawable.getIntrinsicWidth();
            mThumbHeight = mThumbDrawable.getIntrinsicHeight();
            mThumbDrawable.setTint(ResourceUtil.getColor(mRecyclerView, R.color.common_fastscroll_thumb_tint));
        }

        private boolean isThumbHidden() {
            return getThumbAlpha() == HIDE_ALPHA;
        }

        private boolean isThumbShown() {
            return getThumbAlpha() == SHOW_ALPHA;
        }

        private void lazyHide() {
            cancelLazyHide();
            mRecyclerView.postDelayed(mLazyHideRunnable, LAZY_HIDE_DELAY);
        }

        /**
         * Example: with a view height of 1000, a scroll range of 2500 needs the thumb; 2000 does
         * not, because the range has to exceed twice the height.
         */
        private boolean needFastScroller() {
            final int viewHeight = mRecyclerView.getHeight();
            return mRecyclerView.computeVerticalScrollRange() > viewHeight * 2;
        }

        private void setThumbAlpha(int alpha) {
            mThumbDrawable.setAlpha(alpha);
        }

        private void show() {
            cancelLazyHide();

            if (!isThumbShown() && !mThumbShowAnimator.isRunning()) {
                mThumbShowAnimator = createThumbAnimator(HIDE_ALPHA, SHOW_ALPHA, ANIM_DURATION);
                mThumbShowAnimator.start();
            }
        }

        private void updateThumbTransform() {
            // The thumb sits on the left edge in right-to-left layouts and on the right edge
            // otherwise.
            int left = IS_RTL ? 0 : mRecyclerView.getWidth() - mThumbWidth;
            int right = left + mThumbWidth ;
            // Example: height 1000, thumb height 100, ratio 0.5 gives top (1000 - 100) * 0.5 = 450
            // and bottom 550.
            int top = (int) ((mRecyclerView.getHeight() - mThumbHeight) * mScrollRatio);
            int bottom = top + mThumbHeight;
            mThumbRect.set(left, top, right, bottom);
            mThumbDrawable.setBounds(mThumbRect);
        }

        public  void draw(Canvas canvas) {
            if(!mEnabled) {
                return;
            }
            // When the content is too short, neither position nor drawing is updated, though the
            // alpha animators may still run.
            if(!needFastScroller()) {
                return;
            }
            updateThumbTransform();
            drawThumb(canvas);
        }

        public boolean isEnabled() {
            return mEnabled;
        }

        public void onScrollStateChanged(RecyclerView recyclerView, int state) {
            if(state == RecyclerView.SCROLL_STATE_IDLE) {
                lazyHide();
            }
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Cast to float so the ratio is fractional; it also positions the thumb in
            // updateThumbTransform.
            mScrollRatio = (float) recyclerView.computeVerticalScrollOffset() / ((float)recyclerView.computeVerticalScrollRange() - recyclerView.getHeight());
            // Unlike the go-to-top button, the thumb is shown on every scroll after the first,
            // including scrolls at the top.
            if (mIsInitialScroll) {
                mIsInitialScroll = false;
            } else {
                show();
            }
        }

        public boolean onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
            if(!mEnabled) {
                return false;
            }

            final int action = event.getAction();
            final float x = event.getX();
            final float y = event.getY();

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    mIsCaught = isThumbShown() && mThumbRect.contains((int) x, (int) y);
                    if (mIsCaught) {
                        // The thumb top and finger y are saved at touch-down, so every move is
                        // measured from this start point rather than step by step.
                        mTouchDownThumbTop = mThumbRect.top;
                        mPrevTouchY = mTouchDownY = event.getY();
                        mIsFirstMove = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mIsCaught) {
                        lazyHide();
                    }
                    mIsCaught = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!mIsCaught) {
                        break;
                    }

                    // Scroll range, offset and height are read fresh on each move, since they
                    // change as items are laid out.
                    int realHeight = recyclerView.computeVerticalScrollRange();
                    int scrollYOffset = recyclerView.computeVerticalScrollOffset();
                    int viewHeight = recyclerView.getHeight();
                    float deltaY = event.getY() - mTouchDownY;
                    float finalValue = mTouchDownThumbTop + deltaY;
                    // The thumb follows the finger by the total drag distance, clamped so it stays
                    // fully inside the view.
                    float newY = RangeUtil.clamp(finalValue, 0.0f, (float) (viewHeight - mThumbHeight)).floatValue();
                    // True when y has grown since the previous event. The check below then keeps
                    // newRatio from falling below the current ratio; when false, it keeps newRatio
                    // from rising above it.
                    boolean upwardDirection = y - mPrevTouchY > 0;

                    float newRatio = newY / (viewHeight - mThumbHeight);
                    // The direction check is skipped on the first move, because there is no
                    // earlier move to compare against.
                    if (mIsFirstMove) {
                        mIsFirstMove = false;
                    } else {
                        // Keep the thumb from moving against the drag direction
                        if (upwardDirection ) {
                            if (newRatio < mScrollRatio) {
                                newRatio =  mScrollRatio;
                            }
                        } else {
                            if (newRatio >  mScrollRatio) {
                                newRatio =  mScrollRatio;
                            }
                        }
                    }
                    // The result is the current offset minus the target offset. Example: range
                    // 5000, height 1000, offset 1000, ratio 0.5 gives a target of 2000, so
                    // newScrollY is -1000 and the list scrolls down by 1000.
                    int newScrollY = (int) (scrollYOffset - (realHeight - viewHeight) * newRatio);
                    // The scroll triggers onScrolled, which stores the new mScrollRatio used by
                    // the direction check on the next move.
                    recyclerView.scrollBy(0, -newScrollY);
                    mPrevTouchY = y;
                    break;
            }
            // Staying true from down to up keeps the gesture with the thumb, so the list does not
            // also scroll itself by the same drag.
            return mIsCaught;
        }

        public void release() {
            cancelLazyHide();
            mRecyclerView = null;
            // The update listener stays assigned, but releaseAnimatior detaches it from both
            // animators.
            releaseAnimatior(mThumbHideAnimator);
            releaseAnimatior(mThumbShowAnimator);
            mLazyHideRunnable = null;
        }

        public void setEnabled(boolean enabled) {
            mEnabled = enabled;
        }

        public void setThumbTint(int tintColor) {
            // The value goes through the same ResourceUtil.getColor call that initThumbInfo makes
            // with a color resource id.
            mThumbDrawable.setTint(ResourceUtil.getColor(mRecyclerView, tintColor));
        }
    }
}
