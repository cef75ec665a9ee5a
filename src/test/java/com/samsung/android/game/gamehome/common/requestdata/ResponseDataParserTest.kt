package com.samsung.android.game.gamehome.common.requestdata

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The store's category answer as the found-more lists read it: each app entry keeps its own
 * fields, and a field that an entry leaves out stays empty.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResponseDataParserTest {

    @Test
    fun fieldThatAnEntryLeavesOutStaysEmpty() {
        val answer = """
            <result>
              <appInfo><productName>Racer</productName><appId>com.example.racer</appId><averageRating>9</averageRating><versionName>2.1</versionName></appInfo>
              <appInfo><productName>Block Puzzle</productName><appId>com.example.blocks</appId></appInfo>
              <endOfList>1</endOfList>
            </result>
        """.trimIndent()

        val games = ResponseDataParser.parseGalaxyAppsDataCategory(answer).categoryGames

        assertEquals(listOf("Racer", "Block Puzzle"), games.map { it.gameTitle })
        assertEquals("2.1", games[0].gameVersion)
        assertEquals("", games[1].gameVersion)
        assertEquals("", games[1].gameRating)
    }
}
