/*
 * Lists sixteen game categories, each with a display label and a drawable resource id from the
 * app's R class. Callers read them through label and iconRes or the matching getters, and getAll
 * returns a new array in the declared alphabetical order.
 */
package com.samsung.android.game.gamehome.util;

import com.samsung.android.game.gamehome.R;

public enum CategoryType {
    ARCADE("Arcade", R.drawable.ic_category_arcade),
    BALANCING("Balancing", R.drawable.ic_category_balancing),
    CARD("Card", R.drawable.ic_category_card),
    DEXTERITY("Dexterity", R.drawable.ic_category_dexterity),
    DRAGGING("Dragging", R.drawable.ic_category_drag),
    GROWING("Growing", R.drawable.ic_category_growing),
    MERGING("Merging", R.drawable.ic_category_merging),
    ONE_HAND("One hand", R.drawable.ic_category_one_hand),
    ONE_TOUCH("One-touch", R.drawable.ic_category_one_touch),
    PUZZLE("Puzzle", R.drawable.ic_category_puzzle),
    RISING("Rising", R.drawable.ic_category_rising),
    SPORTS("Sports", R.drawable.ic_category_sport),
    STACKING("Stacking", R.drawable.ic_category_stack),
    TIMING("Timing", R.drawable.ic_category_timer),
    TURNING("Turning", R.drawable.ic_category_turning),
    TWO_HANDS("Two hands", R.drawable.ic_category_two_hands);

    /**
     * Labels are display text and can differ from the constant name: ONE_HAND shows "One hand" and
     * ONE_TOUCH shows "One-touch", so name() and label give different strings.
     */
    public final String label;
    /**
     * Holds a resource id, not an image. Icon names do not always follow the constant: DRAGGING
     * uses ic_category_drag and TIMING uses ic_category_timer.
     */
    public final int iconRes;

    CategoryType(String label, int iconRes) {
        this.label = label;
        this.iconRes = iconRes;
    }

    public static final CategoryType[] getAll() {
        return new CategoryType[]{
                ARCADE,
                BALANCING,
                CARD,
                DEXTERITY,
                DRAGGING,
                GROWING,
                MERGING,
                ONE_HAND,
                ONE_TOUCH,
                PUZZLE,
                RISING,
                SPORTS,
                STACKING,
                TIMING,
                TURNING,
                TWO_HANDS
        };
    }

    public final String getLabel() {
        return this.label;
    }

    public final int getIconRes() {
        return this.iconRes;
    }
}
