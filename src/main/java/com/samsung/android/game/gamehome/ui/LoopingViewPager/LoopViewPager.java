/*
 * Page positions exist in two numberings: the real one that the caller's adapter uses, and the
 * inner one that ViewPager sees, which is shifted by one and padded at each end when there are two
 * or more pages. LoopAdapter converts between them and serves the copies from the caller's
 * adapter. One private listener, registered with ViewPager at construction, receives every page
 * event, maps inner positions to real ones and forwards them to the callers' own listener list.
 * The wrapper watches the caller's adapter only while the pager is attached to a window.
 */
package com.samsung.android.game.gamehome.ui.LoopingViewPager;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager whose pages go round: after the last page comes the first again, both ways. Callers
 * see the adapter they set and its page positions; inside, the pages are framed by a copy of the
 * last page before the first and of the first after the last, and a rest on a copy moves silently
 * to the page it copies. Paging by touch can be switched off.
 */
public class LoopViewPager extends ViewPager {
    /**
     * Null when no adapter is set; the overrides then fall back to ViewPager's behaviour, or
     * return null or 0.
     */
    private LoopAdapter loopAdapter;
    private boolean pagingEnabled = true;
    private boolean boundaryCaching;
    private int indicatorType;
    /**
     * The callers' listeners. This list is created lazily by listeners() and is never given to
     * ViewPager, so these listeners only receive real positions.
     */
    private List<OnPageChangeListener> listeners;
    /**
     * The last real position sent to onPageSelected. It starts at -1, so the first selection after
     * setAdapter is forwarded. It also stops the silent jump from a copy to its page from
     * announcing the same page twice.
     */
    private int lastReportedPosition = -1;

