/*
 * Pairs a list of items with an int count, both public mutable fields; getItems returns the stored
 * list itself.
 */
package com.samsung.android.game.gamehome.data.model;

import java.util.List;

public class ItemPage<T> {
    public int totalCount;
    public List<T> items;

    public ItemPage(int totalCount, List<T> items) {
        this.totalCount = totalCount;
        this.items = items;
    }

    public List<T> getItems() {
        return items;
    }
}
