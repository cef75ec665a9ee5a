/*
 * Wraps a carrousel pager and turns taps on the strips left and right of the centred item into
 * page changes. dispatchTouchEvent watches each gesture before the children see it. A press that
 * stays within THRESHOLD_CLICK and ends in a side strip moves the pager one page and restarts its
 * auto scroll; any other gesture is passed on to the children. Touches that no child takes arrive
 * in onTouchEvent, are shifted so they seem to start at the centre, and are fed to the pager. The
 * side strips come from the layout width set in updateParams and the item width dimension, and
 * updateArrowsParams sizes the arrow views to match those strips.
 */
package com.raltarex.discovery.view;

import android.content.Context;
import android.graphics.Point;
import android.graphics.RectF;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.samsung.android.game.gamehome.R;

/**
 * Container around a carrousel ViewPager. Taps on the areas left and right of the
 * centered item move the pager to the previous or next page.
 */
public class CarrouselPagerContainer extends FrameLayout implements ViewPager.OnPageChangeListener {

    /**
     * Farthest a finger may travel from its down point, in pixels, and still count as a tap;
     * dispatchTouchEvent compares it with the straight-line distance.
     */
    public static final float THRESHOLD_CLICK = 20;

    private static final String TAG = CarrouselPagerContainer.class.getSimpleName();

    /**
     * True from ACTION_DOWN until the finger moves past THRESHOLD_CLICK; ACTION_UP reads it to
     * decide whether the gesture was a tap.
     */
    private boolean mIsOnClick;
    private float mDownX;
    private float mDownY;

    private CarrouselViewPager mPager;
    /**
     * Set while the pager is dragging or settling, so onPageScrolled redraws the container on each
     * scroll step.
     */
    boolean mNeedsRedraw = false;
    /**
     * Centre of this view, updated in onSizeChanged; onTouchEvent moves forwarded touches relative
     * to it.
     */
    private Point mCenter = new Point();
    /**
     * Where the current gesture went down in onTouchEvent, in whole pixels.
     */
    private Point mInitialTouch = new Point();

    private View mLeftArrow;
    private View mRightArrow;

    public CarrouselPagerContainer(Context context) {
        super(context);
        init();
    }