    /**
     * Each callback loops over a copy of the list, so a listener can add or remove listeners
     * during the call without a ConcurrentModificationException.
     */
    private final OnPageChangeListener loopListener = new OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (loopAdapter == null) {
                return;
            }
            // With three pages, inner 0 is reported as real 2 and inner 4 as real 0, so a drag
            // past either end reads as moving between the last and the first page.
            int real = loopAdapter.toReal(position);
            for (OnPageChangeListener listener : new ArrayList<>(listeners())) {
                listener.onPageScrolled(real, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (loopAdapter == null) {
                return;
            }
            int real = loopAdapter.toReal(position);
            if (real != lastReportedPosition) {
                lastReportedPosition = real;
                for (OnPageChangeListener listener : new ArrayList<>(listeners())) {
                    listener.onPageSelected(real);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // The jump waits for the idle state, so the scroll onto a copy finishes on screen
            // before the copy is swapped for the page it copies.
            if (loopAdapter != null && state == SCROLL_STATE_IDLE && loopAdapter.isLooping()) {
                int inner = LoopViewPager.super.getCurrentItem();
                // Inner 0 and inner count - 1 are the copies. With three pages,
                // toInner(toReal(...)) sends inner 0 to inner 3 and inner 4 to inner 1.
                if (inner == 0 || inner == loopAdapter.getCount() - 1) {
                    LoopViewPager.super.setCurrentItem(loopAdapter.toInner(loopAdapter.toReal(inner)), false);
                }
            }
            for (OnPageChangeListener listener : new ArrayList<>(listeners())) {
                listener.onPageScrollStateChanged(state);
            }
        }
    };

    public LoopViewPager(@NonNull Context context) {
        super(context);
        // This calls the superclass directly because addOnPageChangeListener is overridden to keep
        // callers' listeners out of ViewPager.
        super.addOnPageChangeListener(loopListener);
    }

    public LoopViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        super.addOnPageChangeListener(loopListener);
    }

    private List<OnPageChangeListener> listeners() {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        return listeners;
    }

    /** Keeps the pages beside the turning point built, so the jump round shows no rebuilt page. */
    public void setBoundaryCaching(boolean boundaryCaching) {
        this.boundaryCaching = boundaryCaching;
    }

    /** The look of the page indicator that goes with this pager. */
    public void setIndicatorType(int indicatorType) {
        this.indicatorType = indicatorType;
    }

    public int getIndicatorType() {
        return indicatorType;
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When paging is off, super is never called, so ViewPager never starts a drag, and
        // returning false leaves the touch to the children.
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // observe(true) returns true only after a detach. onChanged then drops the cached copies
        // and recounts, which picks up any adapter change made while the pager was not watching.
        if (loopAdapter != null && loopAdapter.observe(true)) {
            loopAdapter.observer.onChanged();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (loopAdapter != null) {
            loopAdapter.observe(false);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (loopAdapter != null) {
            loopAdapter.observe(false);
        }
        // A new wrapper is made for each adapter, so cached boundary views and the observing state
        // never carry over.
        loopAdapter = adapter == null ? null : new LoopAdapter(adapter);
        lastReportedPosition = -1;
        super.setAdapter(loopAdapter);
        if (loopAdapter != null) {
            super.setCurrentItem(loopAdapter.toInner(0), false);
        }
    }

    @Override
    public PagerAdapter getAdapter() {
        return loopAdapter == null ? null : loopAdapter.real;
    }

    @Override
    public int getCurrentItem() {
        return loopAdapter == null ? 0 : loopAdapter.toReal(super.getCurrentItem());
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (loopAdapter == null) {
            super.setCurrentItem(item, smoothScroll);
            return;
        }
        int count = loopAdapter.real.getCount();
        // Two positions just outside the range step around the ends. Item count goes to the copy
        // of the first page (inner count + 1), and item -1 goes to the copy of the last page
        // (inner 0). The idle jump then lands on the real page. With three pages,
        // setCurrentItem(3) scrolls to inner 4 and then snaps to inner 1.
        if (loopAdapter.isLooping() && item == count) {
            // one step past the last page: on to the copy of the first, then round
            super.setCurrentItem(count + 1, smoothScroll);
        } else if (loopAdapter.isLooping() && item == -1) {
            super.setCurrentItem(0, smoothScroll);
        } else {
            super.setCurrentItem(loopAdapter.toInner(item), smoothScroll);
        }
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    @Override
    public void addOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        listeners().add(listener);
    }

    @Override
    public void removeOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        listeners().remove(listener);
    }

    @Override
    public void clearOnPageChangeListeners() {
        // Only the callers' listeners are cleared; the internal listener stays registered with
        // ViewPager.
        listeners().clear();
    }

    /** The caller's adapter framed by the two copies, when it has more than one page. */
    private final class LoopAdapter extends PagerAdapter {
        final PagerAdapter real;
        /**
         * Views of boundary slots that were taken off screen, keyed by inner position. A cached
         * view is only reused at the same inner slot it left.
         */
        private final SparseArray<View> cachedBoundaries = new SparseArray<>();
        final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                // Cached views may show stale content, so they are dropped before
                // notifyDataSetChanged makes ViewPager recount and rebind.
                cachedBoundaries.clear();
                notifyDataSetChanged();
            }
        };
        private boolean observing;

        LoopAdapter(PagerAdapter real) {
            this.real = real;
            observe(true);
        }

        /** Starts or stops watching the caller's adapter; true when this changed the state. */
        private boolean observe(boolean on) {
            // This guard prevents a second registration or an unregistration that was never
            // registered, both of which DataSetObservable rejects with an exception.
            if (on == observing) {
                return false;
            }
            observing = on;
            if (on) {
                real.registerDataSetObserver(observer);
            } else {
                real.unregisterDataSetObserver(observer);
            }
            return true;
        }

        boolean isLooping() {
            return real.getCount() > 1;
        }

        int toReal(int inner) {
            int count = real.getCount();
            if (!isLooping()) {
                return inner;
            }
            // Java's % keeps the sign, so inner 0 gives -1, which is lifted to count - 1. With
            // three pages the mapping is 0→2, 1→0, 2→1, 3→2 and 4→0.
            int position = (inner - 1) % count;
            return position < 0 ? position + count : position;
        }

        int toInner(int realPosition) {
            return isLooping() ? realPosition + 1 : realPosition;
        }

        private boolean isBoundary(int inner) {
            // This covers both copies and the two real pages beside them. With three pages (inner
            // 0 to 4), that is 0, 1, 3 and 4.
            return isLooping() && (inner <= 1 || inner >= real.getCount());
        }

        @Override
        public int getCount() {
            return isLooping() ? real.getCount() + 2 : real.getCount();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A cached view is taken out of the cache and added back by hand, because the caller's
            // adapter is not asked to build it again.
            View cached = boundaryCaching ? cachedBoundaries.get(position) : null;
            if (cached != null) {
                cachedBoundaries.remove(position);
                container.addView(cached);
                return cached;
            }
            return real.instantiateItem(container, toReal(position));
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // A boundary view is removed and parked instead of destroyed, so the caller's adapter
            // never receives destroyItem for it. Only View objects can be parked.
            if (boundaryCaching && isBoundary(position) && object instanceof View) {
                container.removeView((View) object);
                cachedBoundaries.put(position, (View) object);
                return;
            }
            real.destroyItem(container, toReal(position), object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return real.isViewFromObject(view, object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return real.getItemPosition(object);
        }

        @Override
        public void startUpdate(@NonNull ViewGroup container) {
            real.startUpdate(container);
        }

        @Override
        public void finishUpdate(@NonNull ViewGroup container) {
            real.finishUpdate(container);
        }
    }
}
