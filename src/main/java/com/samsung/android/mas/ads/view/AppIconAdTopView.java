/*
 * Binds a NativeAppIconAd to a RecyclerView row of icons. setAppIconAd builds the adapter around
 * the ad's icon list and the one shared MultiTouchDelegate. It swaps in a new item touch listener
 * and, after the next layout, installs a single spacing decoration. The call can be repeated: old
 * delegates, the old touch listener and old decorations are cleared, so nothing piles up between
 * ads.
 */
package com.samsung.android.mas.ads.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.mas.ads.NativeAppIconAd;
import com.samsung.android.mas.databinding.AppIconAdTopViewBinding;
import com.samsung.android.mas.internal.utils.view.MultiTouchDelegate;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Shows a NativeAppIconAd's icons in a RecyclerView and routes item touches through one
 * MultiTouchDelegate.
 */
public class AppIconAdTopView extends FrameLayout {

    /**
     * One delegate object lives as long as the view and is shared with each new adapter, so it is
     * cleared rather than replaced.
     */
    private final MultiTouchDelegate touchHandler = new MultiTouchDelegate(this);
    private AppIconAdTopViewBinding binding;
    private RecyclerView.OnItemTouchListener itemTouchListener;

    public AppIconAdTopView(Context context) {
        this(context, null);
    }

    public AppIconAdTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppIconAdTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = AppIconAdTopViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setAppIconAd(NativeAppIconAd appIconAd) {

        RecyclerView recyclerView = binding.recyclerView;

        // Copies the ad's icon array into a list that the adapter and the cache size both use.
        ArrayList appIcons = new ArrayList<>(Arrays.asList(appIconAd.getAppIcons()));

        recyclerView.setHasFixedSize(true);
        // A cache as large as the icon count keeps every item view built instead of recycling it.
        recyclerView.setItemViewCacheSize(appIcons.size());
        // Clears the previous ad's delegates before the new adapter is given the same handler.
        if (touchHandler.delegateCount() > 0) {
            touchHandler.clearDelegates();
        }

        AppIconAdTopViewAdapter adapter = new AppIconAdTopViewAdapter(appIconAd, appIcons, touchHandler);
        recyclerView.setAdapter(adapter);

        RecyclerView.OnItemTouchListener touchListener = new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                View childViewUnder = rv.findChildViewUnder(e.getX(), e.getY());
                // Intercepts only touches whose child has no adapter position (a negative value),
                // such as touches between icons. Touches on items go to the items themselves.
                return rv.getChildAdapterPosition(childViewUnder) < 0;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                // Intercepted gestures are forwarded to the shared delegate, which routes them to
                // the matching item region.
                touchHandler.onTouchEvent(e);
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
                // do nothing
            }
        };

        // Removes the listener from an earlier call, so only one listener handles touches.
        if (itemTouchListener != null) {
            recyclerView.removeOnItemTouchListener(itemTouchListener);
        }
        itemTouchListener = touchListener;
        recyclerView.addOnItemTouchListener(touchListener);
        applyDecorationOnLayout(recyclerView);

    }

    private void applyItemDecoration(RecyclerView recyclerView) {

        int decorCount = recyclerView.getItemDecorationCount();
        // Removes from index 0 once per decoration counted at entry, which empties the list.
        while (decorCount > 0) {
            recyclerView.removeItemDecorationAt(0);
            decorCount--;
        }

        // The decoration reads the parent's real height and width, so it is added only once layout
        // has given them values.
        recyclerView.addItemDecoration(new AppIconAdItemViewDecoration());
    }

    private void applyDecorationOnLayout(RecyclerView recyclerView) {
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                applyItemDecoration(recyclerView);
                // Unregisters after the first callback, so the decoration is rebuilt once per
                // setAppIconAd call and not on every layout.
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }
}