    public CarrouselPagerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CarrouselPagerContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final float x;
        final float y;
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                mIsOnClick = true;
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            }
            case MotionEvent.ACTION_UP: {
                x = ev.getX();
                y = ev.getY();
                if(mIsOnClick) {
                    //Check the LeftRect
                    if(getLeftRect().contains(x, y)){
                        // ViewPager keeps the requested item within its page range, so on the
                        // first page this leaves the page unchanged.
                        mPager.setCurrentItem(mPager.getCurrentItem()-1, true);
                        mPager.startAutoScroll();
                        // Returning without calling super means the children never receive this up
                        // event, and the tap is reported as unhandled.
                        return false;
                    }else if(getRightRect().contains(x, y)) {
                        //Check the RightRect
                        mPager.setCurrentItem(mPager.getCurrentItem() + 1, true);
                        mPager.startAutoScroll();
                        return false;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                x = ev.getX();
                y = ev.getY();
                // Straight-line distance from the down point. For example, a move of 12 px across
                // and 16 px down gives 20, which is not above THRESHOLD_CLICK, so the press still
                // counts as a tap.
                final float mDistSqr = (float)Math.sqrt((x - mDownX) * (x - mDownX) + (y - mDownY) * (y - mDownY));
                //Check the Position from begin
                if (mIsOnClick && mDistSqr > THRESHOLD_CLICK) {
                    mIsOnClick = false;
                }
                break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * The left tap strip runs from x 0 to where the centred item begins, at full height. With a
     * layout width of 1000 and an item width of 400 it spans 0 to 300. The layout params must be
     * LinearLayout params, and their stored width is used rather than the measured width.
     */
    public RectF getLeftRect() {
        int widthElement = getResources().getDimensionPixelSize(R.dimen.dex_carrousel_item_width);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)getLayoutParams();
        return new RectF(0, 0, (layoutParams.width - widthElement)/2.f, getHeight());
    }

    /**
     * The right strip starts where the centred item ends (with the same numbers, 300 + 400 = 700)
     * and runs to the measured width.
     */
    public RectF getRightRect() {
        int widthElement = getResources().getDimensionPixelSize(R.dimen.dex_carrousel_item_width);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)getLayoutParams();
        return new RectF((layoutParams.width - widthElement)/2.f + widthElement, 0, getWidth(), getHeight());
    }

    private void init() {
        // Lets children draw outside their own bounds, so pages beside the centred item can show
        // in the side strips.
        setClipChildren(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        try {
            // A first child of another type fails on this cast, and a missing child fails on the
            // next line; the catch below turns either failure into an IllegalStateException.
            mPager = (CarrouselViewPager) getChildAt(0);
            mPager.setOnPageChangeListener(this);
            mLeftArrow = findViewById(R.id.arrow_left);
            mRightArrow = findViewById(R.id.arrow_right);
        } catch (Exception e) {
            throw new IllegalStateException("The root child of PagerContainer must be a ViewPager");
        }
    }

    public ViewPager getViewPager() {
        return mPager;
    }



    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mCenter.x = w / 2;
        mCenter.y = h / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        //We capture any touches not already handled by the ViewPager
        // to implement scrolling from a touch outside the child.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mInitialTouch.x = (int) ev.getX();
                mInitialTouch.y = (int) ev.getY();
                break;
            default:
                // Shifts each later event by the offset between the centre and the down point. For
                // example, with the centre at (500,150) and the down at (100,140), a move at
                // (80,140) becomes (480,150), so the pager sees the drag as starting on its
                // centre.
                ev.offsetLocation(mCenter.x - mInitialTouch.x, mCenter.y - mInitialTouch.y);
                break;
        }
        // The down event itself is forwarded without a shift.
        return mPager.dispatchTouchEvent(ev);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        if (mNeedsRedraw) invalidate();
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

        // Any state other than idle (dragging or settling) turns redraws on, and a return to idle
        // turns them off.
        mNeedsRedraw = (state != ViewPager.SCROLL_STATE_IDLE);
    }

    public void updateParams(int newW) {
        int maxSize = getResources().getDimensionPixelSize(R.dimen.dex_carrousel_max_width);
        int minSize = getResources().getDimensionPixelSize(R.dimen.dex_discovery_min_width);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)getLayoutParams();
        // Clamps the requested width between the two dimensions. With 600 and 1200, a request of
        // 1500 gives 1200 and a request of 400 gives 600.
        layoutParams.width = Math.max(minSize, Math.min(maxSize, newW));
        setLayoutParams(layoutParams);
        // Arrow sizes come from getLeftRect and getRightRect, which read the width just stored, so
        // they are recomputed after it changes.
        updateArrowsParams();
    }

    public void updateArrowsParams() {

        // Looks the arrows up again if onFinishInflate has not set them; if a lookup still finds
        // nothing, the params calls below throw NullPointerException.
        if (mLeftArrow == null) {
            mLeftArrow = findViewById(R.id.arrow_left);
        }

        if (mRightArrow == null) {
            mRightArrow = findViewById(R.id.arrow_right);
        }
        int height = getResources().getDimensionPixelSize(R.dimen.dex_carrousel_view_height);
        // Copies the arrow's current params into FrameLayout params and sizes the arrow to cover
        // the left strip at the carrousel view height.
        FrameLayout.LayoutParams marginParamsLeft = new FrameLayout.LayoutParams(mLeftArrow.getLayoutParams());
        marginParamsLeft.width = (int)getLeftRect().right;
        marginParamsLeft.height = height;
        mLeftArrow.setLayoutParams(marginParamsLeft);

        FrameLayout.LayoutParams marginParamsRight = new FrameLayout.LayoutParams(mRightArrow.getLayoutParams());
        // The right arrow takes the left strip's width and is pushed by a left margin to where the
        // right strip begins, e.g. width 300 at margin 700.
        marginParamsRight.width = (int)getLeftRect().right;
        marginParamsRight.height = height;
        marginParamsRight.leftMargin = (int)getRightRect().left;
        mRightArrow.setLayoutParams(marginParamsRight);
    }
}
