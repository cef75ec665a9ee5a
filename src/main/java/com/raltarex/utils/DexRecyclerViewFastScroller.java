/*
 * Draws a vertical fast-scroll thumb that follows an attached RecyclerView and lets the user drag
 * it to scroll the list. List scroll events go through ThumbController, which adds each pixel
 * delta to totalScroll, turns it into a fraction of the scrollable distance and places the thumb
 * at the same fraction of its track. Dragging works the other way: ThumbTouchListener turns the
 * thumb position into a fraction, scrolls a LinearLayoutManager to the matching pixel offset and
 * reports it to every OnFastScrollListener. The caller must attach the list, pass the content
 * height to setRecyclerViewScrollRange and pass the view height to onRecyclerViewSizeChanged,
 * because all the position math reads those values. Visibility follows show and hide animations,
 * with a Handler-posted delayed hide once scrolling stops.
 */
package com.raltarex.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.raltarex.addapp.AddAppList;
import com.samsung.android.game.gamehome.R;
import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.sec.game.gamecast.common.view.animation.SimpleAnimationListener;

import java.util.ArrayList;
import java.util.List;

public class DexRecyclerViewFastScroller extends FrameLayout
{
    private static final String TAG = DexRecyclerViewFastScroller.class.getSimpleName();

    /**
     * Defaults are in dp; init converts them to pixels into the fields below.
     */
    private static final int DEFAULT_THUMB_WIDTH  = 8;
    private static final int DEFAULT_THUMB_HEIGHT = 48;
    private static final int DEFAULT_THUMB_INSET  = 0;
    private static final int DEFAULT_THUMB_TINT   = Color.RED;
    private int defaultThumbWidth;
    private int defaultThumbHeight;
    private int defaultThumbInset;

    private int thumbWidth;
    private int thumbHeight;
    private int thumbTint = DEFAULT_THUMB_TINT;
    /**
     * left and right hold the start and end insets; createInsetDrawable maps them to physical
     * sides.
     */
    private Rect thumbInset = new Rect();
    private View thumbView;
    private Drawable thumbDrawable;

    private Animation showAnim;
    private Animation hideAnim;
    private Animation immediateHideAnim;
    /**
     * new Handler() binds to the looper of the thread that builds the view, so lazyHider runs on
     * that thread.
     */
    private Handler hideHandler = new Handler();
    /**
     * Only a placeholder until initAnimation replaces it with the resource value.
     */
    private long lazyHideDelay = 2500L;

    /**
     * Set by the animation listeners, not by show or hide, so it changes only when an animation
     * actually starts or ends.
     */
    private boolean isVisible;
    /**
     * True between ACTION_DOWN and ACTION_UP/CANCEL on the thumb, so onScrolled leaves the thumb
     * to the drag.
     */
    private boolean isThumbCaptureTouch;

    private RecyclerView recyclerView;

    public DexRecyclerViewFastScroller(@NonNull Context context) {
        super(context);
        init(context, getTypedArray(null));
    }

