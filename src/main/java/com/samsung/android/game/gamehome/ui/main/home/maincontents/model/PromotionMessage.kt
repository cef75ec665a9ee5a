/*
 * Pairs a dynamic card with a DynamicCardLogger template and keeps them together as one promotion
 * message.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.model

import com.samsung.android.game.gamehome.bigdata.DynamicCardLogger
import com.samsung.android.game.gamehome.domain.subclass.dynamiccards.DynamicCard

class PromotionMessage(val dynamicCard: DynamicCard, val template: DynamicCardLogger.Template)
