/*
 * Image notification row for domain notifications, reusing NotificationItemHolder binding
 * unchanged.
 */
package com.samsung.android.game.gamehome.gmp.ui.promotions.list

import android.view.ViewGroup

class GmpNotificationItemHolder(parent: ViewGroup, actions: PromotionItemListener, imageLoader: PromotionImageLoader) :
    NotificationItemHolder(parent, actions, imageLoader)
