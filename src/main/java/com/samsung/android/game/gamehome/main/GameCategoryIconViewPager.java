package com.samsung.android.game.gamehome.main;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the game category icons (fragment_game_category): one page of icons after another.
 */
public class GameCategoryIconViewPager extends ViewPager {
    public GameCategoryIconViewPager(Context context) {
        super(context);
    }

    public GameCategoryIconViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
