/*
 * Holds friendly views through weak references so tracking does not keep them alive, and all three
 * methods are synchronized on the list. getViews returns a new list of the views that are still
 * reachable, leaving cleared references in place until clear is called.
 */
package com.samsung.android.mas.internal.measurement;

import android.view.View;

import com.samsung.android.mas.utils.CollectionUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * A simple view tracker that doesn't leak views.
 */
final class WeakViewList {

    final List<WeakReference<View>> views = new ArrayList<>();

    public WeakViewList() {
    }

    public synchronized List<View> getViews() {
        final List<View> list = new ArrayList<>();
        for (WeakReference<View> ref : views) {
            View v = ref.get();
            if (v == null) {
                continue;
            }
            list.add(v);
        }
        return list;
    }

    public synchronized void addViews(List<View> views) {
        // A null or empty list is ignored; duplicate views are kept.
        if (CollectionUtils.isNullOrEmpty(views)) {
            return;
        }
        for (View v : views) {
            this.views.add(new WeakReference<>(v));
        }
    }

    public synchronized void clear() {
        views.clear();
    }

}
