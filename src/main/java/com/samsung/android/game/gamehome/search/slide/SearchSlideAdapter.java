package com.samsung.android.game.gamehome.search.slide;

/**
 * The items that SearchSlideView slides through.
 */
public abstract class SearchSlideAdapter {
    public abstract int getCount();
}
