/*
 * Marker type for the extra row added after the notifications.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.notification

class NotificationCardListBottomDummyItem
