/*
 * Holds the promotion messages that are shown together as one content row.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.model

class PromotionMessagesContentItem(val messageList: List<PromotionMessage>)
