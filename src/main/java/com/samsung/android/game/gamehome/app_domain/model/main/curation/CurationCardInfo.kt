/*
 * Describes a curation card on the main screen: tracking fields overriding MainCardInfo, titles, a
 * layout UiType and an item list, with CardType.Curation passed to the superclass.
 */
package com.samsung.android.game.gamehome.app_domain.model.main.curation

import com.samsung.android.game.gamehome.app_domain.model.main.MainCardInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.DisplayType

data class CurationCardInfo(
    override val slotId: String,
    override val displayOrder: Int,
    override val pcAlgoId: String,
    override val rcuId: String,
    override val algoId: String,
    override val loopback: String,
    override val utmInfo: String,
    val displayType: DisplayType,
    val mainTitle: String,
    val subTitle: String?,
    val infoList: ArrayList<*>,
    val uiType: UiType,
) : MainCardInfo(MainCardInfo.CardType.Curation) {

    /** How the card lays out its items (CardMapper picks it from the slot's display type). */
    enum class UiType { Landscape4, Portrait3, RankedPortrait3, Square3, RankedSquare3, RankedLandscape4, Video, Category }
}
