/*
 * Declares a view holder that adds nothing, handing parent, listener and image loader unchanged to
 * ImageItemHolder.
 */
package com.samsung.android.game.gamehome.gmp.ui.promotions.list

import android.view.ViewGroup

class PromotionCardViewHolder(parent: ViewGroup,
                              actions: PromotionItemListener,
                              imageLoader: PromotionImageLoader
) : ImageItemHolder(parent, actions, imageLoader) {


}
