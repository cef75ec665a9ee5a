/*
 * Shows one query string at a time from a list adapter and rotates through them by posting a task
 * on the main looper. setSearchSlideAbs resets the view, inflates two item views from the
 * adapter's layout, binds item 0 into the top one, and schedules slideTask after slideInterval
 * when there are at least two items. startSliding and stopSliding re-post or cancel that same
 * task, and getCurQueryString reads the item at currentIndex. The animations and timings come from
 * XML attributes.
 */
package com.samsung.android.game.gamehome.search.slide;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.samsung.android.game.gamehome.R;

public class SearchSlideView extends FrameLayout {
    public SearchSlideAdapter adapter;
    public Animation animIn;
    public Animation animOut;
    public View nextView;
    public View curView;
    public int currentIndex = 0;
    /**
     * Stays at 5000 ms when the view is created without attributes.
     */
    public int slideInterval = 5000;
    /**
     * Bound to the main looper, so slideTask runs on the UI thread, where touching child views is
     * allowed.
     */
    public final Handler slideScheduler;

    /**
     * The same instance is posted and removed everywhere, so removeCallbacks cancels every earlier
     * post of it.
     */
    public final Runnable slideTask = new SlideTask(this);

    public SearchSlideView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        slideScheduler = new Handler(Looper.getMainLooper());
        // Without attributes, animIn and animOut stay null.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.SearchSlideView, 0, 0);
            // The animation duration defaults to 800 ms and the slide interval to 5000 ms.
            int animDuration = typedArray.getInteger(R.styleable.SearchSlideView_searchSlideAnimDuration, 800);
            slideInterval = typedArray.getInteger(R.styleable.SearchSlideView_searchSlideInterval, 5000);
            int animInRes = typedArray.getResourceId(R.styleable.SearchSlideView_searchSlideAnimIn, R.anim.search_slide_anim_in);
            int animOutRes = typedArray.getResourceId(R.styleable.SearchSlideView_searchSlideAnimOut, R.anim.search_slide_anim_out);
            typedArray.recycle();
            animIn = AnimationUtils.loadAnimation(getContext(), animInRes);
            animOut = AnimationUtils.loadAnimation(getContext(), animOutRes);
            // The duration attribute is applied only when both default animations are used; custom
            // animation resources keep their own durations.
            if (animInRes == R.anim.search_slide_anim_in
                    && animOutRes == R.anim.search_slide_anim_out) {
                animIn.setDuration(animDuration);
                animOut.setDuration(animDuration);
            }
        }
    }

    public final void bindItem(int currentItem, View view) {
        // Any adapter that is not a ListSearchSlideAdapter throws ClassCastException here. Views
        // that are not TextViews are left unchanged.
        ListSearchSlideAdapter listAdapter = (ListSearchSlideAdapter) adapter;
        if (view instanceof TextView) {
            ((TextView) view).setText((CharSequence) listAdapter.items.get(currentItem));
        }
    }

    public String getCurQueryString() {
        // The modulo keeps the index in range. For example, with 3 items and currentIndex 7, item
        // 1 is returned. A null or empty adapter gives "".
        return adapter != null && adapter.getCount() != 0
                ? (String) ((ListSearchSlideAdapter) adapter).items.get(currentIndex % adapter.getCount())
                : "";
    }

    /**
     * Slides again from the shown item, when there are two or more items (the tab is shown again).
     */
    public void startSliding() {
        // Removing first keeps repeated calls from stacking several pending posts.
        slideScheduler.removeCallbacks(slideTask);
        if (adapter != null && adapter.getCount() >= 2) {
            slideScheduler.postDelayed(slideTask, slideInterval);
        }
    }

    /**
     * Stops sliding (the tab is no longer shown).
     */
    public void stopSliding() {
        slideScheduler.removeCallbacks(slideTask);
    }

    public void setSearchSlideAbs(@Nullable SearchSlideAdapter adapter) {
        // A null adapter is ignored, and the current adapter and views are kept.
        if (adapter != null) {
            this.adapter = adapter;

            if (nextView != null) {
                nextView.clearAnimation();
            }
            if (curView != null) {
                curView.clearAnimation();
            }
            this.clearAnimation();
            // Old children are removed so that only the two freshly inflated views remain.
            this.removeAllViews();

            slideScheduler.removeCallbacks(slideTask);
            // The index restarts at 0 for each new adapter, so the first item is always shown
            // first.
            currentIndex = 0;
            int count = adapter.getCount();
            if (count != 0) {
                ListSearchSlideAdapter listAdapter = (ListSearchSlideAdapter) this.adapter;
                curView = listAdapter.inflater.inflate(listAdapter.layoutRes, this, false);
                nextView = listAdapter.inflater.inflate(listAdapter.layoutRes, this, false);
                // nextView is added first, so curView is drawn on top of it in the FrameLayout.
                addView(nextView);
                addView(curView);
                bindItem(currentIndex, curView);

                // A single item is shown without ever scheduling a slide.
                if (count >= 2) {
                    slideScheduler.removeCallbacks(slideTask);
                    slideScheduler.postDelayed(slideTask, slideInterval);
                }
            }
        }
    }
}
