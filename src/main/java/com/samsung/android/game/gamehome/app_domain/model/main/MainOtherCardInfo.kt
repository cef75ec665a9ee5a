/*
 * Describes a main-screen card by slot, display order, display type and tracking fields, passing
 * its cardType up to MainCardInfo.
 */
package com.samsung.android.game.gamehome.app_domain.model.main

import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.DisplayType

data class MainOtherCardInfo(
	override val slotId: String,
	override val displayOrder: Int,
	override val pcAlgoId: String,
	override val rcuId: String,
	val displayType: DisplayType,
	override val algoId: String,
	override val loopback: String,
	override val utmInfo: String,
	override val cardType: MainCardInfo.CardType,
) : MainCardInfo(cardType)
