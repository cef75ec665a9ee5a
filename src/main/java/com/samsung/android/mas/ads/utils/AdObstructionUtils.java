package com.samsung.android.mas.ads.utils;

import android.text.TextUtils;
import android.view.View;

import com.samsung.android.mas.internal.viewability.obstruction.ObstructionRegistry;
import com.samsung.android.mas.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Static front for ObstructionRegistry. Empty categories and null views are dropped here, so they
 * never reach the registry.
 */
public final class AdObstructionUtils {

    /**
     * Private Constructor
     */
    private AdObstructionUtils() {}

    /**
     * Adds a view to items of same category
     * @param category : category of the item
     * @param view : view to be added
     */
    public static void add(String category, View view) {
        if (TextUtils.isEmpty(category) || view == null) return;
        ObstructionRegistry.add(category, view);
    }

    /**
     * Adds a view to each of the given categories
     * @param category : categories of the view
     * @param view : view to be added
     */
    public static void add(List<String> category, View view) {
        if (CollectionUtils.isEmpty(category) || view == null) return;
        for (String key: category) {
            // An empty entry is skipped without stopping the loop, so ["", "a"] still registers
            // the view under "a".
            if (TextUtils.isEmpty(key)) continue;
            ObstructionRegistry.add(key, view);
        }
    }

    /**
     * Clears all the views of the category.
     * @param category : category of the views
     */
    public static void clear(String category) {
        // An empty category is ignored rather than clearing anything.
        if (TextUtils.isEmpty(category)) return;
        ObstructionRegistry.clear(category);
    }

    /**
     * Returns the views of the item category
     * @param category : category of the views.
     * @return List of views, empty if no category is given.
     */
    public static List<View> getAll(String category) {
        // A new list is returned for an empty category, so this path never yields null and the
        // caller may change the list freely.
        if(TextUtils.isEmpty(category)) return new ArrayList<>();
        return ObstructionRegistry.getAll(category);
    }
}
