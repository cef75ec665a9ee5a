/*
 * Text-only notification row for domain notifications, reusing NotificationTextItemHolder binding
 * without any changes.
 */
package com.samsung.android.game.gamehome.gmp.ui.promotions.list

import android.view.ViewGroup

class GmpNotificationTextItemHolder(parent: ViewGroup, actions: PromotionItemListener, imageLoader: PromotionImageLoader) :
    NotificationTextItemHolder(parent, actions, imageLoader)
