package app.model

import app.game.model.GameItem
import app.game.model.NotiItem
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The Smart Switch backup text: what SmartSwitchDataUseCase writes must read back the same. */
class SmartSwitchDataSerializerTest {

    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun backupReadsBackTheSameSettingsGamesAndNotifications() {
        val game = GameItem("com.example.game", itemType = 0, orderId = 3L, gameName = "Game", pinned = 1)
        game.setSuspended(true)
        val data = SmartSwitchData(
            tncUseReadVersion = 2,
            gameSoundMute = true,
            appThemeTypeStr = null,
            isMyGamesModeRecent = false,
            notificationList = listOf(NotiItem("com.example.game", "Game", 10L, "title", "text", 7L)),
            gameItemList = listOf(game),
            notiOrderingType = 1,
            lastWelcomePageOpenTime = 5L,
        )

        val text = json.encodeToString(SmartSwitchData.serializer(), data)
        val restored = json.decodeFromString(SmartSwitchData.serializer(), text)

        assertEquals(data, restored)
        // The flags declared in GameItem's body are outside equals, so they are checked apart.
        assertTrue(restored.gameItemList!!.single()!!.isSuspended())
    }
}
