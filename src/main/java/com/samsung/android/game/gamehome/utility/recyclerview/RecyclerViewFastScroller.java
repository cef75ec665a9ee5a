/*
 * A FrameLayout that holds one thumb view and uses it as a vertical fast-scroll handle for an
 * attached RecyclerView. Styled attributes fix the thumb's size, insets, drawable and tint at
 * construction. ThumbController is registered as a scroll listener by attachToRecyclerView. It
 * shows the thumb while the list moves, schedules a delayed hide when scrolling stops, and places
 * the thumb in proportion to the list's scroll offset. ThumbTouchListener turns drags on the thumb
 * into LinearLayoutManager scrolls and reports start, progress and end to registered
 * OnFastScrollListeners. attachToRecyclerView must run before the thumb is touched, because the
 * touch handler uses the recycler view without a null check.
 */
package com.samsung.android.game.gamehome.utility.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.samsung.android.game.gamehome.R;
import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.sec.game.gamecast.common.view.animation.SimpleAnimationListener;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewFastScroller extends FrameLayout {
    /**
     * Default thumb size and inset in dp; init converts them to pixels, and they apply when the
     * matching styled attribute is absent.
     */
    private static final int DEFAULT_THUMB_WIDTH = 8;
    private static final int DEFAULT_THUMB_HEIGHT = 48;
    private static final int DEFAULT_THUMB_INSET = 0;
    private static final int DEFAULT_THUMB_TINT = 0xffff0000;

    /**
     * Pixel values of the dp defaults, computed once in init before any attributes are read.
     */
    private int defaultThumbWidth;
    private int defaultThumbHeight;
    private int defaultThumbInset;

    /**
     * After initAttrs these sizes include the insets, so the thumb view is larger than the visible
     * drawable by the inset amounts.
     */
    private int thumbWidth;
    private int thumbHeight;
    /**
     * The left and right fields hold the start and end insets; createInsetDrawable swaps them for
     * right-to-left layouts.
     */
    private Rect thumbInset = new Rect();
    private Drawable thumbDrawable;
    private int thumbTint = DEFAULT_THUMB_TINT;
    private View thumbView;

    private RecyclerView recyclerView;
    /**
     * new Handler() binds to the looper of the constructing thread, so the delayed hide runs on
     * that thread.
     */
    private Handler hideHandler = new Handler();
    private long lazyHideDelay = 2500;
    private Animation hideAnim, immediateHideAnim, showAnim;
    /**
     * One shared Runnable instance, so that removeCallbacks in cancelLazyHide can find and cancel
     * the pending post.
     */
    private Runnable lazyHider = this::hide;
    private ThumbController thumbController = new ThumbController();
    private ThumbTouchListener thumbTouchListener = new ThumbTouchListener();

    /**
     * addOnFastScrollListener rejects duplicates, so each listener is notified at most once per
     * event.
     */
    private List<OnFastScrollListener> fastScrollListenerList = new ArrayList<>();

    public RecyclerViewFastScroller(Context context) {
        super(context);
        init(context, getTypedArray(null));
    }

    public RecyclerViewFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, getTypedArray(attrs));
    }

    public RecyclerViewFastScroller(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, getTypedArray(attrs, defStyleAttr));
    }

    public RecyclerViewFastScroller(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, getTypedArray(attrs, defStyleAttr, defStyleRes));
    }

    private TypedArray getTypedArray(AttributeSet attrs) {
        return getContext().obtainStyledAttributes(attrs, R.styleable.RecyclerViewFastScroller);
    }

    private TypedArray getTypedArray(AttributeSet attrs, int defStyleAttr) {
        return getContext().obtainStyledAttributes(attrs, R.styleable.RecyclerViewFastScroller, defStyleAttr, 0);
    }

    private TypedArray getTypedArray(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        return getContext().obtainStyledAttributes(attrs, R.styleable.RecyclerViewFastScroller, defStyleAttr, defStyleRes);
    }

    /**
     * The order matters: attributes set the thumb sizes, which initLayout and initThumbView then
     * use, and animations must exist before hideImmediately starts one on the thumb view.
     */
    private void init(Context context, TypedArray typedArray) {
        defaultThumbWidth = CommonUiUtil.getDpToPix(context, DEFAULT_THUMB_WIDTH);
        defaultThumbHeight = CommonUiUtil.getDpToPix(context, DEFAULT_THUMB_HEIGHT);
        defaultThumbInset = CommonUiUtil.getDpToPix(context, DEFAULT_THUMB_INSET);

        if (null != typedArray) {
            initAttrs(typedArray);
            // The TypedArray is recycled right after its values are copied into fields; it must
            // not be read afterwards.
            typedArray.recycle();
        }

        initLayout();
        initAnimation(context);
        initThumbView(context);

        hideImmediately();
    }

    /**
     * The raw indices 0 to 7 address the attributes in R.styleable.RecyclerViewFastScroller by
     * position, so changing that styleable's order changes which value each field gets.
     */
    private void initAttrs(TypedArray typedArray) {
        thumbDrawable = typedArray.getDrawable(0);
        SLog.d("thumb drawable    : " + thumbDrawable);
        thumbWidth = typedArray.getDimensionPixelSize(1, defaultThumbWidth);
        SLog.d("thumb width       : " + thumbWidth);
        thumbHeight = typedArray.getDimensionPixelSize(2, defaultThumbHeight);
        SLog.d("thumb height      : " + thumbHeight);
        thumbInset.left = typedArray.getDimensionPixelSize(3, defaultThumbInset);
        SLog.d("thumb inset start : " + thumbInset.left);
        thumbInset.right = typedArray.getDimensionPixelSize(4, defaultThumbInset);
        SLog.d("thumb inset end   : " + thumbInset.right);
        thumbInset.top = typedArray.getDimensionPixelSize(5, defaultThumbInset);
        SLog.d("thumb inset top   : " + thumbInset.top);
        thumbInset.bottom = typedArray.getDimensionPixelSize(6, defaultThumbInset);
        SLog.d("thumb inset bottom: " + thumbInset.bottom);

        // The insets are added to the size. For example, an 8dp width at density 2 gives 16px, and
        // start and end insets of 4px each make the thumb view 24px wide.
        thumbWidth = thumbWidth + thumbInset.left + thumbInset.right;
        SLog.d("thumb width new   : " + thumbWidth);
        thumbHeight = thumbHeight + thumbInset.top + thumbInset.bottom;
        SLog.d("thumb height new  : " + thumbHeight);
        thumbTint = typedArray.getColor(7, DEFAULT_THUMB_TINT);
        SLog.d("thumb tint        : " + thumbTint);
    }

    private void initLayout() {
        // The container keeps at least the thumb's width even while the thumb is collapsed to zero
        // size.
        setMinimumWidth(thumbWidth);
    }

    /**
     * Both hide animations share hideAnimationListener, so either one ends by collapsing the
     * thumb. The resource integer replaces the 2500 ms field default.
     */
    private void initAnimation(Context context) {
        showAnim = AnimationUtils.loadAnimation(context, R.anim.recycler_view_tool_show);
        showAnim.setAnimationListener(showAnimationListener);
        hideAnim = AnimationUtils.loadAnimation(context, R.anim.recycler_view_tool_hide);
        hideAnim.setAnimationListener(hideAnimationListener);
        lazyHideDelay = context.getResources().getInteger(R.integer.recycler_view_tool_animation_delay);
        immediateHideAnim = AnimationUtils.loadAnimation(context, R.anim.recycler_view_tool_hide_immediately);
        immediateHideAnim.setAnimationListener(hideAnimationListener);
    }

    /**
     * When a drawable is given, it is wrapped in an InsetDrawable and tinted. Otherwise the whole
     * view is painted with the tint colour.
     */
    private void initThumbView(Context context) {
        thumbView = new View(context);
        thumbView.setOnTouchListener(thumbTouchListener);
        if (null != thumbDrawable) {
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
     * InsetDrawable takes physical left and right values, so under right-to-left the start and end
     * insets are swapped. For example, start 4 and end 0 become left 0 and right 4.
     */
    private InsetDrawable createInsetDrawable(Context context, Drawable drawable, Rect inset) {
        int start = inset.left;
        int end = inset.right;
        if (CommonUiUtil.isGameLauncherRTL(context)) {
            int temp = start;
            start = end;
            end = temp;
        }
        return new InsetDrawable(drawable, start, inset.top, end, inset.bottom);
    }

    /**
     * Only the latest recycler view is remembered, so call detachFromRecyclerView before attaching
     * to another list; otherwise the old list keeps thumbController registered.
     */
    public void attachToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.recyclerView.addOnScrollListener(thumbController);
    }

    public void detachFromRecyclerView() {
        if (null != recyclerView) {
            recyclerView.removeOnScrollListener(thumbController);
            recyclerView = null;
        }
    }

    /**
     * The contains check makes a repeated add a no-op.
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
     * Each notify method returns without calling listeners while detached. Null entries in the
     * list are skipped.
     */
    private void notifyFastScrollStartEvent() {
        if (null == recyclerView) {
            SLog.w("can not found attached recycler view");
            return;
        }
        for (OnFastScrollListener fastScrollListener : fastScrollListenerList) {
            if (fastScrollListener != null) {
                fastScrollListener.onFastScrollStarted(recyclerView);
            }
        }
    }

    private void notifyFastScrolledEvent(int scrollOffset) {
        if (null == recyclerView) {
            SLog.w("can not found attached recycler view");
            return;
        }
        for (OnFastScrollListener fastScrollListener : fastScrollListenerList) {
            if (fastScrollListener != null) {
                fastScrollListener.onFastScrolled(recyclerView, scrollOffset);
            }
        }
    }

    private void notifyFastScrollEndEvent() {
        if (null == recyclerView) {
            SLog.w("can not found attached recycler view");
            return;
        }
        for (OnFastScrollListener fastScrollListener : fastScrollListenerList) {
            if (fastScrollListener != null) {
                fastScrollListener.onFastScrollFinished(recyclerView);
            }
        }
    }

    /**
     * Skipping when showAnim is already the view's animation keeps repeated scroll events from
     * restarting the fade-in.
     */
    private void show() {
        if (thumbView.getAnimation() != showAnim) {
            SLog.d("show fast scroller");
            thumbView.startAnimation(showAnim);
            thumbView.invalidate();
        }
    }

    /**
     * Called from init so the thumb starts hidden; when the animation ends, the thumb's size is
     * collapsed to zero.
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
     * This posts without cancelling first, so callers that may already have a hide pending call
     * cancelLazyHide before it.
     */
    private void hideLazily() {
        SLog.d("hide fast scroller lazily");
        hideHandler.postDelayed(lazyHider, lazyHideDelay);
    }

    private void cancelLazyHide() {
        hideHandler.removeCallbacks(lazyHider);
    }

    /**
     * setY positions the thumb relative to this layout's top edge, so the value must lie between 0
     * and the layout height minus thumbHeight.
     */
    private void updateThumbY(float thumbY) {
        thumbView.setY(thumbY);
    }

    private float getThumbY() {
        return thumbView.getY();
    }

    /**
     * The full size is restored when the show animation starts, because the hide listener left the
     * thumb at zero width and height.
     */
    private SimpleAnimationListener showAnimationListener = new SimpleAnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            ViewGroup.LayoutParams layoutParams = thumbView.getLayoutParams();
            layoutParams.width = thumbWidth;
            layoutParams.height = thumbHeight;
            thumbView.setLayoutParams(layoutParams);
        }
    };

    /**
     * Collapsing to zero size after a hide means the invisible thumb takes no space and cannot
     * receive touches.
     */
    private SimpleAnimationListener hideAnimationListener = new SimpleAnimationListener() {
        @Override
        public void onAnimationEnd(Animation animation) {
            ViewGroup.LayoutParams layoutParams = thumbView.getLayoutParams();
            layoutParams.width = 0;
            layoutParams.height = 0;
            thumbView.setLayoutParams(layoutParams);
        }
    };

    /**
     * Reacts to the attached list's scrolling: it toggles visibility and moves the thumb to match
     * the scroll position.
     */
    private class ThumbController extends RecyclerView.OnScrollListener {
        /**
         * Only the first zero-delta onScrolled schedules a hide; the flag is never set back to
         * true.
         */
        private boolean isFirstInvalidScroll = true;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            SLog.d("onScrollStateChanged: " + getScrollStateString(newState));

            // A hide scheduled by an earlier idle state is cancelled, so it cannot fire in the
            // middle of a new scroll.
            cancelLazyHide();

            // Idle schedules a delayed hide. Dragging or settling shows the thumb only when the
            // list is away from offset 0, so at the very top it stays hidden.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                hideLazily();
            } else if (isScrolled(recyclerView)) {
                show();
            }
        }

        /**
         * Used only for logging; any state other than dragging or settling is reported as idle.
         */
        private String getScrollStateString(int scrollState) {
            String scrollStateString;
            switch (scrollState) {
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    scrollStateString = "SCROLL_STATE_DRAGGING";
                    break;
                case RecyclerView.SCROLL_STATE_SETTLING:
                    scrollStateString = "SCROLL_STATE_SETTLING";
                    break;
                default:
                    scrollStateString = "SCROLL_STATE_IDLE";
                    break;
            }
            return scrollStateString;
        }

        private boolean isScrolled(RecyclerView recyclerView) {
            return recyclerView.computeVerticalScrollOffset() != 0;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            processAnimation(dx, dy);

            int recyclerViewHeight = recyclerView.getHeight();
            int recyclerViewScrollY = recyclerView.computeVerticalScrollOffset();
            int recyclerViewScrollRange = recyclerView.computeVerticalScrollRange();
            // Example: height 1000, range 3000, offset 1000 gives a ratio of 1000/2000 = 0.5, and
            // with thumbHeight 100 the thumb goes to 900 × 0.5 = 450. When the range equals the
            // height, the float division 0/0 gives NaN, and the int cast turns that into 0.
            float scrollRatio = (float) recyclerViewScrollY / (float) (recyclerViewScrollRange - recyclerViewHeight);
            int thumbY = (int) ((float) (recyclerViewHeight - thumbHeight) * scrollRatio);
            updateThumbY(thumbY);
        }

        /**
         * Zero deltas arrive without any real movement; only the first such event schedules a
         * hide, and any real movement cancels the pending hide and shows the thumb.
         */
        private void processAnimation(int dx, int dy) {
            if (!isScrollValid(dx, dy)) {
                SLog.w("invalid scroll detected: " + dx + ", " + dy);
                if (isFirstInvalidScroll) {
                    isFirstInvalidScroll = false;
                    RecyclerViewFastScroller.this.cancelLazyHide();
                    RecyclerViewFastScroller.this.hideLazily();
                }
            } else {
                RecyclerViewFastScroller.this.cancelLazyHide();
                RecyclerViewFastScroller.this.show();
            }
        }

        /**
         * A scroll counts as valid when at least one delta is nonzero.
         */
        private boolean isScrollValid(int dx, int dy) {
            return !(0 == dx && 0 == dy);
        }
    }

    /**
     * Converts a drag on the thumb into an absolute scroll offset for the list and keeps the thumb
     * under the finger.
     */
    private class ThumbTouchListener implements View.OnTouchListener {
        /**
         * Float.MIN_VALUE is the smallest positive float, not a negative number. Here it is a
         * sentinel meaning no previous target exists, and Float.compare checks for it exactly.
         */
        private static final float INVALID_OFFSET = Float.MIN_VALUE;
        private float touchDownEventY;
        private float touchDownThumbY;
        private float prevEventY;
        private float prevTargetScrollOffset;

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Raw screen coordinates stay stable while the thumb view itself moves under the
            // finger, which view-relative coordinates would not.
            float eventY = motionEvent.getRawY();
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    SLog.d("stop current scroll");
                    // A running fling is stopped so that its onScrolled callbacks do not fight the
                    // drag for the thumb position.
                    recyclerView.stopScroll();
                    touchDownThumbY = getThumbY();
                    touchDownEventY = eventY;
                    prevEventY = eventY;
                    // Resetting the sentinel means the first move after touch-down is not held
                    // back by the direction check.
                    prevTargetScrollOffset = INVALID_OFFSET;
                    cancelLazyHide();
                    show();
                    notifyFastScrollStartEvent();
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Lift and cancel both schedule a hide and end the fast scroll. Every event
                    // returns true, so the thumb consumes the whole gesture.
                    hideLazily();
                    notifyFastScrollEndEvent();
                    break;

                case MotionEvent.ACTION_MOVE:
                    // dy is measured from the touch-down point, not the previous move, so the
                    // thumb follows the finger absolutely rather than building up rounding error.
                    float dy = eventY - touchDownEventY;
                    boolean isReverseLayout = getReverseLayout();

                    float recyclerViewHeight = recyclerView.getHeight();
                    float thumbScrollRange = recyclerViewHeight - thumbHeight;
                    float nextThumbY = touchDownThumbY + dy;
                    // Example: height 1000 and thumb 100 give a range of 900; a thumb that started
                    // at 300 and is dragged by 150 reaches 450, giving a ratio of 0.5. In reverse
                    // layout the ratio is 1 − 450/900, which is also 0.5. The Math.max keeps the
                    // ratio from going negative.
                    float ratio = 0;
                    if (isReverseLayout) {
                        ratio = Math.max(0, 1 - nextThumbY / thumbScrollRange);
                    } else {
                        ratio = Math.max(0, nextThumbY / thumbScrollRange);
                    }

                    float recyclerViewScrollRange = recyclerView.computeVerticalScrollRange();
                    float recyclerViewScrollOffsetRange = recyclerViewScrollRange - recyclerViewHeight;

                    // Continuing the example, a scroll range of 3000 leaves 2000 scrollable
                    // pixels, so the target offset is 1000.
                    float targetScrollOffset = recyclerViewScrollOffsetRange * ratio;

                    // keep the list from moving against the direction of the finger
                    float fingerScrollDy = eventY - prevEventY;
                    // In a normal layout, an upward finger move (negative) must not raise the
                    // offset, and a downward move must not lower it. Example: previous target
                    // 1000, finger moves up, new target 1050, so the target stays at 1000. Reverse
                    // layout flips both comparisons.
                    if (Float.compare(prevTargetScrollOffset, INVALID_OFFSET) != 0) {
                        if (fingerScrollDy < 0) {
                            if (isReverseLayout) {
                                if (prevTargetScrollOffset > targetScrollOffset) {
                                    targetScrollOffset = prevTargetScrollOffset;
                                }
                            } else {
                                if (prevTargetScrollOffset < targetScrollOffset) {
                                    targetScrollOffset = prevTargetScrollOffset;
                                }
                            }
                        } else if (fingerScrollDy > 0) {
                            if (isReverseLayout) {
                                if (prevTargetScrollOffset < targetScrollOffset) {
                                    targetScrollOffset = prevTargetScrollOffset;
                                }
                            } else {
                                if (prevTargetScrollOffset > targetScrollOffset) {
                                    targetScrollOffset = prevTargetScrollOffset;
                                }
                            }
                        }
                    }

                    // scrollToPositionWithOffset(0, offset) places item 0 that many pixels from
                    // the list edge, so a negative value pulls it past the edge by the target
                    // scroll distance.
                    int activateScrollOffset = (int) -targetScrollOffset;
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // LinearLayoutManager and its subclasses are scrolled; any other layout
                    // manager is only logged, while the thumb still moves.
                    if (layoutManager instanceof LinearLayoutManager) {
                        layoutManager = (LinearLayoutManager) layoutManager;
                        ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(0,
                                activateScrollOffset);
                    } else {
                        SLog.w("unknown layout manager: " + layoutManager);
                    }

                    // The thumb is clamped to stay inside the layout, while the list target above
                    // comes from the unclamped position.
                    float newThumbY = clamp(0, thumbScrollRange, nextThumbY);
                    updateThumbY(newThumbY);

                    // Stored for the next move's direction check.
                    prevEventY = eventY;
                    prevTargetScrollOffset = targetScrollOffset;

                    // Listeners receive the same negated offset that was passed to the layout
                    // manager.
                    notifyFastScrolledEvent(activateScrollOffset);
                    break;
            }
            return true;
        }

        /**
         * The arguments are min, max, then the value to clamp.
         */
        private float clamp(float min, float max, float eventY) {
            return Math.min(Math.max(min, eventY), max);
        }

        /**
         * Only LinearLayoutManager and StaggeredGridLayoutManager report a reverse layout; any
         * other manager is treated as not reversed.
         */
        private boolean getReverseLayout() {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            return (layoutManager instanceof LinearLayoutManager) ?
                    ((LinearLayoutManager) layoutManager).getReverseLayout() :
                    (layoutManager instanceof StaggeredGridLayoutManager ?
                            ((StaggeredGridLayoutManager) layoutManager).getReverseLayout()
                            : false);
        }
    }

    /**
     * Fired by the thumb's touch handling: started on touch-down, scrolled on each move with the
     * offset passed to the layout manager, and finished on lift or cancel. None of them fire while
     * detached.
     */
    public interface OnFastScrollListener {
        void onFastScrollStarted(RecyclerView recyclerView);

        void onFastScrolled(RecyclerView recyclerView, int scrollOffset);

        void onFastScrollFinished(RecyclerView recyclerView);
    }
}
