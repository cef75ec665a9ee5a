/*
 * Holds an ordered list of GenericLiveItem entries. getItems returns the stored list itself, while
 * setItems copies its argument into a new ArrayList.
 */
package com.samsung.android.game.gamehome.live.recyclerview.genericitems;

import java.util.ArrayList;

public class GenericLiveItemGroup {
    private ArrayList<GenericLiveItem> mItems;

    public GenericLiveItemGroup() {
        mItems = new ArrayList<>();
    }

    public ArrayList<GenericLiveItem> getItems() {
        return mItems;
    }

    public void setItems(ArrayList<GenericLiveItem> items) {
        mItems = new ArrayList<>(items);
    }
}
