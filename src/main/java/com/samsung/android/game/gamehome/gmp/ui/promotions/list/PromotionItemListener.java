/*
 * Declares callbacks for a promotion item being clicked or shown, receiving an untyped item.
 */
package com.samsung.android.game.gamehome.gmp.ui.promotions.list;

public interface PromotionItemListener {
    void onItemClicked(Object item);

    void onItemShown(Object item);
}
