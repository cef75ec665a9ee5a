/*
 * Pairs a string id with a main card type as one key that compares equal by value.
 */
package app.support

import com.samsung.android.game.gamehome.app_domain.model.main.MainCardInfo

data class CardIndex(@JvmField val id: String, @JvmField val type: MainCardInfo.CardType)
