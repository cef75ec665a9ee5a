/*
 * Declares a view holder that adds nothing, passing parent, listener and image loader unchanged to
 * NotificationTextItemHolder.
 */
package com.samsung.android.game.gamehome.gmp.ui.promotions.list

import android.view.ViewGroup

class PromotionBannerViewHolder(parent: ViewGroup,
                                actions: PromotionItemListener,
                                imageLoader: PromotionImageLoader
) : NotificationTextItemHolder(parent, actions, imageLoader) {


}
