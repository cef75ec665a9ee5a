package event

import com.samsung.android.game.gamehome.bigdata.BigDataEvents

/**
 * The events of the game video list (app/video/YouTubeListFragment), on the same screen id and
 * event id as LogData.YouTubeMore's. The closing summary has no event id: it reaches the debug log only.
 */
object VideoListEvent : BigDataEvents.Screen("135", "YouTubeMore") {
    val NAVIGATE_UP = BigDataEvents.EventInfo(this, "3502", "NavigateUp")
    val LIST_CLOSED = BigDataEvents.EventInfo(this, null, "ListClosed")
}
