/*
 * Hosts a CarrouselViewPager as its first child and lets pages drawn outside the pager's own
 * bounds still be seen and touched. Child clipping is turned off. Touch and hover events that
 * reach the container are shifted by offsetX and passed to the pager, so a touch on a side strip
 * lands on the matching pager coordinate. offsetX is set in onLayout, so forwarding depends on a
 * layout pass and on onFinishInflate having found the pager. Page-change callbacks keep
 * isScrolling current and redraw the container while the pager moves.
 */
package com.samsung.android.game.gamehome.dex.discovery.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.samsung.android.game.gamehome.R;

/**
 * PagerContainer: A layout that displays a ViewPager with its children that are outside
 * the typical pager bounds.
 */
public class CarrouselPagerContainer extends FrameLayout implements ViewPager.OnPageChangeListener {

    private static final String TAG = CarrouselPagerContainer.class.getSimpleName();

    private Point center = new Point();
    private Point lastTouchPoint = new Point();
    private CarrouselViewPager viewPager;
    /**
     * True from the first non-idle scroll state until the pager reports idle again; onPageScrolled
     * reads it to decide whether to redraw.
     */
    boolean isScrolling = false;
    /**
     * offsetX is the container's screen left minus the pager's screen left, and it is added to
     * every forwarded x.
     */
    private float downX, downY, offsetX;

    private boolean isTapCandidate;

    public CarrouselPagerContainer(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    private void setup() {
        //Disable clipping of children
        setClipChildren(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected boolean dispatchHoverEvent(MotionEvent event) {
        // The pager sits at a different x than the container, so the event is moved into the
        // pager's coordinate frame before the pager handles the hover.
        event.setLocation(offsetX + event.getX(), event.getY());
        return viewPager.handleHoverEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                isTapCandidate = true;
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = event.getX(), currentY = event.getY();
                double d = Math.sqrt((currentX - downX) * (currentX - downX) + (currentY - downY) * (currentY - downY));
                // A move farther than 20 pixels from the down point ends the tap candidate. Moving
                // 12 across and 16 down gives exactly 20, which still counts as a tap.
                if (isTapCandidate && d > 20) {
                    isTapCandidate = false;
                }
                break;
        }
        // The tap tracking only observes, and the event always continues through normal dispatch.
        return super.dispatchTouchEvent(event);
    }

    public RectF getLeftRect() {
        final Resources res = getResources();
        final int fakeItemWidth = res.getDimensionPixelSize(R.dimen.dex_carrousel_item_width);
        final ViewGroup.MarginLayoutParams lp = (LinearLayout.LayoutParams) getLayoutParams();
        // The left strip runs from 0 to half the space left beside the centre item. It uses the
        // layout-param width rather than the measured width, so with lp.width 1000 and an item
        // width of 400 it ends at 300. The cast requires LinearLayout params.
        return new RectF(0, 0, (float) (lp.width - fakeItemWidth) * 0.5f, getHeight());
    }

    public RectF getRightRect() {
        final Resources res = getResources();
        final int fakeItemWidth = res.getDimensionPixelSize(R.dimen.dex_carrousel_item_width);
        final ViewGroup.MarginLayoutParams lp = (LinearLayout.LayoutParams) getLayoutParams();

        // The right strip starts where the centre item ends and runs to the measured width. With
        // lp.width 1000 and an item width of 400, left is 300 + 400 = 700.
        final float left = (float) (lp.width - fakeItemWidth) * 0.5f + (float) fakeItemWidth;
        return new RectF(left, 0, getWidth(), getHeight());
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            viewPager = (CarrouselViewPager) getChildAt(0);
            viewPager.setOnPageChangeListener(this);
        } catch (Exception e) {
            // A missing child or a child of another type both surface as this one error.
            throw new IllegalStateException("The root child of PagerContainer must be a ViewPager");
        }
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        super.onLayout(changed, l, t, r, b);
        // offsetX is recomputed only when the bounds change. With the container at screen left 0
        // and the pager at 300, offsetX becomes -300.
        if (changed) {
            final Rect pagerRect = new Rect();
            viewPager.getGlobalVisibleRect(pagerRect);

            final Rect rect = new Rect();
            getGlobalVisibleRect(rect);
            offsetX = rect.left - pagerRect.left;
        }
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
        isScrolling = state != ViewPager.SCROLL_STATE_IDLE;
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        if (isScrolling) {
            // Redraws so that pages painted outside the pager's bounds follow the scroll.
            invalidate();
        }
    }

    @Override
    public void onPageSelected(final int i) {
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // These are integer halves, so a width of 1001 puts center.x at 500.
        center.x = w / 2;
        center.y = h / 2;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchPoint.x = (int) ev.getX();
            lastTouchPoint.y = (int) ev.getY();
        }
        // With offsetX -300, a touch at x 350 in the container reaches the pager at x 50. Every
        // action is forwarded, not only down.
        ev.setLocation(offsetX + ev.getX(), ev.getY());
        return viewPager.dispatchTouchEvent(ev);
    }

}
