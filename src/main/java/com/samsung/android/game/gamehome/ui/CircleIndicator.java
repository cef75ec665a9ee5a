/*
 * The dots are rebuilt by setCount and colored by select, which share count and the remembered
 * selected index, so a new count keeps the current dot highlighted. Binding either pager first
 * drops the previous binding; after that, page selections reach select and, for a ViewPager, also
 * the outside listener. For a ViewPager the dot count is read once from its adapter; for the grid
 * it is given, and the grid adapter's observer from getDataSetDraggableGridViewPagerObserver
 * re-reads it through refreshPageCountByDraggableViewPagerItemCount.
 */
package com.samsung.android.game.gamehome.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * The page dots under the CN screens' banner pagers: one dot a page of the bound ViewPager, the
 * current page's dot drawn solid and the others faded. Page selections are passed on to the
 * listener that setOnPageChangeListener gives.
 */
public class CircleIndicator extends LinearLayout {

    /** Told of each page the bound pager selects. */
    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    /**
     * ARGB colors: opaque white for the current page's dot, white at alpha 0x66 (about 40%) for
     * the others.
     */
    private static final int SELECTED_COLOR = 0xFFFFFFFF;
    private static final int UNSELECTED_COLOR = 0x66FFFFFF;

    private ViewPager viewPager;
    private DraggableGridViewPager draggableGridViewPager;
    private OnPageChangeListener onPageChangeListener;
    private int count;
    /**
     * -1 means no dot is selected: in select, -1 % n is -1 in Java, so no dot index matches it.
     */
    private int selected = -1;

    /**
     * One listener instance is kept so that releaseViewPager can remove exactly the one that was
     * added.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageSelected(position);
            }
        }
    };

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(@NonNull ViewPager pager) {
        // Unbinds the previous pager first, so it no longer moves these dots.
        releaseViewPager();
        viewPager = pager;
        viewPager.addOnPageChangeListener(pageListener);
        PagerAdapter adapter = pager.getAdapter();
        // A pager without an adapter gets no dots.
        setCount(adapter == null ? 0 : adapter.getCount());
        select(pager.getCurrentItem());
    }

    /** Binds the home's paged grid instead: one dot a page of it. */
    public void setDraggableGridViewPager(@NonNull DraggableGridViewPager pager, int pageCount) {
        releaseViewPager();
        draggableGridViewPager = pager;
        pager.addOnPageChangeListener(new DraggableGridViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        setCount(pageCount);
        select(pager.getCurrentPage());
    }

    /** For the grid's adapter: the dots follow the grid's page count when its data changes. */
    public DataSetObserver getDataSetDraggableGridViewPagerObserver() {
        return new DataSetObserver() {
            @Override
            public void onChanged() {
                refreshPageCountByDraggableViewPagerItemCount();
            }
        };
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        onPageChangeListener = listener;
    }

    /** Shows count dots (none for 0). */
    public void setCount(int count) {
        this.count = count;
        removeAllViews();
        // The dot is 6dp square, rounded to pixels, e.g. density 2.75 gives 16.5, rounded to 17
        // px, with 8 px (integer half) of margin on each side.
        int size = Math.round(6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        // The new dots have no background yet, so the remembered selection is applied again to
        // color all of them.
        int current = selected;
        selected = -1;
        select(current);
    }

    /** Re-reads the page count of the bound pager's adapter (after pages were dragged in or out). */
    public void refreshPageCountByDraggableViewPagerItemCount() {
        if (draggableGridViewPager != null) {
            // The grid's own page count is used rather than its adapter's item count, then the dot
            // of its current page is selected.
            setCount(draggableGridViewPager.getPageSize());
            select(draggableGridViewPager.getCurrentPage());
        } else if (viewPager != null && viewPager.getAdapter() != null) {
            setCount(viewPager.getAdapter().getCount());
            select(viewPager.getCurrentItem());
        }
    }

    /**
     * After this neither pager drives the dots until one is bound again.
     */
    public void releaseViewPager() {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
            viewPager = null;
        }
        draggableGridViewPager = null;
    }

    public void release() {
        releaseViewPager();
        onPageChangeListener = null;
        removeAllViews();
        count = 0;
    }

    /**
     * Every dot gets a new oval drawable on each call. The position is wrapped by the count, e.g.
     * position 5 with 4 dots selects dot 1; Math.max keeps the modulo from dividing by zero when
     * there are no dots.
     */
    private void select(int position) {
        selected = position;
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position % Math.max(1, count) ? SELECTED_COLOR : UNSELECTED_COLOR);
            getChildAt(i).setBackground(dot);
        }
    }
}
