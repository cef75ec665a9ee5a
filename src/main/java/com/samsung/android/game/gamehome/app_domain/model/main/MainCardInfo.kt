package com.samsung.android.game.gamehome.app_domain.model.main

/**
 * One card of the main screen, built from a server slot. Subclasses add what their card shows.
 */
abstract class MainCardInfo(open val cardType: CardType) {
    abstract val slotId: String
    abstract val displayOrder: Int
    abstract val pcAlgoId: String
    abstract val rcuId: String
    abstract val algoId: String
    abstract val loopback: String
    abstract val utmInfo: String

    enum class CardType {
        MyGames,
        Promotion,
        ForYou,
        Curation,
        TrendingNow,
        MultiAd,
        HtmlAd,
        StellaEntryBanner,
        StellaNetworkError,
    }
}
