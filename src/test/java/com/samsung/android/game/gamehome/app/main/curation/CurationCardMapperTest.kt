/*
 * Maps a card info that holds 25 games and has the RankedSquare3 UI type, passed in next to a
 * plain string, through CurationCardMapper. It checks that exactly one Square3 card comes out,
 * with the title kept, 20 items, and every item a ranked game whose rank follows list order and
 * which carries the card's slot id.
 */
package com.samsung.android.game.gamehome.app.main.curation

import com.samsung.android.game.gamehome.app.main.curation.model.CurationCardModel
import com.samsung.android.game.gamehome.app.main.curation.model.CurationItem
import com.samsung.android.game.gamehome.app_domain.model.main.GameInfo
import com.samsung.android.game.gamehome.app_domain.model.main.curation.CurationCardInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.DisplayType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import com.samsung.android.game.gamehome.app_domain.model.main.curation.CurationItem as DomainItem

/** The main screen's curation cards: a ranked card keeps at most 20 games, ranked 1.. in order. */
class CurationCardMapperTest {

    @Test
    fun rankedCardIsCappedAndRanked() {
        val games = ArrayList((1..25).map { n ->
            DomainItem.Game(GameInfo.Download("id$n", "", "Game $n", 0, "pkg.$n", ""), "thumb$n", "utm$n")
        })
        val info = CurationCardInfo(
            "slot", 3, "pc", "rcu", "algo", "loop", "utm", DisplayType.entries.first(),
            "Top games", null, games, CurationCardInfo.UiType.RankedSquare3,
        )
        val mapper = CurationCardMapper()
        // The string is not a CurationCardInfo, so only the real card is expected to produce a
        // model.
        mapper.updateCards(listOf(info, "not a card"))

        val card = mapper.getItems().single() as CurationCardModel.Square3
        assertEquals("Top games", card.title)
        // 25 games go in and 20 come out, so games 21 to 25 are dropped.
        assertEquals(20, card.itemList.size)
        val third = card.itemList[2] as CurationItem.GameItem.Ranked
        // Index 2 gets rank 3, so ranks start at 1.
        assertEquals(3, third.rank)
        assertEquals("pkg.3", (third.gameInfo as GameInfo.Download).packageName)
        assertEquals("slot", third.slotId)
        assertTrue(card.itemList.all { it is CurationItem.GameItem.Ranked })
    }
}
