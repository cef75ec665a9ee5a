/*
 * Synchronized list of weak references to views, so friendly obstruction views can be collected
 * without the session keeping them alive.
 */
package com.samsung.android.mas.internal.om;

import android.view.View;

import com.samsung.android.mas.utils.CollectionUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

final class ViewRefList {

    final List<WeakReference<View>> refs = new ArrayList<>();

    public ViewRefList() {}

    public synchronized void addViews(List<View> views) {
        // A null or empty list adds nothing.
        if (CollectionUtils.isNullOrEmpty(views)) return;
        for (View view : views) {
            refs.add(new WeakReference<>(view));
        }
    }

    /**
     * Returns strong references only to views still alive, in insertion order, with any duplicates
     * kept.
     */
    public synchronized List<View> getViews() {
        List<View> views = new ArrayList<>();
        for (WeakReference<View> ref : refs) {
            View v = ref.get();
            if (v == null) continue;
            views.add(v);
        }
        return views;
    }

    public synchronized void clear() {
        refs.clear();
    }
}