    public DexRecyclerViewFastScroller(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, getTypedArray(attrs));
    }

    public DexRecyclerViewFastScroller(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, getTypedArray(attrs, defStyleAttr));
    }

    public DexRecyclerViewFastScroller(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, getTypedArray(attrs, defStyleAttr, defStyleRes));
    }

    /**
     * Posted by hideLazily and removed by cancelLazyHide; a pending post fires only if no scroll
     * or drag cancels it first.
     */
    private Runnable lazyHider = new Runnable()
    {
        @Override
        public void run() {
            hide();
        }
    };

    /**
     * Field initializers run right after super() and before the constructor body, so these
     * listeners already exist when init() wires them up.
     */
    private ThumbController thumbController = new ThumbController();
    private ThumbTouchListener thumbTouchListener = new ThumbTouchListener();
    /**
     * View height last given to onRecyclerViewSizeChanged; it stays 0 until then, so show()
     * compares the content height against 0.
     */
    private int rvh = 0;
    /**
     * Pixels scrolled from the top, kept between 0 and recyclerViewScrollRange - rvh by
     * onScrolled.
     */
    private int totalScroll = 0;
    /**
     * Position as a fraction from 0 (top) to 1 (end), shared by list scrolls, drags and resizes.
     */
    private float scrollRatio = 0;
    private float recyclerViewScrollRange;
    private List<OnFastScrollListener> fastScrollListenerList = new ArrayList<>();

    /**
     * Reported only for thumb drags; scrollOffset is the negative pixel offset handed to
     * scrollToPositionWithOffset.
     */
    public interface OnFastScrollListener {
        void onFastScrollStarted(@NonNull RecyclerView recyclerView);
        void onFastScrolled(@NonNull RecyclerView recyclerView, int scrollOffset);
        void onFastScrollFinished(@NonNull RecyclerView recyclerView);
    }
    /**
     * When the content height differs from h, keeps scrollRatio fixed and rescales totalScroll and
     * the thumb to the new height; if they match there is nothing to scroll, so the thumb hides.
     * Example: range 2000, h 800, ratio 0.5 gives totalScroll (2000-800)*0.5 = 600 and, with a 48
     * px thumb, thumbY (800-48)*0.5 = 376.
     */
    public void onRecyclerViewSizeChanged(int h)
    {
        if (Math.abs(h - recyclerViewScrollRange) > 0.001f)
        {
            Log.d(TAG, "onRecyclerViewSizeChanged: thumbView Y = " + thumbView.getY());
            rvh = h;
            Log.d(TAG, "onRecyclerViewSizeChanged: before totalScroll = " + totalScroll + " recyclerViewScrollRange = " + recyclerViewScrollRange);
            totalScroll = (int) ((recyclerViewScrollRange - h) * scrollRatio);
            Log.d(TAG, "onRecyclerViewSizeChanged: scrollRatio = " + scrollRatio);
            int thumbY = (int) ((h - thumbHeight) * scrollRatio);
            updateThumbY(thumbY);
            Log.d(TAG, "onRecyclerViewSizeChanged: thumbView Y = " + thumbView.getY() + " thumbHeight = " + thumbHeight);
            Log.d(TAG, "onRecyclerViewSizeChanged: after totalScroll = " + totalScroll);

        } else {
            hide();
        }

    }
    public boolean isVisible() {
        return isVisible;
    }

    /**
     * Keeps the thumb in line with scrolls that come from the list itself and shows or hides it as
     * scrolling starts and stops.
     */
    private class ThumbController extends RecyclerView.OnScrollListener
    {

        /**
         * Never reset, so only the first zero-delta scroll in this controller's life schedules a
         * hide.
         */
        private boolean isFirstInvalidScroll = true;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            SLog.d("onScrollStateChanged: " + getScrollStateString(newState));

            // Clears any queued hide first, so a hide left from the last stop can't fire in the
            // middle of a new scroll.
            cancelLazyHide();
            if (newState == RecyclerView.SCROLL_STATE_IDLE)
            {
                hideLazily();
            } else {
                // At offset 0 the list is at the top, so a drag or fling that starts there doesn't
                // flash the thumb.
                if (isScrolled(recyclerView)) {
                    show();
                }
            }
        }

        private String getScrollStateString(int state) {
            String s;
            switch (state) {
                case  RecyclerView.SCROLL_STATE_DRAGGING:
                    s = "SCROLL_STATE_DRAGGING";
                    break;
                case  RecyclerView.SCROLL_STATE_SETTLING:
                    s = "SCROLL_STATE_SETTLING";
                    break;
                case  RecyclerView.SCROLL_STATE_IDLE:
                // Any unknown state is also logged as idle.
                default:
                    s = "SCROLL_STATE_IDLE";
                    break;
            }
            return s;
        }

        private boolean isScrolled(RecyclerView recyclerView) {
            return recyclerView.computeVerticalScrollOffset() != 0;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            if (isThumbCaptureTouch) {
                Log.d(TAG, "onScrolled: isThumbCaptureTouch");
            } else {

                // A zero dy comes from a jump rather than a finger scroll, so the position is read
                // fresh from the list; the local rvh hides the field and uses the list's current
                // height.
                if (dy == 0)
                {
                    Log.d(TAG, "onScrolled: dy == 0");
                    int rvh = recyclerView.getHeight();
                    totalScroll = recyclerView.computeVerticalScrollOffset();
                    int vsr = recyclerView.computeVerticalScrollRange();
                    // Example: offset 600, content range 2000, height 800 gives 600/1200 = 0.5.
                    scrollRatio = (float) totalScroll / (vsr - rvh);
                    int thumbY = (int) ((rvh - thumbHeight) * scrollRatio);
                    updateThumbY(thumbY);



                } else {

                    // Deltas are summed instead of read from computeVerticalScrollOffset, so
                    // totalScroll stays tied to the external recyclerViewScrollRange.
                    totalScroll += dy;  // accumulate scroll dy
                    Log.d(TAG, "onScrolled: totalScroll = " + totalScroll + " dy = " + dy);
                    processAnimation(dx, dy);
                    if ( recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE)
                    {
                        // Also hide here when the scroll is already idle.
                        hideLazily();
                    }

                    Log.d(TAG, "onScrolled: recyclerViewScrollRange = " + recyclerViewScrollRange + " rvh = " + rvh);

                    float diff = recyclerViewScrollRange - rvh;
                    // Clamping stops overscroll or a wrong range from pushing the thumb off its
                    // track.
                    totalScroll = (int) clamp(0, diff, totalScroll);

                    Log.d(TAG, "onScrolled: diff = " + diff);
                    // Example: range 2000, rvh 800 gives diff 1200; totalScroll 300 gives ratio
                    // 0.25, and with a 48 px thumb thumbY = (800-48)*0.25 = 188.
                    scrollRatio = totalScroll / diff;         // calculate current scroll ratio
                    scrollRatio = clamp(0, 1, scrollRatio);
                    Log.d(TAG, "onScrolled: scrollRatio = " + scrollRatio + " rvh = " + rvh);

                    int thumbY = (int) ((rvh - thumbHeight) * scrollRatio);
                    updateThumbY(thumbY);
                }
            }
        }

        /**
         * Cancels any pending hide, then shows the thumb for a real move; a move with no delta
         * only schedules a hide.
         */
        private void processAnimation(int dx, int dy) {
            cancelLazyHide();

            if (!isScrollValid(dx, dy)) {
                SLog.w("invalid scroll detected: " + dx + ", " + dy);
                if (isFirstInvalidScroll) {
                    isFirstInvalidScroll = false;
                    hideLazily();
                }
            } else {
                show();
            }
        }

        private boolean isScrollValid(int dx, int dy) {
            return dx != 0 || dy != 0;
        }
    }

    private class ThumbTouchListener implements OnTouchListener {
        private float touchDownEventY;
        private float touchDownThumbY;

        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            // Raw screen Y is used because the thumb moves under the finger, so coordinates
            // relative to the thumb would shift during the drag.
            final float y = event.getRawY();
            switch ( event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    SLog.d("stop current scroll");
                    // Stops any fling so it can't fight the drag position.
                    recyclerView.stopScroll();  // stop all scroll and wait for user scroll



                    // The start positions of thumb and finger are stored, so each MOVE places the
                    // thumb at its start Y plus the finger's total travel.
                    touchDownThumbY = getThumbY();
                    touchDownEventY = y;


                    // The list is handed the touch Y only when it is an AddAppList.
                    if (recyclerView instanceof AddAppList)
                    {
                        ((AddAppList)recyclerView).scrollByIndicator(true, y);
                    }
                    cancelLazyHide();
                    show();
                    notifyFastScrollStartEvent();
                    // Set last, after the start event is sent, so onScrolled ignores the scrolls
                    // the drag itself causes.
                    isThumbCaptureTouch = true;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    hideLazily();
                    notifyFastScrollEndEvent();
                    isThumbCaptureTouch = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float scrollDy = y - touchDownEventY;

                    boolean reverseLayout = getReverseLayout();

                    float recyclerViewHeight = recyclerView.getHeight();
                    // The thumb can travel the list height minus its own height, so its bottom
                    // edge stops at the bottom of the list.
                    float thumbScrollRange = recyclerViewHeight - thumbHeight;
                    float rawNextThumbY = touchDownThumbY + scrollDy;
                    Log.d(TAG, "onTouch: rawNextThumbY = " + rawNextThumbY);
                    float thumbYRatio;
                    if (reverseLayout) {
                        // With a reversed layout the top of the track is the end of the content,
                        // so the fraction is flipped.
                        thumbYRatio = clamp(0, 1, 1.0f - (rawNextThumbY / thumbScrollRange));
                    } else {
                        thumbYRatio = clamp(0, 1, rawNextThumbY / thumbScrollRange);
                    }
                    Log.d(TAG, "onTouch: thumbYRatio = " + thumbYRatio);
                    float verticalScrollRange = recyclerViewScrollRange - rvh;
                    Log.d(TAG, "onTouch: verticalScrollRange = " + verticalScrollRange + " totalScroll = " + totalScroll + " recyclerViewScrollRange = " +recyclerViewScrollRange + " rvh = " + rvh);
                    // Example: thumbScrollRange 752, rawNextThumbY 376 gives ratio 0.5; range 2000
                    // and rvh 800 give 1200*0.5 = 600, so scrollOffset is -600.
                    float targetScrollOffset = (verticalScrollRange) * thumbYRatio;
                    int scrollOffset = (int) -targetScrollOffset;

                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                    if (layoutManager instanceof LinearLayoutManager) {
                        if (recyclerView instanceof AddAppList)
                        {
                            ((AddAppList)recyclerView).scrollByIndicator(false, y);
                        }
                        ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(0, scrollOffset);
                    } else {
                        // Other layout managers don't scroll, yet the thumb still moves and
                        // listeners are still told.
                        SLog.w("unknown layout manager: " + layoutManager);
                    }

                    // The thumb follows the finger, clamped to its track, rather than the clamped
                    // ratio, so both stay the same within range.
                    float nextThumbY = clamp(0, thumbScrollRange, rawNextThumbY);

                    updateThumbY(nextThumbY);

                    notifyFastScrolledEvent(scrollOffset);
                    Log.d(TAG, "onTouch: MotionEvent.ACTION_MOVE scrollOffset = " + scrollOffset);
                    // Syncs the accumulated offset to the drag so list scrolls after release carry
                    // on from the right place.
                    totalScroll = -scrollOffset;
                    break;
            }
            // Consuming every event keeps the MOVE and UP events of this gesture coming to the
            // thumb.
            return true;
        }

        private boolean getReverseLayout() {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

            if (layoutManager instanceof LinearLayoutManager) {
                return ((LinearLayoutManager) layoutManager).getReverseLayout();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                return ((StaggeredGridLayoutManager) layoutManager).getReverseLayout();
            }

            // Any other layout manager counts as not reversed.
            return false;
        }
    }



    private TypedArray getTypedArray(@Nullable AttributeSet attrs)
    {
        return getContext().obtainStyledAttributes(attrs, R.styleable.RecyclerViewFastScroller);
    }

    private TypedArray getTypedArray(@Nullable AttributeSet attrs, int defStyleAttr)
    {
        // A defStyleRes of 0 means no fallback style resource.
        return getContext().obtainStyledAttributes(attrs, R.styleable.RecyclerViewFastScroller, defStyleAttr, 0);

    }

    private TypedArray getTypedArray(@Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        return getContext().obtainStyledAttributes(attrs, R.styleable.RecyclerViewFastScroller, defStyleAttr, defStyleRes);
    }

    /**
     * The context-only constructor passes no attribute set, so the default thumb size, inset and
     * tint apply.
     */
    private void init(@NonNull Context context, TypedArray typedArray)
    {
        // Defaults are converted once here, so initAttrs can use them as fallbacks in pixels.
        defaultThumbWidth  = CommonUiUtil.getDpToPix(context, DEFAULT_THUMB_WIDTH);
        defaultThumbHeight = CommonUiUtil.getDpToPix(context, DEFAULT_THUMB_HEIGHT);
        defaultThumbInset  = CommonUiUtil.getDpToPix(context, DEFAULT_THUMB_INSET);

        if (typedArray != null) {
            initAttrs(typedArray);
            typedArray.recycle();
        }

        // Layout and thumb setup read the thumb size from initAttrs, so attributes must be parsed
        // first.
        initLayout();
        initAnimation(context);
        initThumbView(context);

        // Starting the hide animation at once means the thumb begins collapsed until the first
        // real scroll.
        hideImmediately();
    }

    /**
     * Reads the styleable by fixed index, so the attribute order in
     * R.styleable.RecyclerViewFastScroller must match these indices.
     */
    private void initAttrs(@NonNull TypedArray typedArray) {
        // attribute indices: drawable, width, height, inset start/end/top/bottom, tint
        thumbDrawable = typedArray.getDrawable(0);

        SLog.d("thumb drawable    : " + thumbDrawable);

        thumbWidth = typedArray.getDimensionPixelSize(1, defaultThumbWidth);
        SLog.d("thumb width       : " + thumbWidth);

        thumbHeight = typedArray.getDimensionPixelSize(2, defaultThumbHeight);
        SLog.d("thumb height      : " + thumbHeight);

        thumbInset.left   = typedArray.getDimensionPixelSize(3, defaultThumbInset);
        SLog.d("thumb inset start : " + thumbInset.left);

        thumbInset.right  = typedArray.getDimensionPixelSize(4, defaultThumbInset);
        SLog.d("thumb inset end   : " + thumbInset.right);

        thumbInset.top    = typedArray.getDimensionPixelSize(5, defaultThumbInset);
        SLog.d("thumb inset top   : " + thumbInset.top);

        thumbInset.bottom = typedArray.getDimensionPixelSize(6, defaultThumbInset);
        SLog.d("thumb inset bottom: " + thumbInset.bottom);

        // The insets become padding inside the thumb view, so width and height grow by them to
        // keep the set size for the visible part.
        thumbWidth  += (thumbInset.left + thumbInset.right);
        SLog.d("thumb width new   : " + thumbWidth);

        thumbHeight += (thumbInset.top + thumbInset.bottom);
        SLog.d("thumb height new  : " + thumbHeight);

        thumbTint = typedArray.getColor(7, DEFAULT_THUMB_TINT);
        SLog.d("thumb tint        : " + thumbTint);
    }

    private void initLayout() {
        // The container is kept at least as wide as the thumb so the thumb is never clipped
        // sideways.
        setMinimumWidth(thumbWidth);
    }

    private void initAnimation(@NonNull Context context)
    {
        showAnim = AnimationUtils.loadAnimation(context, R.anim.recycler_view_tool_show);
        showAnim.setAnimationListener(showAnimationListener);

        hideAnim = AnimationUtils.loadAnimation(context, R.anim.recycler_view_tool_hide);
        hideAnim.setAnimationListener(hideAnimationListener);
        // The lazy-hide delay comes from a resource so it can match the animation timing.
        lazyHideDelay = context.getResources().getInteger(R.integer.recycler_view_tool_animation_delay);

        immediateHideAnim = AnimationUtils.loadAnimation(context, R.anim.recycler_view_tool_hide_immediately);
        // Both hide animations share one listener, so each one collapses the thumb and clears
        // isVisible when it ends.
        immediateHideAnim.setAnimationListener(hideAnimationListener);
    }

    private void initThumbView(@NonNull Context context)
    {
        thumbView = new View(context);
        thumbView.setOnTouchListener(thumbTouchListener);

        // A drawable is inset and tinted; without one the whole thumb is filled with the tint
        // color.
        if (thumbDrawable != null) {
            InsetDrawable thumbInsetDrawable = createInsetDrawable(context, thumbDrawable, thumbInset);
            thumbInsetDrawable.setTint(thumbTint);
            thumbView.setBackground(thumbInsetDrawable);
        } else {
            thumbView.setBackgroundColor(thumbTint);
        }

        thumbView.setLayoutParams(new ViewGroup.LayoutParams(thumbWidth, thumbHeight));
        thumbView.setPaddingRelative(thumbInset.left, thumbInset.top, thumbInset.right, thumbInset.bottom);
        addView(thumbView);
    }

    /**
     * InsetDrawable takes left, top, right and bottom, so the start and end insets have to be
     * mapped to physical sides here.
     */
    private InsetDrawable createInsetDrawable(@NonNull Context context, Drawable drawable, @NonNull Rect inset)
    {
        int start = inset.left;
        int end = inset.right;

        // swap start and end insets for right-to-left layouts
        if (CommonUiUtil.isGameLauncherRTL(context)) {
            int temp = start;
            start = end;
            end = temp;
        }

        return new InsetDrawable(drawable, start, inset.top, end, inset.bottom);
    }

    /**
     * Only this one list is tracked; the thumb controller reads scroll events from it and the
     * touch listener scrolls it.
     */
    public void attachToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.recyclerView.addOnScrollListener(thumbController);
    }

    /**
     * Safe to call more than once; later notify calls log a warning and send nothing until another
     * list is attached.
     */
    public void detachFromRecyclerView() {
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(thumbController);
            recyclerView = null;
        }
    }

    /**
     * Duplicates are ignored, so a listener gets each event once, in the order it was added.
     */
    public void addOnFastScrollListener(@NonNull OnFastScrollListener fastScrollListener) {
        if (!fastScrollListenerList.contains(fastScrollListener)) {
            fastScrollListenerList.add(fastScrollListener);
        }
    }

    public void removeOnFastScrollListener(@NonNull OnFastScrollListener fastScrollListener) {
        fastScrollListenerList.remove(fastScrollListener);
    }

    public void removeAllOnFastScrollListener() {
        fastScrollListenerList.clear();
    }

    /**
     * Does nothing without an attached list because every callback needs a non-null RecyclerView.
     */
    private void notifyFastScrollStartEvent() {
        if (recyclerView == null) {
            SLog.w("can not found attached recycler view");
            return;
        }

        for (OnFastScrollListener fastScrollListener: fastScrollListenerList) {
            if (fastScrollListener != null) {
                fastScrollListener.onFastScrollStarted(recyclerView);
            }
        }
    }

    private void notifyFastScrolledEvent(int scrollOffset) {
        if (recyclerView == null) {
            SLog.w("can not found attached recycler view");
            return;
        }

        for (OnFastScrollListener fastScrollListener: fastScrollListenerList) {
            if (fastScrollListener != null) {
                fastScrollListener.onFastScrolled(recyclerView, scrollOffset);
            }
        }
    }

    private void notifyFastScrollEndEvent() {
        if (recyclerView == null) {
            SLog.w("can not found attached recycler view");
            return;
        }

        for (OnFastScrollListener fastScrollListener: fastScrollListenerList) {
            if (fastScrollListener != null) {
                fastScrollListener.onFastScrollFinished(recyclerView);
            }
        }
    }

    /**
     * Shows only when the content height differs from the view height, meaning there is something
     * to scroll; a show already running is not restarted.
     */
    private void show()
    {
        if (Math.abs(rvh - recyclerViewScrollRange) > 0.001f)
        {
            if (thumbView.getAnimation() != showAnim) {
                SLog.d ("show fast scroller");
                thumbView.startAnimation (showAnim);
                thumbView.invalidate ();
            }
        }

    }

    /**
     * The check on the current animation keeps a running hide from starting over on repeated
     * calls.
     */
    private void hideImmediately() {
        if (thumbView.getAnimation() != immediateHideAnim) {
            SLog.d("hide fast scroller immediately");
            thumbView.startAnimation(immediateHideAnim);
        }
    }

    private void hide() {
        if (thumbView.getAnimation() != hideAnim) {
            SLog.d("hide fast scroller");
            thumbView.startAnimation(hideAnim);
        }
    }

    /**
     * Each call adds another post of lazyHider; cancelLazyHide removes all pending posts at once.
     */
    public void hideLazily() {
        SLog.d("hide fast scroller lazily");
        hideHandler.postDelayed(lazyHider, lazyHideDelay);
    }

    /**
     * Clears the current animation first so hideImmediately's guard can't skip the restart, then
     * marks the thumb hidden right away instead of waiting for the listener.
     */
    public void hideWithoutAnimation()
    {
        thumbView.clearAnimation();
        hideImmediately();
        isVisible = false;
    }

    public void cancelLazyHide() {
        hideHandler.removeCallbacks(lazyHider);
    }

    /**
     * Restores the full thumb size as the show animation starts, undoing the 0x0 collapse from the
     * hide listener.
     */
    private SimpleAnimationListener showAnimationListener = new SimpleAnimationListener()
    {
        @Override
        public void onAnimationStart(Animation animation)
        {
            ViewGroup.LayoutParams params = thumbView.getLayoutParams();
            params.width = thumbWidth;
            params.height = thumbHeight;
            thumbView.setLayoutParams(params);

            isVisible = true;
        }
    };

    /**
     * Collapsing to 0x0 when a hide ends means the hidden thumb takes no space and no touches.
     */
    private SimpleAnimationListener hideAnimationListener = new SimpleAnimationListener()
    {
        @Override
        public void onAnimationEnd(Animation animation)
        {
            ViewGroup.LayoutParams params = thumbView.getLayoutParams();
            params.width = 0;
            params.height = 0;
            thumbView.setLayoutParams(params);

            isVisible = false;
        }
    };

    /**
     * setY places the thumb's top edge relative to this container.
     */
    private void updateThumbY(float thumbY)
    {
        thumbView.setY(thumbY);
    }

    private float getThumbY() {
        return thumbView.getY();
    }

    /**
     * Example: clamp(0, 1, 1.4) gives 1 and clamp(0, 1, -0.2) gives 0.
     */
    private float clamp(float min, float max, float value) {
        return Math.min(Math.max(min, value), max);
    }

    /**
     * Total content height in pixels; the scroll math subtracts the view height from it, so it
     * must be set before scrolling or dragging.
     */
    public void setRecyclerViewScrollRange(float recyclerViewScrollRange) {
        this.recyclerViewScrollRange = recyclerViewScrollRange;
    }
}
